/*
 * Shows one of two song lists, chosen by the "device_music" extra. When that extra is 1, the list
 * mirrors MainActivity's device song list; any other value loads the phone's imported files saved
 * in Hawk under "phone_music_list". init fills mData and binds the adapter, then initListener
 * makes a tap or long-press on a row either send a hex play command through MainActivity or
 * broadcast the row index to the phone player. Files picked in the file picker are merged into
 * mData, saved, and handed to MusicService together with a Messenger for the static handler. Other
 * screens reach refreshView through the static INSTANCE, which is set in init and cleared in
 * onDestroy.
 */
package com.dorsarix.health.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dorsarix.health.R;
import com.dorsarix.health.dto.SongFileDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.manager.adapter.PhoneMusicListAdapter;
import com.dorsarix.health.ui.manager.playmusic.Mp3Info;
import com.dorsarix.health.ui.manager.playmusic.MusicService;
import com.dorsarix.health.util.Constant;
import com.dorsarix.health.util.HexUtil;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.library.activity.BaseActivity;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * @package com.dorsarix.health.ui.manager
 */
public class PhoneMusicListActivity extends BaseActivity {
    @BindView(R.id.lv)
    SwipeMenuListView mLv;
    private Handler mHandler = new Handler();
    private List<SongFileDto> mData;
    private PhoneMusicListAdapter mAdapter;
    /**
     * Read from the "device_music" extra in onGetBundle. A value of 1 selects the device list and
     * every other value selects the phone list.
     */
    private int mDeviceMusic;
    /**
     * Request code given to the file picker and matched again in onActivityResult.
     */
    public static final int RC_FILE_LIST = 1000;
    /**
     * Builds a single delete item per row, so index 0 in onMenuItemClick is always the delete
     * action. It is attached only in phone mode.
     */
    private SwipeMenuCreator mCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff2c2c")));
            deleteItem.setWidth(Dp2PxUtil.dip2px(mContext, 73.707f));
            deleteItem.setTitle(getString(R.string.delete));
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Asks MainActivity to fetch the device list again. onDestroy removes it from mHandler so a
     * pending run can't reach a destroyed screen.
     */
    private Runnable mRetryGetMusicRunnable = new Runnable() {
        @Override
        public void run() {
            getPListOrRemoteMusicFolders();
        }
    };
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Static handle for other screens; it is non-null only between init and onDestroy.
     */
    public static PhoneMusicListActivity INSTANCE;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mDeviceMusic = bundle.getInt("device_music");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_phone_music_list;
    }

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    protected void init(Bundle savedInstanceState) {
        INSTANCE = this;
        setTitle(R.string.music_control);
        mData = new ArrayList<>();
        mAdapter = new PhoneMusicListAdapter(mContext, mData);

        // Seeds the static position with the device's current song, so refreshView reacts only to
        // later changes.
        position = MainActivity.CURRENT_MUSIC_POSITION;
        if (mDeviceMusic == 1) {
            mTvTip.setText(R.string.device_music_list);
            LogUtil.e("CARD_MUSIC_SIZE=" + Constant.CARD_MUSIC_SIZE);
            // The device list is requested again when MainActivity holds fewer songs than
            // CARD_MUSIC_SIZE, including none at all. MainActivity.isStop stays true only for the
            // duration of the request call.
            if (MainActivity.INSTANCE.mMusicData.size() == 0 || MainActivity.INSTANCE.mMusicData.size() < Constant.CARD_MUSIC_SIZE) {
                MainActivity.isStop = true;
                getPListOrRemoteMusicFolders();
                // isLoaded is static, so the loading indicator and its 2.2 second timer run only
                // once per process, not once per opening of this screen.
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
                MainActivity.isStop = false;
                // Copies whatever MainActivity holds right after the request and rebinds the list.
                mData.clear();
                mData.addAll(MainActivity.INSTANCE.mMusicData);
                mAdapter.notifyDataSetChanged();
                mLv.setAdapter(mAdapter);

            }
            // A device list that is already complete is copied as it is, with no new request.
            if (MainActivity.INSTANCE.mMusicData.size() >= Constant.CARD_MUSIC_SIZE) {

                mData.clear();
                mData.addAll(MainActivity.INSTANCE.mMusicData);
                mAdapter.notifyDataSetChanged();

                // Here the size is both at least CARD_MUSIC_SIZE and below 1, which can only
                // happen when CARD_MUSIC_SIZE is 0 or less.
                if (MainActivity.INSTANCE.mMusicData.size() < 1) {
                    MainActivity.isStop = true;
                    getPListOrRemoteMusicFolders();
                    MainActivity.isStop = false;
                    mLv.setAdapter(mAdapter);
                }
                // Taken when the first device song has no display name.
                if (MainActivity.INSTANCE.mMusicData.size() > 0 && CheckUtil.isNull(MainActivity.INSTANCE.mMusicData.get(0).getDisplayName())) {
                    getFirstMusicName();
                    mLv.setAdapter(mAdapter);
                }
            }
        } else {
            // Swipe-to-delete and the import button are enabled only for the phone list.
            mLv.setMenuCreator(mCreator);
            mTvRight.setText(R.string.import_s);
            mTvTip.setText(R.string.local_music_list);
            // Hawk returns null when nothing has been saved yet. In that case the list stays empty
            // and MusicService is not started.
            List<SongFileDto> phoneListData = Hawk.get("phone_music_list");

            if (phoneListData != null) {
                mData.clear();
                mData.addAll(phoneListData);
                // Marks as playing each row whose display name equals MusicService's current song
                // and clears the flag on the others.
                for (SongFileDto data : mData) {
                    if (CheckUtil.checkEqual(data.getDisplayName(), MusicService.getCurrentPlayName())) {
                        data.setPlaying(true);
                    } else {
                        data.setPlaying(false);
                    }
                }
                mLv.setAdapter(mAdapter);
                startMusicService();
            }
        }
        // Bound again for every path, so the list always ends with the adapter attached, even
        // where the branches above skipped setAdapter.
        mLv.setAdapter(mAdapter);

        initListener();
    }

    @Override
    public void onDestroy() {
        // Drops any pending retry before the static handle is cleared.
        mHandler.removeCallbacks(mRetryGetMusicRunnable);
        INSTANCE = null;
        super.onDestroy();
    }


    /***
     * 启动播放手机音乐的服务
     */
    private void startMusicService() {
        // Converts every row to an Mp3Info with its path and name, in list order. Row i therefore
        // matches service entry i, which the "listitem" broadcast and the delete in
        // onMenuItemClick depend on. The Messenger wraps the static handler so the service can
        // report playback state back.
        Intent service = new Intent();
        service.setClass(getApplicationContext(), MusicService.class);

        List<Mp3Info> musicList = new ArrayList<>();
        for (SongFileDto data : mData) {
            Mp3Info music = new Mp3Info();
            music.setUrl(data.getPath());
            music.setSongName(data.getName());
            musicList.add(music);
        }
        service.putParcelableArrayListExtra("music_list", (ArrayList<? extends Parcelable>) musicList);
        Messenger messenger = new Messenger(handler);
        service.putExtra("messenger", messenger);
        startService(service);

    }

    /**
     * Static handler for MusicService messages. It records only the play state in mIsPlaying and
     * returns false for every message.
     */
    public static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MusicService.MSG_PROGRESS) {
                int duration = msg.arg1;//获得歌曲的总时长
                int current = msg.arg2;//获得歌曲当前播放的时间点
            }
            if (msg.what == MusicService.MSG_PAUSE) {
                mIsPlaying = (Boolean) msg.obj;//歌曲是否暂停
            }
            if (msg.what == MusicService.MSG_PLAY) {
                mIsPlaying = (Boolean) msg.obj;//歌曲是否正在播放
            }
            if (msg.what == MusicService.MSG_COMPLETE) {
                mIsPlaying = false;
            }

            return false;
        }
    });

    private static boolean mIsPlaying;
    /**
     * Static so the first-load delay is not repeated when the activity is opened again.
     */
    private static boolean isLoaded;

    private void initListener() {

        mLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Removes the row, saves the shortened list, broadcasts a pause, and removes the
                // same index from MusicService.mMusic_list so both lists keep matching indexes.
                if (index == 0) {
                    mData.remove(position);
                    mAdapter.notifyDataSetChanged();
                    Hawk.put("phone_music_list", mData);
                    sendBroadcast(new Intent("com.dorsarix.health.pause"));
                    MusicService.mMusic_list.remove(position);
                }
                return false;
            }
        });


        mLv.setOnSwipeItemClickListener(new SwipeMenuListView.OnSwipeItemClickListener() {
            @Override
            public void onSwipeItemClick(int position) {
                // Clears every playing flag, then marks only the tapped row.
                for (SongFileDto data : mData) {
                    data.setPlaying(false);
                }
                mData.get(position).setPlaying(true);

                // For device songs, the command is "FE82", then the row's Sn, then the checksum
                // byte, sent as bytes through MainActivity.
                if (mDeviceMusic == 1) {
                    LogUtil.e("TAG", "切换设备歌曲");
                    MainActivity.INSTANCE.changeModel(MainActivity.MODE_DEVICE);

                    // The checksum is the two Sn bytes plus 0x82, cut to one byte. For example, Sn
                    // "0A03" gives 0x0A+0x03+0x82 = 0x8F, so the command is "FE820A038F". Sn must
                    // hold at least four hex digits or substring throws.
                    String firstByte = mData.get(position).getSn().substring(0, 2);//第一个字节无符号相加再取后两位
                    String secondByte = mData.get(position).getSn().substring(2, 4);
                    String checksum = Integer.toHexString(Integer.parseInt(firstByte, 16) + Integer.parseInt(secondByte, 16) + Integer.parseInt("82", 16));

                    String songSn = "FE82" + mData.get(position).getSn() + HexUtil.createHex(checksum, 1);
                    LogUtil.e("TAG", "播放命令+++++++++++" + songSn + "播放的是第几首歌曲——————————————" + position);
                    MainActivity.INSTANCE.sendCommand(HexUtil.hexStringToBytes(songSn));
                } else {
                    LogUtil.e("TAG", "切换手机歌曲46d5f6dfd");
                    MainActivity.INSTANCE.changeModel(MainActivity.MODE_LOCAL);
                    // For phone songs, only the row index is broadcast. It matches the order of
                    // the list given to MusicService.
                    sendBroadcast("com.dorsarix.health.listitem", position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Does the same as a tap. It returns true so the long-press counts as consumed.
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                for (SongFileDto data : mData) {
                    data.setPlaying(false);
                }
                mData.get(position).setPlaying(true);

                if (mDeviceMusic == 1) {
                    LogUtil.e("TAG", "切换设备歌曲");
                    MainActivity.INSTANCE.changeModel(MainActivity.MODE_DEVICE);

                    String firstByte = mData.get(position).getSn().substring(0, 2);//第一个字节无符号相加再取后两位
                    String secondByte = mData.get(position).getSn().substring(2, 4);
                    String checksum = Integer.toHexString(Integer.parseInt(firstByte, 16) + Integer.parseInt(secondByte, 16) + Integer.parseInt("82", 16));

                    String songSn = "FE82" + mData.get(position).getSn() + HexUtil.createHex(checksum, 1);
                    LogUtil.e("TAG", "播放命令+++++++++++" + songSn + "播放的是第几首歌曲——————————————" + position);
                    MainActivity.INSTANCE.sendCommand(HexUtil.hexStringToBytes(songSn));
                } else {
                    LogUtil.e("TAG", "切换手机歌曲46d5f6dfd");
                    MainActivity.INSTANCE.changeModel(MainActivity.MODE_LOCAL);
                    sendBroadcast("com.dorsarix.health.listitem", position);
                }
                mAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }


    /**
     * Sends a broadcast with the given action and the row index under the "position" extra.
     */
    private void sendBroadcast(String action, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.setAction(action);// action与接收器相同
        sendBroadcast(intent);
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the file picker limited to .mp3 and .wav files. The chosen paths come back
                // in onActivityResult under RC_FILE_LIST.
                new LFilePicker()
                        .withActivity(mContext)
                        .withRequestCode(RC_FILE_LIST)
                        .withFileFilter(new String[]{".mp3", ".wav"})
                        .withTitle("")
                        .withBackIcon(R.drawable.back_gray)
                        .start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results from other requests.
        if (resultCode == RESULT_OK && requestCode == RC_FILE_LIST) {
            /* 得到选择的文件路径 */
            List<String> list = data.getStringArrayListExtra("paths");
            for (String path : list) {
                LogUtil.e(path);
                SongFileDto song = new SongFileDto(path);
                // Paths already in the list are skipped through mData.contains, which depends on
                // SongFileDto's equality.
                if (!mData.contains(song)) {
                    mData.add(song);
                }
            }
            mAdapter.notifyDataSetChanged();
            // Pauses playback, restarts MusicService with the merged list, then saves the list
            // under the same Hawk key that init reads.
            sendBroadcast(new Intent("com.dorsarix.health.pause"));
            startMusicService();
            Hawk.put("phone_music_list", mData);
        }
    }

    /**
     * The last device song index that refreshView acted on. It is static, so it is shared across
     * instances.
     */
    private static int position;

    private void getPListOrRemoteMusicFolders() {
        // Delegates the device list request to MainActivity.
        MainActivity.INSTANCE.getPListOrRemoteMusicFolders();
    }

    public void refreshView() {
        // Runs only when the device-side position has moved since the last refresh, and only on the
        // device's list: the position is the device's song, no index into the phone's list. Only
        // one row stays marked as playing.
        if (MainActivity.CURRENT_MUSIC_POSITION != position && mDeviceMusic == 1) {
            if (mAdapter != null) {
                if (mData != null) {
                    LogUtil.e("position改变了哦3 CUPO" + MainActivity.CURRENT_MUSIC_POSITION + "  position" + position);
                    position = MainActivity.CURRENT_MUSIC_POSITION;
                    for (SongFileDto data : mData) {
                        data.setPlaying(false);
                    }
                    // Indexes mData directly with the device position, so the list must hold more
                    // songs than that position.
                    mData.get(position).setPlaying(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void getFirstMusicName() {
    }

}
