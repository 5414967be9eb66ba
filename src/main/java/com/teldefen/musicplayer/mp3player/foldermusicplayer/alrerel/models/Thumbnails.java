package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

import com.google.gson.annotations.SerializedName;

/**
 * The thumbnail sizes of a snippet; only the medium one is requested.
 */
public class Thumbnails {
    @SerializedName("medium")
    private ThumbSizes mediumSize;

    public ThumbSizes getMediumSize() {
        return mediumSize;
    }
}
