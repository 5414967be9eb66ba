/*
 * Fetches a page of videos for a query and channel, caches it as item type 104, and reports
 * progress on the view model's newsResponse. invoke posts Loading, then enqueues the request. A
 * successful response with a body launches an IO coroutine in viewModelScope that saves the items
 * with the response's next page token and then posts Success with the body. An unsuccessful
 * response posts Error with its HTTP code, and a transport failure is logged and posted as Error.
 * DoGetAllItems later reads the same type 104 items back.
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
import app.alrerel.news.AlreRelNewsViewModel
import app.youtube.AlreRelRepository

class GetVideos(
    private val viewModel:AlreRelNewsViewModel,
    private val context: Context,
    private val query: String,
    private val channelId: String,
    private val pageToken: String?
) {

    operator fun invoke() {
        // Loading is posted before enqueueing, so it always comes ahead of any outcome on
        // newsResponse.
        viewModel.newsResponse.postValue(NetworkResponse.Loading(null))
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        // pageToken is nullable and passed through unchanged, together with the fixed "25"
        // argument.
        repository.fetchVideos(context,query!!, channelId!!, pageToken, "25")
            ?.enqueue(object : Callback<AlreRelDataResponse> {
                override fun onResponse(
                    call: Call<AlreRelDataResponse?>,
                    response: Response<AlreRelDataResponse?>
                ) {
                    // Non-successful responses and null bodies post an Error to newsResponse.
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            var list: ArrayList<Items>? = null
                            it.items.let { list = it as ArrayList }
                            // The response's page token is stored together with the items, so the
                            // cached page carries the token for the next fetch.
                            val nextPageToken = it.nextPageToken
                            // The save runs asynchronously; Success is posted once the cache
                            // holds the new page.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                list?.let {
                                    // 104 is the item type of this feed
                                    AlreRelRepository(ApiClient.doGetApiService(context)).saveItems(
                                        104,
                                        context,
                                        nextPageToken,
                                        it
                                    )
                                }
                                viewModel.newsResponse.postValue(NetworkResponse.Success(it))
                            }
                        }
                    } else {
                        viewModel.newsResponse.postValue(
                            NetworkResponse.Error(null, Exception("api failed with code " + response.code())))
                    }
                }

                // The Throwable is logged with the view model's tag, then posted as the cause of
                // the Error.
                override fun onFailure(call: Call<AlreRelDataResponse?>, t: Throwable) {
                    AppUtils.logDebug(viewModel.tag, viewModel.tag + " api failed due to error is " + t.message)
                    viewModel.newsResponse.postValue(
                        NetworkResponse.Error(null, t as Exception))
                }
            })
    }
}
