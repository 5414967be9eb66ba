package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.scroll.ViewBindingAdapter
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun doGetSearchVideos(
    context: Context,
    viewModel: AlreRelEntertainmentViewModel,
    videoId: String,
    part: String,
    token: String?
) {
    // Sets searchVideos to Loading. The results below are posted to searchVideos.
    viewModel.searchVideos.postValue(NetworkResponse.Loading(null))
    AlreRelRepository(ApiClient.doGetApiService(context))
        .fetchSearchVideosByIds(
            context,
            videoId,
            part,
            ViewBindingAdapter.getCountry(context),
            token
        )?.enqueue(object : Callback<AlreRelDataResponse> {
            /**
             * Invoked for a received HTTP response.
             *
             *
             * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call [Response.isSuccessful] to determine if the response indicates success.
             */
            override fun onResponse(
                call: Call<AlreRelDataResponse>,
                response: Response<AlreRelDataResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body changes nothing, so observers keep
                    // whatever state they last saw.
                    response.body()?.let { result ->
                        val videoList = result.items as ArrayList<Items>
                        val token = result.nextPageToken
                        // The insert runs on the IO dispatcher, so the page is saved to storage
                        // while the result is published right away. The two steps are not ordered
                        // against each other.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            doInsertAllItems(
                                context,
                                videoList,
                                109,
                                token
                            )
                        }
                        // Posted, since the caller may be off the main thread.
                        viewModel.searchVideos.postValue(NetworkResponse.Success(result))
                    }
                } else {
                    viewModel.searchVideos.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
                AppUtils.logDebug(viewModel.TAG, " api failed due to error is " + t.message)
                // The cast turns a Throwable that is not an Exception into a ClassCastException,
                // thrown here in the callback.
                viewModel.searchVideos.postValue(NetworkResponse.Error(null, (t as Exception?)!!))
            }
        })
}
