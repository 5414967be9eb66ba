/*
 * Runs a two-step video search and reports the outcome on the view model's videoResponse. invoke
 * enqueues a search for query, channelId and pageToken. When that succeeds, it joins the returned
 * item ids and, in a viewModelScope coroutine on Dispatchers.IO, posts Loading and enqueues a
 * second request that fetches those ids. A successful second response launches a save of its items
 * as type 109 with the search's next page token, then posts Success with the body. An HTTP error
 * on the second request, or a transport failure at either step, posts Error.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news

import android.content.Context
import androidx.lifecycle.viewModelScope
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
import app.scroll.ViewBindingAdapter
import app.alrerel.news.AlreRelNewsViewModel
import app.youtube.AlreRelRepository

/**
 * Holds the inputs of one search; each invoke call starts a new request chain with them.
 */
class DoSearchAndGetVideos(
    private val context: Context,
    private val query: String,
    private val channelId: String,
    private val pageToken: String,
    private val viewModel:AlreRelNewsViewModel
) {

    operator fun invoke() {
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        // enqueue returns at once and the result arrives later in the callbacks; if searchVideos
        // returns null, the safe call skips enqueue and nothing is posted.
        repository.searchVideos(context, query!!, channelId!!, pageToken)
            ?.enqueue(object : Callback<AlreRelDataResponse> {
                override fun onResponse(
                    call: Call<AlreRelDataResponse?>,
                    response: Response<AlreRelDataResponse?>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // the search only returns ids, the full video data is fetched by id
                            val ids = ViewBindingAdapter.joinVideoIds(it.items)
                            // The token is captured from the search response here because the save
                            // inside the second callback stores the search's token, not one from
                            // the id lookup.
                            val searchNextPageToken = it.nextPageToken
                            // The Loading state and the outcome both go to videoResponse.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                // Loading is posted only after the search has succeeded, so
                                // observers see no Loading while the first request is running.
                                viewModel.videoResponse.postValue(NetworkResponse.Loading(null))

                                // A fresh repository is built for the lookup; the parts string
                                // chooses which sections of each video are returned, and
                                // getCountry supplies the region from the context.
                                AlreRelRepository(ApiClient.doGetApiService(context)).fetchSearchVideosByIds(
                                    context,
                                    ids,
                                    "snippet,statistics,contentDetails,status",
                                    ViewBindingAdapter.getCountry(context),
                                    pageToken
                                )
                                    ?.enqueue(object : Callback<AlreRelDataResponse> {
                                        override fun onResponse(
                                            call: Call<AlreRelDataResponse?>,
                                            response: Response<AlreRelDataResponse?>
                                        ) {
                                            if (response.isSuccessful) {
                                                response.body()?.let {
                                                    var list: ArrayList<Items>? = null
                                                    it.items.let { list = it as ArrayList }
                                                    val nextPageToken = searchNextPageToken
                                                    // The save runs in its own coroutine, so the Success
                                                    // below is posted without waiting for the items to
                                                    // be stored.
                                                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                                                        if (context != null) {
                                                            list?.let {
                                                                // 109 is the item type of search results
                                                                AlreRelRepository(ApiClient.doGetApiService(context))
                                                                    .saveItems(
                                                                        109,
                                                                        context,
                                                                        nextPageToken,
                                                                        it
                                                                    )
                                                            }
                                                        }

                                                    }
                                                    // Success carries the whole lookup body as received,
                                                    // not the list handed to saveItems.
                                                    viewModel.videoResponse.postValue(
                                                        NetworkResponse.Success(it))
                                                }
                                            } else {
                                                // Only the status code is kept in the Error; the
                                                // body of the failed response is not read.
                                                viewModel.videoResponse.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
                                            }
                                        }

                                        // A transport failure of the lookup is logged with the
                                        // view model's tag and posted as Error with the Throwable
                                        // as its cause.
                                        override fun onFailure(call: Call<AlreRelDataResponse?>, t: Throwable) {
                                            AppUtils.logDebug(viewModel.tag, viewModel.tag + " api failed due to error is " + t.message)
                                            viewModel.videoResponse.postValue(
                                                NetworkResponse.Error(null, t as Exception))
                                        }
                                    })
                            }
                        }
                    }

                }

                // This handles a failure of the first search, which happens before Loading is ever
                // posted, so observers go straight to Error.
                override fun onFailure(call: Call<AlreRelDataResponse?>, t: Throwable) {
                    AppUtils.logDebug(viewModel.tag, viewModel.tag + " api failed due to error is " + t.message)
                    viewModel.videoResponse.postValue(
                        NetworkResponse.Error(null, t as Exception))
                }
            })
    }
}
