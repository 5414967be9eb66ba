/*
 * Handles the response of the video list request started by getVideos and reports its outcome on
 * moreResponse. A successful body's items and next page token are written to the repository from
 * an IO coroutine in the view model scope, and Success carries the whole response body. An
 * unsuccessful HTTP status and a network failure both post Error instead.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.youtube.AlreRelRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.alrerel.education.AlreRelEducationViewModel

class GetVideosCallback constructor(
    private val viewModel: AlreRelEducationViewModel, private val context: Context
) : Callback<AlreRelDataResponse> {


    override fun onResponse(
        call: Call<AlreRelDataResponse>,
        response: Response<AlreRelDataResponse>
    ) {

        // Null bodies post nothing, leaving videosLiveData on the
        // Loading set by getVideos.
        if (response.isSuccessful) {
            val data = response.body()
            data?.also {
                // The cast needs data.items to be an ArrayList at runtime, or it throws before
                // anything is saved.
                val items: ArrayList<Items> = data.items as ArrayList<Items>
                val key = data.nextPageToken;
                // Saving under type 107, which doGetAllItems reads back, finishes before Success
                // is posted.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val ytupeRepository = AlreRelRepository(ApiClient.doGetApiService(context))
                    ytupeRepository.saveItems(107, context, key, items);
                    viewModel.moreResponse.postValue(NetworkResponse.Success(data))
                };
            }

        } else {
            // The message carries the status code and reason phrase, for example "HTTP 404 Not
            // Found".
            viewModel.moreResponse.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()} ${response.message()}")))
        }

    }

    override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {

        // Logging and posting both run inside viewModel.tag.also, and the throwable is cast to
        // Exception to fit NetworkResponse.Error.
        viewModel.tag.also { TAG ->
            AppUtils.logDebug(TAG, "$TAG api failed due to error is ${t.message}")
            viewModel.moreResponse.postValue(NetworkResponse.Error(null, t as Exception))

        }

    }
}
