/*
 * Saves a page of items and its next-page token under a numeric type through the repository;
 * getVideos passes 102 and doGetSearchVideos passes 109.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import android.content.Context
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient

fun doInsertAllItems(context: Context?, items: ArrayList<Items>?, type: Int, nextPageToken: String?) {
    // A null context or null items list skips the save without any error.
    context?.let{ ctx ->
        items?.let {
            AlreRelRepository(ApiClient.doGetApiService(ctx)).saveItems(type, ctx, nextPageToken, it)
        }
    }
}
