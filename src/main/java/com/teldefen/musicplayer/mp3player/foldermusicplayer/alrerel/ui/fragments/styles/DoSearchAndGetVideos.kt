/*
 * Runs a two-step video search. A first request finds videos for a channel and page token. A
 * second request then fetches full details for the ids it found. Both requests are enqueued, so
 * the suspend function returns before any result arrives. The detail step reports Loading, Success
 * or Error through searchVideosResponse and saves its items under type 109 with the next page
 * token. The same pageToken is passed to both requests.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import app.scroll.ViewBindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.youtube.AlreRelRepository
import retrofit2.Call
import retrofit2.Callback

suspend fun doSearchAndGetVideos(
    context: Context, viewModel: AlreRelStylesViewModel, part: String, channelId: String?, pageToken: String?
) {
    val alrerelRepository = AlreRelRepository(ApiClient.doGetApiService(context))
    val call = alrerelRepository.searchVideos(context, part, channelId, pageToken)
    // A null call means no request was built; nothing is posted, so searchVideosResponse keeps its
    // previous state.
    if (call == null) return
    call.enqueue(object : Callback<AlreRelDataResponse?> {
        override fun onResponse(
            call: Call<AlreRelDataResponse?>, response: retrofit2.Response<AlreRelDataResponse?>
        ) {

            // On an unsuccessful first response or an empty body, nothing is posted and the detail
            // step never starts.
            if (response.isSuccessful) {
                val data = response.body() ?: return

                // joinVideoIds turns the search items into the single id argument of the detail
                // request.
                val videoIds = ViewBindingAdapter.joinVideoIds(
                    data.items
                )

                // Fetch full details for the videos found by the search
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Loading, results and errors of this flow all go to searchVideosResponse.
                    viewModel.searchVideosResponse.postValue(NetworkResponse.Loading(null))
                    val alrerelRepository = AlreRelRepository(
                        ApiClient.doGetApiService(context)
                    )
                    val call = alrerelRepository.fetchSearchVideosByIds(
                        context,
                        videoIds,
                        "snippet,statistics,contentDetails,status",
                        ViewBindingAdapter.getCountry(context),
                        pageToken
                    )
                    // If no detail call is built, the flow stops right after Loading was posted,
                    // so searchVideosResponse stays at Loading.
                    if (call == null) return@launch
                    call.enqueue(object : Callback<AlreRelDataResponse?> {
                        override fun onResponse(
                            call: Call<AlreRelDataResponse?>,
                            response: retrofit2.Response<AlreRelDataResponse?>
                        ) {

                            if (response.isSuccessful) {
                                val data = response.body() ?: return

                                val items = data.items as ArrayList<Items>
                                val npt = data.nextPageToken
                                // Saving runs in its own coroutine, so Success below is posted
                                // without waiting for the save, unlike in getVideos.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    AlreRelRepository(ApiClient.doGetApiService(context)).saveItems(
                                        109, context, npt, items
                                    )
                                }
                                viewModel.searchVideosResponse.postValue(NetworkResponse.Success(data))
                            } else {
                                // A non-2xx detail response becomes an Error carrying only the
                                // status code; a 403, for example, gives the message "HTTP 403".
                                viewModel.searchVideosResponse.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
                            }
                        }

                        // A network or conversion failure is logged under the view model's tag,
                        // then posted as Error.
                        override fun onFailure(call: Call<AlreRelDataResponse?>, t: Throwable) {
                            val defaultTag = viewModel.tag
                            AppUtils.logDebug(defaultTag, defaultTag + " api failed due to error is " + t.message)

                            viewModel.searchVideosResponse.postValue(NetworkResponse.Error(null, t as Exception))
                        }
                    })
                }
            }
        }

        // A failure of the first request also reports to searchVideosResponse, although Loading
        // was never posted for that request.
        override fun onFailure(call: Call<AlreRelDataResponse?>, t: Throwable) {
            val defaultTag = viewModel.tag
            AppUtils.logDebug(defaultTag, defaultTag + " api failed due to error is " + t.message)

            viewModel.searchVideosResponse.postValue(NetworkResponse.Error(null, t as Exception))
        }
    })
}
