/*
 * This is the first step of a search. It asks the repository for a call that searches the given
 * channel from pageToken with the query, and enqueues it with DoSearchAndGetVideosCallback, which
 * carries the query on. Nothing is posted here, and a null call ends the search silently.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.youtube.AlreRelRepository

class DoSearchAndGetVideos(private val context: Context, private val viewModel: AlreRelMusicViewModel, private val channelId: String, private val pageToken: String, private val query: String?){
    suspend operator fun invoke() {
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        val call = repository.searchVideos(context, channelId, pageToken, query)
        call?.let { it.enqueue(DoSearchAndGetVideosCallback(viewModel, context, query)) }
    }
}
