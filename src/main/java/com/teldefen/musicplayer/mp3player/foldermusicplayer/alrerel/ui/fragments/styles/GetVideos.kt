/*
 * Fetches one page of playlist videos and publishes the outcome through videosResponse. Loading is
 * posted before the request is built, and then the call is enqueued. A successful page is saved
 * under type 106 with its next page token before Success is posted. HTTP errors and transport
 * failures both end as Error.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.youtube.AlreRelRepository
import retrofit2.Call
import retrofit2.Callback

suspend fun getVideos(
    viewModel: AlreRelStylesViewModel, context: Context, part: String, playlistId: String, pageToken: String?
) {
    viewModel.videosResponse.postValue(NetworkResponse.Loading(null))
    val alrerelRepository = AlreRelRepository(
        ApiClient.doGetApiService(context),
    )
    val call = alrerelRepository.fetchVideos(
        context,
        part,
        playlistId,
        pageToken, "26"
    )
    // If the repository returns no call, videosResponse stays at Loading.
    if (call == null) return
    call.enqueue(object : Callback<AlreRelDataResponse?> {
        override fun onResponse(
            call: Call<AlreRelDataResponse?>,
            response: retrofit2.Response<AlreRelDataResponse?>
        ) {

            if (response.isSuccessful) {
                // A successful response with no body posts nothing, which also leaves Loading in
                // place.
                val data = response.body() ?: return

                val items = data.items as ArrayList<Items>
                val npt = data.nextPageToken
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    AlreRelRepository(ApiClient.doGetApiService(context)).saveItems(106, context, npt, items)
                    // Success is published once the save has finished.
                    viewModel.videosResponse.postValue(NetworkResponse.Success(data))
                }
            } else {
                // An unsuccessful response carries only the status code; a 404, for example,
                // yields an Exception with the message "HTTP 404".
                viewModel.videosResponse.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
            }
        }

        // The failure is logged with the view model's tag before the Error is posted.
        override fun onFailure(call: Call<AlreRelDataResponse?>, t: Throwable) {
            val defaultTag = viewModel.tag
            AppUtils.logDebug(defaultTag, defaultTag + " api failed due to error is " + t.message)

            viewModel.videosResponse.postValue(NetworkResponse.Error(null, t as Exception))
        }
    })
}
