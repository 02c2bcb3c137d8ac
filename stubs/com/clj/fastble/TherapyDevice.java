// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is the device itself: the state the FE-framed commands written to it set, its own
// countdown while it runs, and the FA-framed frames it answers with. A command's last byte is the
// low byte of the sum of the bytes between FE and it; the device's frames are summed the same way
// (the bytes between FA and the last one).
//
// Commands (hex):
//   FE 06 01 07 / FE 06 02 08  unlock (bought / rented or on trial); until then start is ignored
//   FE 81 02 83                heartbeat / status query: answered with the status frame
//   FE 03 t1 t2 t3 cs          remaining time, 24-bit seconds (FE 03 00 00 00 03 clears it)
//   FE 01 01 02                start: runs and counts down once a second while unlocked and time
//                              is left; at 0 it stops by itself
//   FE 02 01 03                stop (pause or end): the remaining time is kept
//   FE 04 th tl cs             temperature in tenths of a degree
//   FE 81 05 86 / FE 81 06 87  music mode: device / phone
//   FE 82 sh sl cs             select song sh sl; it plays
//   FE 81 03 84 / FE 81 04 85  play / pause
//   FE 81 01 82                song list: answered with one frame per song
// Frames:
//   status    FA 11 03 FF FF sh sl play loop t1 t2 t3 th tl status 00 cs (17 bytes): song, play
//             00 paused / 01 playing, loop 00, remaining seconds, temperature in tenths, status
//             01 while a treatment started with the device's own key runs (no one presses that
//             key here), else 00: a treatment the app started reports 00 while it runs
//   song      FA len 03 sh sl nh nl name.. 00 00 cs: song number, song count, GBK name
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

class TherapyDevice {

    private static final String NAME = "TherapyDevice";
    private static final String[] SONGS = {"高山流水", "春江花月夜", "渔舟唱晚", "梅花三弄", "平沙落雁"};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BleDevice mBleDevice;
    /**
     * 0 locked, 1 bought, 2 rented or on trial.
     */
    private int mUnlock;
    private boolean mRunning;
    private int mRemainSeconds;
    private int mTemperature = 370;
    private int mSong = 1;
    private boolean mPlaying;
    private boolean mPhoneMode;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemainSeconds--;
            if (mRemainSeconds <= 0) {
                mRemainSeconds = 0;
                mRunning = false;
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    TherapyDevice(String mac) {
        mBleDevice = new BleDevice(NAME, mac);
    }

    BleDevice getBleDevice() {
        return mBleDevice;
    }

    void switchOff() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
    }

    /**
     * Takes one command and returns the frames it answers with (none for most).
     */
    List<byte[]> receive(byte[] cmd) {
        List<byte[]> answer = new ArrayList<>();
        if (cmd.length < 4 || (cmd[0] & 0xFF) != 0xFE) {
            return answer;
        }
        switch (cmd[1] & 0xFF) {
            case 0x06:
                mUnlock = cmd[2];
                break;
            case 0x01:
                if (mUnlock != 0 && mRemainSeconds > 0 && !mRunning) {
                    mRunning = true;
                    mHandler.postDelayed(mTick, 1000);
                }
                break;
            case 0x02:
                stop();
                break;
            case 0x03:
                if (cmd.length >= 6) {
                    mRemainSeconds = (cmd[2] & 0xFF) << 16 | (cmd[3] & 0xFF) << 8 | (cmd[4] & 0xFF);
                    if (mRemainSeconds == 0) {
                        stop();
                    }
                }
                break;
            case 0x04:
                mTemperature = (cmd[2] & 0xFF) << 8 | (cmd[3] & 0xFF);
                break;
            case 0x82:
                mSong = (cmd[2] & 0xFF) << 8 | (cmd[3] & 0xFF);
                mPlaying = true;
                break;
            case 0x81:
                switch (cmd[2]) {
                    case 0x01:
                        for (int i = 0; i < SONGS.length; i++) {
                            answer.add(songFrame(i + 1, SONGS[i]));
                        }
                        break;
                    case 0x02:
                        answer.add(statusFrame());
                        break;
                    case 0x03:
                        mPlaying = true;
                        break;
                    case 0x04:
                        mPlaying = false;
                        break;
                    case 0x05:
                        mPhoneMode = false;
                        break;
                    case 0x06:
                        mPhoneMode = true;
                        break;
                }
                break;
        }
        return answer;
    }

    private void stop() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
    }

    private byte[] statusFrame() {
        byte[] f = new byte[17];
        f[0] = (byte) 0xFA;
        f[1] = (byte) f.length;
        f[2] = 0x03;
        f[3] = (byte) 0xFF;
        f[4] = (byte) 0xFF;
        f[5] = (byte) (mSong >> 8);
        f[6] = (byte) mSong;
        f[7] = (byte) (mPlaying ? 1 : 0);
        f[8] = 0;
        f[9] = (byte) (mRemainSeconds >> 16);
        f[10] = (byte) (mRemainSeconds >> 8);
        f[11] = (byte) mRemainSeconds;
        f[12] = (byte) (mTemperature >> 8);
        f[13] = (byte) mTemperature;
        f[14] = 0;
        f[15] = 0;
        f[16] = checksum(f);
        return f;
    }

    private byte[] songFrame(int number, String name) {
        byte[] nameBytes = name.getBytes(Charset.forName("GBK"));
        byte[] f = new byte[7 + nameBytes.length + 3];
        f[0] = (byte) 0xFA;
        f[1] = (byte) f.length;
        f[2] = 0x03;
        f[3] = (byte) (number >> 8);
        f[4] = (byte) number;
        f[5] = (byte) (SONGS.length >> 8);
        f[6] = (byte) SONGS.length;
        System.arraycopy(nameBytes, 0, f, 7, nameBytes.length);
        f[f.length - 1] = checksum(f);
        return f;
    }

    /**
     * Low byte of the sum of the bytes between the header and the checksum.
     */
    private static byte checksum(byte[] f) {
        int sum = 0;
        for (int i = 1; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        return (byte) sum;
    }
}
