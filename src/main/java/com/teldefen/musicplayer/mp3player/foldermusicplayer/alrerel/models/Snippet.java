package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

/**
 * A video's snippet part; publishedAt reads like "2024-01-31T12:00:00Z".
 */
public class Snippet {
    private String publishedAt;
    private String channelId;
    private String title;
    private Thumbnails thumbnails;
    private String channelTitle;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }
}
