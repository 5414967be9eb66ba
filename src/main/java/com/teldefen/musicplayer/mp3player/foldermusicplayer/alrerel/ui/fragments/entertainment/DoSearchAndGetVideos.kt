package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.scroll.ViewBindingAdapter
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun doSearchAndGetVideos(
    context: Context,
    viewModel: AlreRelEntertainmentViewModel,
    query: String,
    part: String,
    token: String?
) {
    // First step of a two-call search. This call finds matching items, and doGetSearchVideos then
    // loads full details for their ids.
    AlreRelRepository(ApiClient.doGetApiService(context))
        .searchVideos(context, query, part, token)
        ?.enqueue(object : Callback<AlreRelDataResponse> {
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
                // A non-2xx response or an empty body ends here with no state posted, so
                // searchVideos is left as it was.
                if (response.isSuccessful) {
                    response.body()?.let { result ->
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // Runs on the IO dispatcher; doGetSearchVideos posts its LiveData
                            // values, which is safe off the main thread.
                            doGetSearchVideos(
                                context, viewModel,
                                ViewBindingAdapter.joinVideoIds(result.items),
                                "snippet,statistics,contentDetails,status",
                                token
                            )
                        }
                    }
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
                AppUtils.logDebug(viewModel.TAG, " api failed due to error is " + t.message)
                // Only a failure of the search call is reported here. Failures of the details call
                // are reported inside doGetSearchVideos.
                viewModel.searchVideos.postValue(NetworkResponse.Error(null, (t as Exception?)!!))
            }
        })
}
