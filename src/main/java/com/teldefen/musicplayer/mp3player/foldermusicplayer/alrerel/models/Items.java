package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the video API's answer, also a row of the local table. The id is a string for a
 * video and a {kind, videoId} object for a search hit (see Utils.getVideoId). videoId, itemType
 * (the tab, 108 = played, 109 = search) and nextPageToken are set locally before saving.
 */
@Entity(tableName = "alrerel_table_items", primaryKeys = {"videoId", "itemType"})
public class Items {
    private String kind;
    private String etag;
    // Typed Object, so Gson leaves a search hit's id as a map; read it through Utils.getVideoId.
    private Object id;
    private Snippet snippet;
    private ContentDetails contentDetails;
    private Statistics statistics;
    // Filled from the JSON key status, so the field itself can be renamed freely.
    @SerializedName("status")
    private Object videoStatus;
    @NonNull
    private String videoId = "";
    // Together with videoId it forms the key, so one video can be stored once per tab.
    private int itemType;
    // Copied onto each row locally; the API's own token lives on AlreRelDataResponse.
    private String nextPageToken;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public void setContentDetails(ContentDetails contentDetails) {
        this.contentDetails = contentDetails;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public Object getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Object videoStatus) {
        this.videoStatus = videoStatus;
    }

    @NonNull
    public String getVideoId() {
        return videoId;
    }

    // Part of the primary key, so changing it on a stored item addresses a different row.
    public void setVideoId(@NonNull String videoId) {
        this.videoId = videoId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
