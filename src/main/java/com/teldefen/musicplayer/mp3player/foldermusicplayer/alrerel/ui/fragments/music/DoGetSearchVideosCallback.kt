/*
 * Handles the response to the id-based video fetch started by DoGetSearchVideos. On success it
 * stores the page, with its next page token, under type 109 on an IO coroutine in the view model's
 * scope, and posts Success with the body. Network failures post Error with the throwable, and HTTP
 * errors post Error with the status code.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoGetSearchVideosCallback(
    private val viewModel: AlreRelMusicViewModel,
    private val context: Context
) :
    Callback<AlreRelDataResponse> {
    /**
     * Network or conversion failures arrive here: the message is logged and the throwable is
     * posted as Error with no data.
     */
    override fun onFailure(call: Call<AlreRelDataResponse>, throwable: Throwable) {
        AppUtils.logDebug(viewModel.TAG, viewModel.TAG + " api failed due to error is " + throwable.message)
        viewModel.resultLiveData.postValue(NetworkResponse.Error(null, throwable as Exception))
    }

    override fun onResponse(
        call: Call<AlreRelDataResponse>,
        response: Response<AlreRelDataResponse>
    ) {
        // Unsuccessful HTTP responses and null bodies post an error.
        if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                val itemsList = body.items as ArrayList<Items>
                val nextPageToken = body.nextPageToken

                // The insert is launched but not awaited, so the Success below is posted at once
                // and observers may see it before the page is stored under type 109.
                // GetVideosCallback instead posts only after its insert returns.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DoInsertAllItems(context, itemsList, 109, nextPageToken).invoke()
                }
                viewModel.resultLiveData.postValue(NetworkResponse.Success(body))
            } ?: viewModel.resultLiveData.postValue(NetworkResponse.Error(null, Exception("Empty response body")))
        } else {
            AppUtils.logDebug(viewModel.TAG, viewModel.TAG + " api failed with code " + response.code())
            viewModel.resultLiveData.postValue(NetworkResponse.Error(null, Exception("Request failed with code " + response.code())))
        }
    }
}
