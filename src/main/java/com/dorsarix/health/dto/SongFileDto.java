package com.dorsarix.health.dto;

import java.io.File;

/**
 * A song of a music list. A device song has its number (sn, four hex digits) and the name the
 * device reports; a phone song has its file path, and its file name serves as its name.
 */
public class SongFileDto {
    private String displayName;
    private String sn;
    /**
     * How many songs the device holds, as it reported with this one.
     */
    private String total;
    private String path;
    private String name;
    private boolean playing;

    public SongFileDto(String displayName, String sn, String total) {
        this.displayName = displayName;
        this.sn = sn;
        this.total = total;
    }

    public SongFileDto(String path) {
        this.path = path;
        this.name = new File(path).getName();
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSn() {
        return sn;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Phone songs are the same song when they have the same path, so an imported file already in
     * the list is found by contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongFileDto)) {
            return false;
        }
        SongFileDto other = (SongFileDto) o;
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
