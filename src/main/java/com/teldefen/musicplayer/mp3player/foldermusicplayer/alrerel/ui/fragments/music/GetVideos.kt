/*
 * Loads one page of a playlist. It posts Loading, then asks the repository for a call that fetches
 * the playlist's videos with the given part from pageToken. It enqueues the call with
 * GetVideosCallback, which stores the page and posts the result.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import app.youtube.AlreRelRepository

class GetVideos(
    private val context: Context,
    private val viewModel: AlreRelMusicViewModel, private val playlistId: String, private val part: String, private val pageToken: String?) {
    suspend operator fun invoke() {
        viewModel.resultLiveData.postValue(NetworkResponse.Loading(null))
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        // If the repository returns no call, Loading remains the last posted value.
        repository.fetchVideos(
            context,
            playlistId,
            part,
            pageToken,
            "10"
        )?.let { it.enqueue(GetVideosCallback(viewModel, context)) }
    }
}
