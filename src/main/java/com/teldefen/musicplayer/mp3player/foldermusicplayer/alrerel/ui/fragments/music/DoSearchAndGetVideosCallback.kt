/*
 * Turns the search results from DoSearchAndGetVideos into a second request. The video ids of the
 * result items are joined into one string, and DoGetSearchVideos is launched on an IO coroutine in
 * the view model's scope to fetch those videos, with the same query carried over.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import app.scroll.ViewBindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoSearchAndGetVideosCallback(
    private val viewModel: AlreRelMusicViewModel,
    private val context: Context,
    private val query: String?
) :
    Callback<AlreRelDataResponse> {
    /**
     * Logs the failure's message and posts the throwable as Error with no data.
     */
    override fun onFailure(call: Call<AlreRelDataResponse>, throwable: Throwable) {
        AppUtils.logDebug(viewModel.TAG, viewModel.TAG + " api failed due to error is " + throwable.message)
        viewModel.resultLiveData.postValue(NetworkResponse.Error(null, throwable as Exception))
    }

    override fun onResponse(call: Call<AlreRelDataResponse>, response: Response<AlreRelDataResponse>) {
        // Only a successful response with a body continues; an unsuccessful code or a null body
        // posts nothing here.
        if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                val ids = ViewBindingAdapter.joinVideoIds(body.items)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Asks for four parts per video; DoGetSearchVideos then posts Loading and
                    // enqueues the id-based fetch.
                    DoGetSearchVideos(
                        context,
                        viewModel,
                        ids,
                        "snippet,statistics,contentDetails,status",
                        query
                    ).invoke()
                }
            }
        }
    }
}
