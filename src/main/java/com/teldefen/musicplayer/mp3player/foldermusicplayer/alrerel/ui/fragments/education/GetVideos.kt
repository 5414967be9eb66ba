/*
 * Posts Loading to moreResponse, then enqueues a video list request whose result GetVideosCallback
 * saves and reports.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import app.youtube.AlreRelRepository
import app.alrerel.education.AlreRelEducationViewModel

fun getVideos(
    context: Context,
    viewModel: AlreRelEducationViewModel,
    searchQuery: String,
    part: String,
    pageToken: String?
) {


    // If fetchVideos returns null, nothing else is posted and moreResponse stays on this Loading.
    viewModel.moreResponse.postValue(NetworkResponse.Loading(null))

    val localVideos = AlreRelRepository(ApiClient.doGetApiService(context)).fetchVideos(
        context, searchQuery, part, pageToken, "27",
    )
    // The request runs asynchronously, so this function returns before any result is known.
    localVideos?.also { videosCall ->
        videosCall.enqueue(GetVideosCallback(viewModel, context))
    }


};
