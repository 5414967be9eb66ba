/*
 * Starts a search request and hands its result to SearchAndGetVideosCallback, which then fetches
 * details for the ids found.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.youtube.AlreRelRepository
import app.alrerel.education.AlreRelEducationViewModel

fun doSearchAndGetVideos(
    context: Context,
    query: String,
    order: String,
    pageToken: String?,
    viewModel: AlreRelEducationViewModel
) {
    val localVideos =
        AlreRelRepository(ApiClient.doGetApiService(context)).searchVideos(
            context,
            query,
            order,
            pageToken
        )
    // A null call enqueues nothing and posts no state; pageToken travels to the callback for the
    // follow-up details request.
    localVideos?.also { searchCall ->
        searchCall.enqueue(SearchAndGetVideosCallback(viewModel, context, pageToken))
    }
}
