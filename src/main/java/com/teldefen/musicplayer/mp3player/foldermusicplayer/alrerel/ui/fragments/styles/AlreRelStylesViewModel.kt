package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** State of the styles tab (category 26, stored as item type 106). */
class AlreRelStylesViewModel : ViewModel() {
    val tag: String = AlreRelStylesViewModel::class.java.simpleName
    var nextPageToken: String? = null
    var replaceItems = false
    var searchQuery: String? = null
    val allItems = MutableLiveData<ArrayList<Items>?>()
    val videosResponse = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()
    val searchVideosResponse = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()

    fun doGetAllItems(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { doGetAllItems(context, this@AlreRelStylesViewModel) }
    }

    fun getVideos(context: Context, part: String, chart: String, token: String?) {
        viewModelScope.launch(Dispatchers.IO) { getVideos(this@AlreRelStylesViewModel, context, part, chart, token) }
    }

    fun doSearchAndGetVideos(context: Context, part: String, query: String, token: String?) {
        viewModelScope.launch(Dispatchers.IO) { doSearchAndGetVideos(context, this@AlreRelStylesViewModel, part, query, token) }
    }
}
