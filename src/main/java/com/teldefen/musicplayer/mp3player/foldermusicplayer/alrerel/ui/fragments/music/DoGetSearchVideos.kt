/*
 * This is the second step of a search. It posts Loading, then asks the repository for a call that
 * fetches the given video ids with the given parts, the device country and the query. It enqueues
 * that call with DoGetSearchVideosCallback, which posts the final result to the same
 * resultLiveData.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import app.scroll.ViewBindingAdapter
import app.youtube.AlreRelRepository

class DoGetSearchVideos(
    private val context: Context,
    private val viewModel: AlreRelMusicViewModel,
    private val ids: String,
    private val part: String,
    private val query: String?
) {
    suspend operator fun invoke() {
        viewModel.resultLiveData.postValue(NetworkResponse.Loading(null))
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        val call = repository.fetchSearchVideosByIds(
            context,
            ids,
            part,
            ViewBindingAdapter.getCountry(context),
            query
        )
        // If the repository returns no call, Loading stays as the last posted value.
        call?.let { call ->
            call.enqueue(DoGetSearchVideosCallback(viewModel, context))
        }
    }
}
