/*
 * Stores one page of items under the given type, together with its next page token, through the
 * repository's saveItems. If either the context or itemsList is null it does nothing, so callers
 * can pass nullable values straight through.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.youtube.AlreRelRepository

class DoInsertAllItems(private val context: Context?, private val itemsList: ArrayList<Items>?, private val type: Int, private val nextPageToken: String?) {
    suspend operator fun invoke() {
        context?.let {
            itemsList?.let {
                val repository = AlreRelRepository(ApiClient.doGetApiService(context))
                repository.saveItems(type, context, nextPageToken, itemsList)
            }
        }
    }
}
