/*
 * Handles the search response in two stages: it joins the ids of the found items, then, on an IO
 * coroutine in the view model scope, posts Loading to searchResponse and enqueues a details
 * request for those ids and the user's country. SearchVideosCallback later reports the details
 * result on the same searchResponse, while a failed search call reports Error here.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.content.Context
import app.scroll.ViewBindingAdapter
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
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

/**
 * pageToken is the token of the search that started this request and is passed unchanged to the
 * details request.
 */
class SearchAndGetVideosCallback constructor(
    private val viewModel: AlreRelEducationViewModel,
    private val context: Context,
    private val pageToken : String?
) :
    Callback<AlreRelDataResponse> {


    override fun onResponse(
        call: Call<AlreRelDataResponse>,
        response: Response<AlreRelDataResponse>

    ) {

        // A non-successful status or a null body posts nothing, so searchResponse keeps its
        // earlier value.
        if (response.isSuccessful) {
            val data = response.body()
            data?.also {
                val searchResultsList = data.items


                val videoIdsList = ViewBindingAdapter.joinVideoIds(searchResultsList)



                // Fetch full video details for the ids found by the search
                viewModel.viewModelScope.launch(Dispatchers.IO) {

                    // Loading goes to searchResponse, where the details result later arrives
                    // through SearchVideosCallback.
                    viewModel.searchResponse.postValue(NetworkResponse.Loading(null))

                    val ytupeRepository = AlreRelRepository(ApiClient.doGetApiService(context))

                    val localVideos = ytupeRepository.fetchSearchVideosByIds(
                        context, videoIdsList, "snippet,statistics,contentDetails,status", ViewBindingAdapter.getCountry(context), pageToken
                    )
                    // If fetchSearchVideosByIds returns null, searchResponse stays on the Loading
                    // just posted.
                    localVideos?.also { videosCall ->
                        videosCall.enqueue(SearchVideosCallback(viewModel, context))


                    }


                }


            }
        }




    }

    override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {

        viewModel.tag.also { TAG ->
            AppUtils.logDebug(TAG, "$TAG api failed due to error is ${t.message}")
            // A failure of the search call itself posts Error directly, since no details request
            // was made.
            viewModel.searchResponse.postValue(NetworkResponse.Error(null, t as Exception))

        }

    }
}
