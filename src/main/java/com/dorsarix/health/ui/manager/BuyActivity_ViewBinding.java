/*
 * Connects BuyActivity to its layout. The constructor looks up each view by id, assigns the
 * activity's view fields and installs click listeners on seven views. Each listener forwards to
 * onViewClicked, whose switch on view id decides the action. unbind reverses this by clearing the
 * fields and listeners, so the views no longer reference the activity.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class BuyActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private BuyActivity target;

    /**
     * These are kept only so that unbind can remove the listeners; the activity has no fields for
     * the row views.
     */
    private View viewBtnPay;
    private View viewWechatPay;
    private View viewZfbPay;
    private View viewYuerPay;
    private View viewTime;
    private View viewCoupon;
    private View viewBuyZxing;

    public BuyActivity_ViewBinding(BuyActivity target) {
        // Binds against the window's decor view, so it must run after the activity's content view
        // is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public BuyActivity_ViewBinding(final BuyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the message names the field. A layout change therefore fails at bind time
        // rather than as a later null.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvBuyWay = Utils.findRequiredViewAsType(source, R.id.tv_buy_way, "field 'mTvBuyWay'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
        target.mIvZfbPay = Utils.findRequiredViewAsType(source, R.id.iv_zfb_pay, "field 'mIvZfbPay'", ImageView.class);
        target.mIvYuerPay = Utils.findRequiredViewAsType(source, R.id.iv_yuer_pay, "field 'mIvYuerPay'", ImageView.class);
        target.mIvZxingPay = Utils.findRequiredViewAsType(source, R.id.iv_buy_zxing, "field 'mIvZxingPay'", ImageView.class);
        // The pay button is both a bound field and a click source, so it is found once, cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        viewBtnPay = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, which keeps a quick double tap from sending two pay requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mTvTimeLeft'", TextView.class);
        target.mIvUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", ImageView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        // The row views have no fields in the activity; they are found only so listeners can be
        // attached.
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'onViewClicked'");
        viewWechatPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "method 'onViewClicked'");
        viewZfbPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yuer_pay, "method 'onViewClicked'");
        viewYuerPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy_zxing, "method 'onViewClicked'");
        viewBuyZxing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyActivity target = this.target;
        // Unbinding twice throws, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding stops holding the activity while the
        // fields are nulled next.
        this.target = null;

        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvBuyWay = null;
        target.mTvTime = null;
        target.mIvWechatPay = null;
        target.mIvZfbPay = null;
        target.mIvYuerPay = null;
        target.mIvZxingPay = null;
        target.mBtnPay = null;
        target.mTvTimeLeft = null;
        target.mIvUp = null;
        target.mTvCoupon = null;

        // Listeners are removed along with the fields because each anonymous listener holds the
        // activity through its captured target.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
        viewWechatPay.setOnClickListener(null);
        viewWechatPay = null;
        viewZfbPay.setOnClickListener(null);
        viewZfbPay = null;
        viewYuerPay.setOnClickListener(null);
        viewYuerPay = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewBuyZxing.setOnClickListener(null);
        viewBuyZxing = null;
    }
}
