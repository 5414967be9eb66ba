/*
 * Receives the video details found for a search, saves their items under type 109 with the next
 * page token, and posts the body to searchResponse as Success. The save runs on an IO coroutine in
 * the view model scope and is not awaited, so Success can reach observers before the items are
 * stored.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.youtube.AlreRelRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.alrerel.education.AlreRelEducationViewModel

class SearchVideosCallback constructor(
    private val viewModel: AlreRelEducationViewModel, private val context: Context
) : Callback<AlreRelDataResponse> {


    override fun onResponse(
        call: Call<AlreRelDataResponse>,
        response: Response<AlreRelDataResponse>
    ) {

        // Null bodies post nothing, so searchLiveData keeps its previous state.
        if (response.isSuccessful) {
            val data = response.body()
            data?.also {
                // data.items must be an ArrayList at runtime for this cast to succeed.
                val items: ArrayList<Items> = data.items as ArrayList<Items>
                val key = data.nextPageToken;
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val ytupeRepository = AlreRelRepository(ApiClient.doGetApiService(context))
                    ytupeRepository.saveItems(109, context, key, items);
                };

                // Posted right after launching the save, unlike GetVideosCallback, which posts
                // only once its save returns.
                viewModel.searchResponse.postValue(NetworkResponse.Success(data))
            }

        } else {
            // Only the status code goes into the message, for example "HTTP 500".
            viewModel.searchResponse.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
        }

    }

    override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {

        viewModel.tag.also { TAG ->
            AppUtils.logDebug(TAG, "$TAG api failed due to error is ${t.message}")
            // The throwable is cast to Exception to fit NetworkResponse.Error.
            viewModel.searchResponse.postValue(NetworkResponse.Error(null, t as Exception))

        }

    }
}
