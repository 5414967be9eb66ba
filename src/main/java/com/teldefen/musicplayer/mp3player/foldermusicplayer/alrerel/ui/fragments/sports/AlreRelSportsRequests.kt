/*
 * Extension functions on AlreRelSportsViewModel that fetch video lists through AlreRelRepository's
 * Retrofit calls and report each request's progress as NetworkResponse values on LiveData fields.
 * getVideos fetches one page, saves its items under the type key 105 and posts to videosResult;
 * doGetAllItems later reads the key-105 items back into items. doSearchAndGetVideos makes two
 * requests in sequence: a search, then a detail fetch for the ids it returned, with Loading,
 * Success and Error all going to searchVideosResult. Every step builds a fresh repository, and
 * posts use postValue because they may run off the main thread.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports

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
import retrofit2.Response

/*************************GET VIDEOS******************************/

fun AlreRelSportsViewModel.getVideos(
     context: Context,
     videoIds: String,
     part: String,
     pageToken: String?) {
     // postValue rather than setValue is needed here because this block runs on an IO thread,
     // where LiveData's setValue would throw.
     viewModelScope.launch(Dispatchers.IO) {
          videosResult.postValue(NetworkResponse.Loading(null))
          // the last argument is the video category id
          val fetchVideosCall = AlreRelRepository(ApiClient.doGetApiService(context)).fetchVideos(context, videoIds, part, pageToken, "17")
          // If the repository hands back no Call, nothing more is posted, so observers stay on the
          // Loading state set just above.
          if (fetchVideosCall != null) {
               fetchVideosCall.enqueue(object : Callback<AlreRelDataResponse> {
                    override fun onResponse(
                         call: Call<AlreRelDataResponse>,
                         response: Response<AlreRelDataResponse>) {
                         // A non-2xx response posts Error, so observers leave Loading.
                         if (response.isSuccessful) {
                              // A 2xx response with a null body posts nothing, which also leaves
                              // videosResult at Loading.
                              val loginRes = response.body()
                              loginRes?.let {
                                   // The items and the next page token are read here so the nested
                                   // coroutine below can save them after this callback returns.
                                   val video = it.items as ArrayList<Items>
                                   val nextPageToken: String? = it.nextPageToken
                                   // Saving runs in its own coroutine; Success is posted after
                                   // the database write, so doGetAllItems finds the page.
                                   viewModelScope.launch(Dispatchers.IO) {
                                        // context is a non-null parameter of getVideos, so this
                                        // let block always runs.
                                        context?.let { context ->
                                             video?.let { it1 ->
                                                  AlreRelRepository(ApiClient.doGetApiService(context)).saveItems(
                                                       105,
                                                       context,
                                                       nextPageToken,
                                                       it1
                                                  )
                                             }
                                        }
                                        // Success carries the whole response object, including
                                        // nextPageToken, not only the saved items.
                                        videosResult.postValue(
                                             NetworkResponse.Success(
                                                  it
                                             )
                                        )
                                   }
                              }
                         } else {
                              // The Error has no data, only an exception whose message is the
                              // status code, for example "HTTP 404".
                              videosResult.postValue(
                                   NetworkResponse.Error(
                                        null,
                                        Exception("HTTP ${response.code()}")
                                   )
                              )
                         }
                    }

                    // Reached when no HTTP response arrived at all; the message is logged and the
                    // throwable is posted as the Error's exception.
                    override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
                         AppUtils.logDebug(TAG, "$TAG api failed due to error is ${t.message}")
                         videosResult.postValue(
                              NetworkResponse.Error(
                                   null,
                                   t as Exception
                              )
                         )
                    }
               })
          }
     }
}

/**
 * Reads the items stored under 105, the same key getVideos saves with, so it should run after
 * videosResult reports Success. A null context or a null repository result posts nothing, and
 * items keeps its previous value.
 */
fun AlreRelSportsViewModel.doGetAllItems(context: Context?) {
     viewModelScope.launch(Dispatchers.IO) {
          context?.let {
               AlreRelRepository(ApiClient.doGetApiService(it)).getItemsByType(it, 105)
                    ?.let { it5 -> items.postValue(it5 as ArrayList<Items>?) }
          }
     }
}

/*************************GET VIDEOS******************************/


