/*
 * Binds MusicControlActivity's eight view fields and sends clicks on iv_play, fl_phone_music and
 * fl_device_music to its onViewClicked(View), which switches on the view id. unbind() undoes this,
 * and may be called only once.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.RoundRectView;

public class MusicControlActivity_ViewBinding implements Unbinder {
    private MusicControlActivity target;

    private View viewIvPlay;
    private View viewFlPhoneMusic;
    private View viewFlDeviceMusic;

    public MusicControlActivity_ViewBinding(MusicControlActivity target) {
        // Searches the window's decor view, so the activity's content must already be set, or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public MusicControlActivity_ViewBinding(final MusicControlActivity target, View source) {
        this.target = target;

        View view;
        target.mRvPhone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'mRvPhone'", RoundRectView.class);
        target.mIvPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'mIvPhoneIcon'", ImageView.class);
        target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mRvDevice'", RoundRectView.class);
        target.mIvDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mIvDeviceIcon'", ImageView.class);
        target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        viewIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        // This field is typed as View, so no cast is needed after the lookup.
        target.mVUnder = Utils.findRequiredView(source, R.id.v_under, "field 'mVUnder'");
        view = Utils.findRequiredView(source, R.id.fl_phone_music, "method 'onViewClicked'");
        viewFlPhoneMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_device_music, "method 'onViewClicked'");
        viewFlDeviceMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the activity's view fields and detaches the three listeners, each of which captures
     * the activity. A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        MusicControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPhone = null;
        target.mIvPhoneIcon = null;
        target.mRvDevice = null;
        target.mIvDeviceIcon = null;
        target.mTvSongName = null;
        target.mIvPlay = null;
        target.mRlTitleBar = null;
        target.mVUnder = null;

        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewFlPhoneMusic.setOnClickListener(null);
        viewFlPhoneMusic = null;
        viewFlDeviceMusic.setOnClickListener(null);
        viewFlDeviceMusic = null;
    }
}
