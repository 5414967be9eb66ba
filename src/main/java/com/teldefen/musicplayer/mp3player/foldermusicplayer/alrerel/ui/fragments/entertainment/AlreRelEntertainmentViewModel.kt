package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** State of the entertainment tab (category 24, stored as item type 102). */
class AlreRelEntertainmentViewModel : ViewModel() {
    val TAG: String = AlreRelEntertainmentViewModel::class.java.simpleName
    var pageToken: String? = null
    var reset = false
    var searchQuery: String? = null
    val allItems = MutableLiveData<ArrayList<Items>>()
    val videos = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()
    val searchVideos = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()

    fun doGetAllItems(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { doGetAllItems(context, this@AlreRelEntertainmentViewModel) }
    }

    fun getVideos(context: Context, part: String, chart: String, token: String?) {
        getVideos(context, this, part, chart, token)
    }

    fun doSearchAndGetVideos(context: Context, part: String, query: String, token: String?) {
        doSearchAndGetVideos(context, this, part, query, token)
    }
}
