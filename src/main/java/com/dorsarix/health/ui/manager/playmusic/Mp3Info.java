package com.dorsarix.health.ui.manager.playmusic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone song as MusicService plays it: its file path and its name. Parcelable so the list
 * travels to the service in the intent.
 */
public class Mp3Info implements Parcelable {
    private String url;
    private String songName;

    public Mp3Info() {
    }

    protected Mp3Info(Parcel in) {
        url = in.readString();
        songName = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(songName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Mp3Info> CREATOR = new Creator<Mp3Info>() {
        @Override
        public Mp3Info createFromParcel(Parcel in) {
            return new Mp3Info(in);
        }

        @Override
        public Mp3Info[] newArray(int size) {
            return new Mp3Info[size];
        }
    };
}
