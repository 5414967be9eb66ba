/*
 * Requests a page of videos for the query with the fixed argument "23" and reports progress on
 * videosResponse: Loading before the call, then Success or Error from the enqueued Retrofit
 * callback. On success, the page's items and next page token are saved under type 103 in an IO
 * coroutine, and Success is posted only after that save returns.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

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

fun YTubeComedyViewModel.getVideos(
    activity: Context, query: String, token: String, type: String?
) {
    // Loading is posted before the request is built, so observers get it ahead of any result.
    videosResponse.postValue(NetworkResponse.Loading(null))
    val repository = AlreRelRepository(ApiClient.doGetApiService(activity))
    // A null Call leaves videosResponse at Loading, because no callback will run to post a result.
    val response = repository.fetchVideos(activity, query, token, type, "23")

    response?.enqueue(object : Callback<AlreRelDataResponse> {
        override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
            // Handle failure, log error
            AppUtils.logDebug(this@getVideos.tag, "${this@getVideos.tag} api failed due to error is " + t.message)
            // Network or conversion failures become an Error with no data and the throwable as its
            // cause.
            videosResponse.postValue(NetworkResponse.Error(null, t as Exception))
        }

        override fun onResponse(
            call: Call<AlreRelDataResponse>, response: Response<AlreRelDataResponse>
        ) {
            if (response.isSuccessful && response.body() != null) {
                val body = response.body() // Parse response body
                body?.let {
                    // These are read outside the coroutine, so the saved page and the posted body
                    // come from the same response.
                    val itemsList = body.items as ArrayList<Items>
                    val pageToken = body.nextPageToken

                    // Saving runs on the IO dispatcher; the success value is posted once it is
                    // done, so doGetAllItems finds the page.
                    this@getVideos.viewModelScope.launch(Dispatchers.IO) {
                        activity?.let { act ->
                            itemsList?.let { item ->
                                val repository = AlreRelRepository(ApiClient.doGetApiService(act))
                                repository.saveItems(103, act, pageToken, item)
                            }
                        }
                        videosResponse.postValue(NetworkResponse.Success(body))
                    }
                }
            } else {
                // Both an unsuccessful code and an empty body end here, with only the HTTP code in
                // the message.
                videosResponse.postValue(
                    NetworkResponse.Error(null, Exception("Request failed with code ${response.code()}"))
                )
            }
        }
    })
}
