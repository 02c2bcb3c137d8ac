/*
 * Binds ManagerFragment's views from a given root view and sends clicks on twelve of them to the
 * fragment's single onViewClicked(View) handler, with rapid repeat clicks filtered. The
 * constructor fills the fragment's view fields and keeps every clickable view in a field of this
 * class, so unbind() can later detach each listener. Five clickable views get no fragment field
 * and are held only here. unbind() may run once: it nulls the fragment's view fields and
 * listeners, and a second call throws.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.TimeRunTextView;
import com.library.widget.SelectableRoundedImageView;

public class ManagerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound. unbind() sets it to null, and that null is how a second
     * unbind() call is detected.
     */
    private ManagerFragment target;

    /**
     * Each clickable view is kept so unbind() can remove its listener. The listeners capture the
     * constructor's final target parameter, not this field, so clearing this field alone would not
     * release the fragment.
     */
    private View viewIvRight;
    private View viewTvTime;
    private View viewTvReset;
    private View viewBtn1;
    private View viewBtn2;
    private View viewBtn3;
    private View viewTvExitRent;
    private View viewTvLeft;
    private View viewBtnGoBind;
    private View viewTvGoBuy;
    private View viewTvTemperature;
    private View viewTvMusic;

    /**
     * source is the root searched for every id, and all ids are required. Utils throws
     * IllegalStateException when an id is missing, and castView throws when the found view is not
     * of the expected class.
     */
    public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description only shows up in the exception message, naming the field or
        // method that could not be bound.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The view is looked up once and serves both as the fragment field and as the listener's
        // host, so the field and the click always refer to the same view.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        viewIvRight = view;
        // ButterKnife's debouncing listener ignores a further click until the current one has been
        // dispatched, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same handler and passes the clicked
                // view, so the handler has only that view to tell the clicks apart.
                target.onViewClicked(p0);
            }
        });
        target.mLlNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'mLlNoDevice'", LinearLayout.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", SelectableRoundedImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'mTvRemainTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
        target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtn1' and method 'onViewClicked'");
        target.mBtn1 = Utils.castView(view, R.id.btn_1, "field 'mBtn1'", Button.class);
        viewBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'mBtn2' and method 'onViewClicked'");
        target.mBtn2 = Utils.castView(view, R.id.btn_2, "field 'mBtn2'", Button.class);
        viewBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "field 'mBtn3' and method 'onViewClicked'");
        target.mBtn3 = Utils.castView(view, R.id.btn_3, "field 'mBtn3'", Button.class);
        viewBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlMachine2 = Utils.findRequiredViewAsType(source, R.id.ll_machine2, "field 'mLlMachine2'", LinearLayout.class);
        target.mLlHaveDevice = Utils.findRequiredViewAsType(source, R.id.ll_have_device, "field 'mLlHaveDevice'", LinearLayout.class);
        target.mLlBuyRent = Utils.findRequiredViewAsType(source, R.id.ll_buy_rent, "field 'mLlBuyRent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_exit_rent, "field 'mTvExitRent' and method 'onViewClicked'");
        target.mTvExitRent = Utils.castView(view, R.id.tv_exit_rent, "field 'mTvExitRent'", TextView.class);
        viewTvExitRent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mSb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mSb'", SeekBar.class);
        target.mTvCuteTime = Utils.findRequiredViewAsType(source, R.id.tv_cute_time, "field 'mTvCuteTime'", TextView.class);
        target.mIvPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'mIvPic2'", ImageView.class);
        target.mIvPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'mIvPic3'", ImageView.class);
        target.llMachine = Utils.findRequiredViewAsType(source, R.id.ll_machine, "field 'llMachine'", LinearLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TimeRunTextView.class);
        // This view is bound for its click alone and has no fragment field. The local field is its
        // only reference, needed so unbind() can clear the listener.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        viewTvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_bind, "method 'onViewClicked'");
        viewBtnGoBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_buy, "method 'onViewClicked'");
        viewTvGoBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_temperature, "method 'onViewClicked'");
        viewTvTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_music, "method 'onViewClicked'");
        viewTvMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called once, when the fragment's views are no longer used. Afterwards the fragment's
     * view fields are null, so code that touches them must not run.
     */
    @Override
    public void unbind() {
        ManagerFragment target = this.target;
        // A second call finds target already null and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so the check above also catches a repeat call.
        this.target = null;

        // Each view field is nulled so the fragment keeps no reference to a view hierarchy that is
        // being discarded.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mLlNoDevice = null;
        target.mIvPic = null;
        target.mTvStatus = null;
        target.mTvDeviceName = null;
        target.mTvRemainTime = null;
        target.mTvTime = null;
        target.mTvReset = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mLlMachine2 = null;
        target.mLlHaveDevice = null;
        target.mLlBuyRent = null;
        target.mTvExitRent = null;
        target.mLv = null;
        target.mSb = null;
        target.mTvCuteTime = null;
        target.mIvPic2 = null;
        target.mIvPic3 = null;
        target.llMachine = null;
        target.time = null;

        // Clearing each listener drops the anonymous class and with it the captured fragment. The
        // view field is then nulled so this object holds no views either.
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewBtn1.setOnClickListener(null);
        viewBtn1 = null;
        viewBtn2.setOnClickListener(null);
        viewBtn2 = null;
        viewBtn3.setOnClickListener(null);
        viewBtn3 = null;
        viewTvExitRent.setOnClickListener(null);
        viewTvExitRent = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewBtnGoBind.setOnClickListener(null);
        viewBtnGoBind = null;
        viewTvGoBuy.setOnClickListener(null);
        viewTvGoBuy = null;
        viewTvTemperature.setOnClickListener(null);
        viewTvTemperature = null;
        viewTvMusic.setOnClickListener(null);
        viewTvMusic = null;
    }
}
