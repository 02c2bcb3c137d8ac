/*
 * Shows the active music source and lets the user play or pause, either on the connected device or
 * on the phone. Device state comes from the public statics CURRENT_MUSIC_STATE and
 * CURRENT_MUSIC_NAME, which refreshView() repaints. Phone state is read from MusicService's static
 * methods. Device commands, mode switches and song-list requests go straight to
 * MainActivity.INSTANCE. init starts MusicService with the phone song list stored in Hawk, tints
 * the screen from MainActivity.INSTANCE.mCurrentDeviceTem, and asks for the list again when too
 * few songs are held.
 */
package com.dorsarix.health.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.SongFileDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.manager.playmusic.Mp3Info;
import com.dorsarix.health.ui.manager.playmusic.MusicService;
import com.dorsarix.health.util.Constant;
import com.dorsarix.health.util.HexUtil;
import com.dorsarix.health.widget.RoundRectView;
import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MusicControlActivity extends BaseActivity {

    /**
     * Filled in by MusicControlActivity_ViewBinding, and null again after its unbind().
     */
    @BindView(R.id.rv_phone)
    RoundRectView mRvPhone;
    @BindView(R.id.iv_phone_icon)
    ImageView mIvPhoneIcon;
    @BindView(R.id.rv_device)
    RoundRectView mRvDevice;
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.tv_song_name)
    TextView mTvSongName;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.v_under)
    View mVUnder;
    private Handler mHandler = new Handler();
    /**
     * Requests the song list through MainActivity. onDestroy removes any pending post of this
     * runnable from mHandler.
     */
    private Runnable mGetMusicRunnable = new Runnable() {
        @Override
        public void run() {
            getPListOrRemoteMusicFolders();
        }
    };
    /**
     * Static handle to the live screen, set in init and cleared in onDestroy, so other code can
     * reach refreshView().
     */
    public static MusicControlActivity INSTANCE;
    /**
     * "00" shows play_blue_icon and "01" shows sus_blue_icon. Any other value, including null,
     * leaves the icon unchanged.
     */
    public static String CURRENT_MUSIC_STATE;
    public static String CURRENT_MUSIC_NAME;

    @Override
    protected int getViewId() {
        return R.layout.activity_music_control;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Set before the early finish below, so the handle exists even on the path that closes at
        // once. onDestroy still clears it.
        INSTANCE = this;
        setTitle(getString(R.string.music_control));
        // Started before the MainActivity check, so the phone song list reaches MusicService even
        // if this screen then closes.
        startMusicService();
        // The main screen holds the device link and the song lists. Without it (a process the
        // system restored on this screen) this screen closes, back to the main screen.
        if (MainActivity.INSTANCE == null) {
            finish();
            return;
        }
        setViewColor(MainActivity.INSTANCE.mCurrentDeviceTem);
        // Asks again for the list when fewer than Constant.CARD_MUSIC_SIZE entries are held.
        // MainActivity.isStop is set before the request. Asked once: a second request would
        // bring every song twice.
        if (MainActivity.INSTANCE.mMusicData.size() == 0 || MainActivity.INSTANCE.mMusicData.size() < Constant.CARD_MUSIC_SIZE) {
            MainActivity.isStop=true;
            getPListOrRemoteMusicFolders();
        } else if (MainActivity.INSTANCE.mMusicData.size() >= Constant.CARD_MUSIC_SIZE && MainActivity.INSTANCE.mMusicData.size() < 1) {
            MainActivity.isStop=true;
            getPListOrRemoteMusicFolders();
        }
        // isLoaded is static, so the 2200 ms loading overlay appears only on the first opening in
        // a process. Every later opening skips it, because the flag is never reset to false.
        if (!isLoaded) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dismissLoading();
                    isLoaded = true;
                }
            }).start();

        }
    }

    /**
     * Shared by all instances for the life of the process.
     */
    private static boolean isLoaded;

    /**
     * Picks one of three colour sets by tem. Below 38 gives the first set, 38 through 44 inclusive
     * the second, and anything else the third. For example, 44.0 falls in the middle band, while
     * 44.5 or NaN, where every comparison is false, falls in the last.
     */
    private void setViewColor(float tem) {
        if (tem < 38) {
            mRlTitleBar.setBackgroundColor(0xff33cb5a);
            mRvPhone.setLeftColor(0xff83ea9e);
            mRvDevice.setLeftColor(0xff83ea9e);
            mVUnder.setBackgroundColor(0xff33cb5a);
        } else if (tem >= 38 && tem <= 44) {
            mRlTitleBar.setBackgroundColor(0xfffca82e);
            mRvPhone.setLeftColor(0xffffcb80);
            mRvDevice.setLeftColor(0xffffcb80);
            mVUnder.setBackgroundColor(0xfffca82e);
        } else {
            mRlTitleBar.setBackgroundColor(0xffff5f64);
            mRvPhone.setLeftColor(0xfffbd5b9);
            mRvDevice.setLeftColor(0xfffbd5b9);
            mVUnder.setBackgroundColor(0xffff5f64);
        }
    }

    /**
     * In device mode, the status command is sent and the icon is painted at once from the statics
     * as they stand. The reply is not awaited here. In phone mode, the icon and name come straight
     * from MusicService.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.mMode == MainActivity.MODE_DEVICE) {
            getMusicStatus();
            cardViewPlay();
        } else {
            if (MusicService.isPlaying()) {
                mIvPlay.setImageResource(R.mipmap.sus_blue_icon);
            } else {
                mIvPlay.setImageResource(R.mipmap.play_blue_icon);
            }
            mTvSongName.setText(MusicService.getCurrentPlayName());
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Requires MainActivity.INSTANCE to be non-null whenever the device mode is active.
     */
    private void getMusicStatus() {
        if (MainActivity.mMode == MainActivity.MODE_DEVICE) {
            MainActivity.INSTANCE.sendCommand(HexUtil.hexStringToBytes("FE810283"));
        }
    }

    /**
     * CURRENT_MUSIC_NAME is shown even when null, and a TextView displays null as empty text.
     */
    private void cardViewPlay() {
        if ("00".equals(CURRENT_MUSIC_STATE)) {
            mIvPlay.setImageResource(R.mipmap.play_blue_icon);
        } else if ("01".equals(CURRENT_MUSIC_STATE)) {

            mIvPlay.setImageResource(R.mipmap.sus_blue_icon);
        }
        mTvSongName.setText(CURRENT_MUSIC_NAME);
    }

    /**
     * If Hawk holds no "phone_music_list", no service is started. An empty stored list still
     * starts it, with an empty list. Each entry's path becomes the Mp3Info url and its name the
     * song name.
     */
    private void startMusicService() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MusicService.class);
        List<Mp3Info> musicInfos = new ArrayList<>();
        List<SongFileDto> files = Hawk.get("phone_music_list");
        if (files != null) {
            for (SongFileDto f : files) {
                Mp3Info mp3Info = new Mp3Info();
                mp3Info.setUrl(f.getPath());
                mp3Info.setSongName(f.getName());
                musicInfos.add(mp3Info);

            }
            intent.putParcelableArrayListExtra("music_list", (ArrayList<? extends Parcelable>) musicInfos);// 要播放的歌单传到MusicService中
            // The Messenger wraps PhoneMusicListActivity's static handler, so the service can post
            // messages there.
            intent.putExtra("messenger", new Messenger(PhoneMusicListActivity.handler));
            startService(intent);
        }
    }

    /**
     * Opening either list first switches MainActivity's mode. The device list is told apart only
     * by the "device_music" extra set to 1, while the phone list gets a null bundle.
     */
    @OnClick({R.id.fl_phone_music, R.id.fl_device_music, R.id.iv_play})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.fl_phone_music:
                LogUtil.e("TAG","切换手机歌曲151465");
                MainActivity.INSTANCE.changeModel(MainActivity.MODE_LOCAL);
                startActivity(bundle, PhoneMusicListActivity.class);
                break;
            case R.id.fl_device_music:
                LogUtil.e("TAG","切换设备歌曲151465");
                MainActivity.INSTANCE.changeModel(MainActivity.MODE_DEVICE);
                bundle = new Bundle();
                bundle.putInt("device_music", 1);
                startActivity(bundle, PhoneMusicListActivity.class);
                break;
            case R.id.iv_play:
                // In device mode, the command is chosen from the last reported state, and the icon
                // is left as it is until that state changes. With no state yet (null), nothing is
                // sent.
                if (MainActivity.mMode == MainActivity.MODE_DEVICE) {
                    if ("01".equals(CURRENT_MUSIC_STATE)) {
                        MainActivity.INSTANCE.sendCommand(HexUtil.hexStringToBytes("FE810485"));
                    } else if ("00".equals(CURRENT_MUSIC_STATE)) {
                        MainActivity.INSTANCE.sendCommand(HexUtil.hexStringToBytes("FE810384"));
                    }
                } else {
                    // sendBroadcast returns before any receiver runs, so the icon is flipped from
                    // the isPlaying value read before the broadcast, not from a reply.
                    if (MusicService.isPlaying()) {
                        this.sendBroadcast(new Intent("com.dorsarix.health.pause"));
                        mIvPlay.setImageResource(R.mipmap.play_blue_icon);
                    } else {
                        this.sendBroadcast(new Intent("com.dorsarix.health.play"));
                        mIvPlay.setImageResource(R.mipmap.sus_blue_icon);
                    }
                    mTvSongName.setText(MusicService.getCurrentPlayName());
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Clears the static handle before the superclass teardown.
        mHandler.removeCallbacks(mGetMusicRunnable);
        INSTANCE = null;
        super.onDestroy();
    }

    /**
     * Calls MainActivity.INSTANCE without a null check. init calls it only after confirming that
     * instance exists.
     */
    private void getPListOrRemoteMusicFolders() {
        MainActivity.INSTANCE.getPListOrRemoteMusicFolders();
    }

    /**
     * Public entry for other code to repaint from CURRENT_MUSIC_STATE and CURRENT_MUSIC_NAME after
     * setting them.
     */
    public void refreshView() {
        cardViewPlay();
    }
}
