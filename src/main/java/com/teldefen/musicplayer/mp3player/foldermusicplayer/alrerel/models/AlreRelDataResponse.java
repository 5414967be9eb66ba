package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the video API's answer (videos or search); nextPageToken is absent on the last page.
 */
public class AlreRelDataResponse {
    private String kind;
    private String etag;
    private String nextPageToken;
    /**
     * Starts empty, so a page whose JSON has no items field yields an empty list.
     */
    private List<Items> items = new ArrayList<>();

    public String getKind() {
        return kind;
    }

    public String getEtag() {
        return etag;
    }

    /**
     * Null on the last page, which is where paging stops.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Items> getItems() {
        return items;
    }
}
