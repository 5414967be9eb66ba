package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

/**
 * A video's statistics part. The API sends viewCount as a JSON string; Gson reads it as a number.
 */
public class Statistics {
    private long viewCount;

    public long getViewCount() {
        return viewCount;
    }
}