/*****************************GET SEARCH VIDEOS******************************/
fun AlreRelSportsViewModel.doSearchAndGetVideos(
     context: Context,
     q: String?,
     order: String?,
     maxResults: String?) {
     // Unlike getVideos, nothing is posted before the search request, so searchVideosResult first
     // shows Loading only once the search has succeeded.
     viewModelScope.launch(Dispatchers.IO) {
          // A null Call from searchVideos ends the flow silently, with no value posted.
          AlreRelRepository(ApiClient.doGetApiService(context)).searchVideos(context, q, order, maxResults)
               ?.enqueue(object : Callback<AlreRelDataResponse> {

                    // A failure of the first request is posted to the same searchVideosResult as
                    // failures of the detail request, so observers cannot tell the two apart.
                    override fun onFailure(call: Call<AlreRelDataResponse>, t: Throwable) {
                         AppUtils.logDebug(TAG, "$TAG api failed due to error is ${t.message}")
                         searchVideosResult.postValue(
                              NetworkResponse.Error(
                                   null,
                                   t as Exception
                              )
                         )
                    }

                    override fun onResponse(call: Call<AlreRelDataResponse>, response: Response<AlreRelDataResponse>) {
                         // A non-2xx search response, or one with a null body, posts nothing and
                         // starts no detail fetch.
                         if (response.isSuccessful) {
                              val videosResponse = response.body()
                              videosResponse?.let {
                                   // joinVideoIds turns the search items into the single id string
                                   // that fetchSearchVideosByIds takes.
                                   val videoIds = ViewBindingAdapter.joinVideoIds(it.items)
                                   viewModelScope.launch(Dispatchers.IO) {
                                        // Loading and the outcome of this second call both go to
                                        // searchVideosResult.
                                        searchVideosResult.postValue(NetworkResponse.Loading(null))
                                        // The detail request asks for the snippet, statistics,
                                        // contentDetails and status parts of those ids, using the
                                        // country from getCountry and the same maxResults as the
                                        // search.
                                        AlreRelRepository(ApiClient.doGetApiService(context)).fetchSearchVideosByIds(context, videoIds,
                                             "snippet,statistics,contentDetails,status", ViewBindingAdapter.getCountry(context), maxResults)
                                             ?.enqueue(object : Callback<AlreRelDataResponse> {

                                                  // Failure of the detail request is logged and posted
                                                  // as Error, just as in the first request.
                                                  override fun onFailure(
                                                       call: Call<AlreRelDataResponse>,
                                                       t: Throwable
                                                  ) {
                                                       AppUtils.logDebug(TAG, "$TAG api failed due to error is ${t.message}")
                                                       searchVideosResult.postValue(
                                                            NetworkResponse.Error(
                                                                 null,
                                                                 t as java.lang.Exception
                                                            )
                                                       )
                                                  }

                                                  override fun onResponse(
                                                       call: Call<AlreRelDataResponse>,
                                                       response: Response<AlreRelDataResponse>
                                                  ) {
                                                       // Only this second response is saved and posted; the
                                                       // search response itself is used for nothing beyond
                                                       // its ids.
                                                       if (response.isSuccessful) {
                                                            response.body()?.let {
                                                                 // As in getVideos, the items and next page token are
                                                                 // taken out before the save coroutine starts.
                                                                 val video = it.items as ArrayList<Items>
                                                                 val nextPageToken: String? = it.nextPageToken
                                                                 viewModelScope.launch(Dispatchers.IO) {
                                                                      context?.let { context ->
                                                                           video?.let {
                                                                                // Search results are saved under 109, not 105, so
                                                                                // doGetAllItems never returns them.
                                                                                AlreRelRepository(ApiClient.doGetApiService(context)).saveItems(
                                                                                     109,
                                                                                     context,
                                                                                     nextPageToken,
                                                                                     it
                                                                                )
                                                                           }
                                                                      }
                                                                 }

                                                                 // This Success is posted right away and does not
                                                                 // wait for the save launched above, so a read of the
                                                                 // 109 items made on Success may not find them yet.
                                                                 searchVideosResult.postValue(
                                                                      NetworkResponse.Success(
                                                                           it
                                                                      )
                                                                 )
                                                            }
                                                       } else {
                                                            // A non-2xx detail response gives the same Error
                                                            // shape as getVideos: null data and a message
                                                            // holding only the HTTP status code.
                                                            searchVideosResult.postValue(NetworkResponse.Error(null, Exception("HTTP ${response.code()}")))
                                                       }
                                                  }
                                             })
                                   }
                              }
                         }
                    }
               })
     }
}
/*****************************GET SEARCH VIDEOS******************************/
