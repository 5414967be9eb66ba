package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

/**
 * One thumbnail image.
 */
public class ThumbSizes {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
