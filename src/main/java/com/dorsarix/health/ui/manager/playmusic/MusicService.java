package com.dorsarix.health.ui.manager.playmusic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's songs. It is started with the list ("music_list", Mp3Info) and a Messenger
 * ("messenger") to answer to, and is driven by broadcasts: "com.dorsarix.health.play" plays or
 * goes on with the current song, "com.dorsarix.health.pause" pauses it, and
 * "com.dorsarix.health.listitem" plays the song at the extra "position" from its start.
 * <p>
 * It answers with Messages: what 1 every second while playing (arg1 duration, arg2 position, in
 * ms), what 2 on pause (obj false), what 3 on play (obj true) and what 4 when a song has ended.
 */
public class MusicService extends Service {
    public static final String ACTION_PLAY = "com.dorsarix.health.play";
    public static final String ACTION_PAUSE = "com.dorsarix.health.pause";
    public static final String ACTION_LIST_ITEM = "com.dorsarix.health.listitem";

    public static final int MSG_PROGRESS = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_PLAY = 3;
    public static final int MSG_COMPLETE = 4;

    /**
     * The list being played, in the order of the screen's list, so a list position is a song.
     */
    public static List<Mp3Info> mMusic_list = new ArrayList<>();

    private static MediaPlayer mPlayer;
    private static boolean mPlaying;
    private static String mCurrentName;

    private int mCurrentPosition = -1;
    private Messenger mMessenger;
    private Handler mHandler = new Handler();

    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlaying) {
                Message msg = Message.obtain();
                msg.what = MSG_PROGRESS;
                msg.arg1 = mPlayer.getDuration();
                msg.arg2 = mPlayer.getCurrentPosition();
                reply(msg);
                mHandler.postDelayed(mProgressRunnable, 1000);
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_PLAY.equals(action)) {
                play();
            } else if (ACTION_PAUSE.equals(action)) {
                pause();
            } else if (ACTION_LIST_ITEM.equals(action)) {
                playAt(intent.getIntExtra("position", 0));
            }
        }
    };

    public static boolean isPlaying() {
        return mPlaying;
    }

    public static String getCurrentPlayName() {
        return mCurrentName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_PAUSE);
        filter.addAction(ACTION_LIST_ITEM);
        // From Android 13 a receiver registered at run time must say whether other apps may reach
        // it; these broadcasts come from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            List<Mp3Info> list = intent.getParcelableArrayListExtra("music_list");
            if (list != null) {
                mMusic_list = list;
            }
            Messenger messenger = intent.getParcelableExtra("messenger");
            if (messenger != null) {
                mMessenger = messenger;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Goes on with a paused song, or starts the current one (the first at the beginning).
     */
    private void play() {
        if (mPlayer != null && !mPlaying && mCurrentPosition >= 0) {
            mPlayer.start();
            onPlaying();
        } else if (mPlayer == null) {
            playAt(mCurrentPosition < 0 ? 0 : mCurrentPosition);
        }
    }

    private void pause() {
        if (mPlayer != null && mPlaying) {
            mPlayer.pause();
            mPlaying = false;
            mHandler.removeCallbacks(mProgressRunnable);
            Message msg = Message.obtain();
            msg.what = MSG_PAUSE;
            msg.obj = false;
            reply(msg);
        }
    }

    private void playAt(int position) {
        if (position < 0 || position >= mMusic_list.size()) {
            return;
        }
        release();
        Mp3Info info = mMusic_list.get(position);
        mCurrentPosition = position;
        mCurrentName = info.getSongName();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlaying = false;
                mHandler.removeCallbacks(mProgressRunnable);
                Message msg = Message.obtain();
                msg.what = MSG_COMPLETE;
                reply(msg);
            }
        });
        try {
            mPlayer.setDataSource(info.getUrl());
            mPlayer.prepare();
            mPlayer.start();
            onPlaying();
        } catch (Exception e) {
            LogUtil.e("MusicService", "cannot play " + info.getUrl() + ": " + e);
            release();
        }
    }

    private void onPlaying() {
        mPlaying = true;
        Message msg = Message.obtain();
        msg.what = MSG_PLAY;
        msg.obj = true;
        reply(msg);
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.postDelayed(mProgressRunnable, 1000);
    }

    private void reply(Message msg) {
        if (mMessenger == null) {
            return;
        }
        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void release() {
        mHandler.removeCallbacks(mProgressRunnable);
        mPlaying = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        release();
        super.onDestroy();
    }
}
