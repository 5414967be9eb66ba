package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import android.content.Context
import androidx.lifecycle.viewModelScope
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

fun getVideos(
    context: Context,
    viewModel: AlreRelEntertainmentViewModel,
    part: String,
    maxResults: String,
    token: String?
){
    // Shows Loading before the request goes out. A successful response with no body leaves videos
    // in Loading.
    viewModel.videos.postValue(NetworkResponse.Loading(null))
    AlreRelRepository(ApiClient.doGetApiService(context))
        .fetchVideos(
            context,
            part,
            maxResults,
            token,
            "24"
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
                    response.body()?.let { result ->
                        val videoList = result.items as ArrayList<Items>
                        val token = result.nextPageToken
                        // Saves this page under type 102, the type doGetAllItems reads, along with
                        // its nextPageToken. It runs on IO so it does not block the main-thread
                        // callback.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            doInsertAllItems(context, videoList, 102, token)
                            // Published once the page is stored, so doGetAllItems finds it.
                            viewModel.videos.postValue(NetworkResponse.Success(result))
                        }
                    }
                } else {
                    viewModel.videos.postValue(NetworkResponse.Error(null, Exception("HTTP " + response.code())))
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
                AppUtils.logDebug(viewModel.TAG, " api failed due to error is " + t.message)
                viewModel.videos.postValue(NetworkResponse.Error(null, (t as Exception?)!!))
            }

        })
}
