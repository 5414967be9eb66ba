package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

/**
 * The id object of a search hit, e.g. {"kind": "youtube#video", "videoId": "..."}.
 */
public class SearchItemId {
    private String kind;
    private String videoId;

    public String getKind() {
        return kind;
    }

    public String getVideoId() {
        return videoId;
    }
}
