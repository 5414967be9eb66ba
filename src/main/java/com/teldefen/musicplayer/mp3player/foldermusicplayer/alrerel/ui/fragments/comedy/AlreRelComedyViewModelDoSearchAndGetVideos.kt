/*
 * Runs a two-step search. A first request returns matching results, their video ids are joined
 * into one string, and a second request fetches details for those ids using the device country.
 * Both Retrofit calls are enqueued, so their callbacks run asynchronously. Failures of the first
 * request and every outcome of the second are posted to searchResponse. A successful details page
 * is saved under type 109 with its next page token in a coroutine on viewModelScope, and the
 * success value is posted without waiting for that save.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.youtube.AlreRelRepository
import app.scroll.ViewBindingAdapter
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

/**
 * Nothing is posted until the first request answers, and a null Call from searchVideos leaves
 * searchResponse untouched.
 */
fun YTubeComedyViewModel.doSearchAndGetVideos(
    activity: Context, query: String, token: String, type: String?
) {
    val repository = AlreRelRepository(ApiClient.doGetApiService(activity))
    val response = repository.searchVideos(activity, query, token, type)
    response?.enqueue(object : Callback<AlreRelDataResponse> {
        override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
            // Handle failure, log error
            AppUtils.logDebug(this@doSearchAndGetVideos.tag, "${this@doSearchAndGetVideos.tag} api failed due to error is " + t.message)
            // A failed first request becomes an Error with no data and the throwable as its cause.
            searchResponse.postValue(NetworkResponse.Error(null, t as Exception))
        }

        override fun onResponse(
            call: Call<AlreRelDataResponse>, response: Response<AlreRelDataResponse>
        ) {
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    // The ids of the first page's items become the single id string passed to the
                    // details request.
                    val str = ViewBindingAdapter.joinVideoIds(body.items)
                    // Loading is posted from inside this coroutine, so observers see it only after
                    // the first request has succeeded.
                    this@doSearchAndGetVideos.viewModelScope.launch(Dispatchers.IO) {
                        // The loading state, the result and errors all go to searchResponse.
                        searchResponse.postValue(NetworkResponse.Loading(null))
                        val repository = AlreRelRepository(ApiClient.doGetApiService(activity))
                        // The part list asks for the snippet, statistics, content details and
                        // status of each video, along with the country from ViewBindingAdapter and
                        // the caller's type.
                        val responseVideo = repository.fetchSearchVideosByIds(
                            activity, str, "snippet,statistics,contentDetails,status", ViewBindingAdapter.getCountry(activity), type
                        )
                        responseVideo?.enqueue(object : Callback<AlreRelDataResponse> {
                            override fun onResponse(
                                call: Call<AlreRelDataResponse>, response: Response<AlreRelDataResponse>
                            ) {
                                if (response.isSuccessful && response.body() != null) {
                                    val body = response.body()
                                    body?.let {
                                        // The items and next page token are read here so that the
                                        // save coroutine works with this response's values.
                                        val itemsList = body.items as ArrayList<Items>
                                        val pageToken = body.nextPageToken

                                        this@doSearchAndGetVideos.viewModelScope.launch(Dispatchers.IO) {
                                        activity?.let { act ->
                                                itemsList?.let { item ->
                                                    val repository =
                                                        AlreRelRepository(ApiClient.doGetApiService(act))
                                                    // Search results go under type 109, which keeps them
                                                    // apart from the type 103 pages that getVideos saves
                                                    // and doGetAllItems reads.
                                                    repository.saveItems(109, act, pageToken, item)
                                                }
                                            }
                                        }
                                        // This is posted right after the save is launched, so an
                                        // observer may see Success before the items are stored.
                                        searchResponse.postValue(NetworkResponse.Success(body))
                                    }
                                } else {
                                    // A non-success code or a missing body becomes an Error whose
                                    // message carries the HTTP code.
                                    searchResponse.postValue(
                                        NetworkResponse.Error(null, Exception("Video details request returned code ${response.code()} or an empty body"))
                                    )
                                }
                            }

                            override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
                                AppUtils.logDebug(this@doSearchAndGetVideos.tag, "${this@doSearchAndGetVideos.tag} api failed due to error is " + t.message)
                                // A failed details request is reported the same way as a failed
                                // first request.
                                searchResponse.postValue(NetworkResponse.Error(null, t as Exception))
                            }
                        })
                    }
                }
            }
        }
    })
}
