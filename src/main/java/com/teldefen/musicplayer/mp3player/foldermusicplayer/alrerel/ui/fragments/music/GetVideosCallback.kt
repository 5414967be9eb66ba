/*
 * Handles a playlist page from GetVideos. A successful body is stored under type 101 with its next
 * page token on an IO coroutine in the view model's scope, and Success is posted only after that
 * insert returns; failures post Error. Type 101 is the type DoGetAllItems reads, so the stored
 * page can be loaded again from there.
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

class GetVideosCallback(
    private val viewModel: AlreRelMusicViewModel,
    private val context: Context
) :
    Callback<AlreRelDataResponse> {
    /**
     * Logs the failure's message and posts the throwable as Error with no data.
     */
    override fun onFailure(call: Call<AlreRelDataResponse>, throwable: Throwable) {
        AppUtils.logDebug(viewModel.TAG, viewModel.TAG + " api failed due to error is " + throwable.message)
        viewModel.resultLiveData.postValue(NetworkResponse.Error(null, throwable as Exception))
    }

    override fun onResponse(
        call: Call<AlreRelDataResponse>,
        response: Response<AlreRelDataResponse>
    ) {
        // A successful response with a null body posts nothing; a code outside 200 to 299 posts
        // Error naming the HTTP code.
        if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                val itemsList = body.items as ArrayList<Items>
                val nextPageToken = body.nextPageToken

                // Success is posted once the page is stored, so a read of type 101 right after
                // finds it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DoInsertAllItems(context, itemsList, 101, nextPageToken).invoke()
                    viewModel.resultLiveData.postValue(NetworkResponse.Success(body))
                }
            }
        } else {
            viewModel.resultLiveData.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
        }
    }
}
