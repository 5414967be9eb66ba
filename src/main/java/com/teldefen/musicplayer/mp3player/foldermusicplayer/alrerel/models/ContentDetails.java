package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

/**
 * A video's contentDetails part; duration is ISO-8601, e.g. "PT4M13S".
 */
public class ContentDetails {
    /**
     * Kept as raw ISO-8601 text, so callers parse it; for example, PT1H2M is 62 minutes.
     */
    private String duration;

    public String getDuration() {
        return duration;
    }
}
