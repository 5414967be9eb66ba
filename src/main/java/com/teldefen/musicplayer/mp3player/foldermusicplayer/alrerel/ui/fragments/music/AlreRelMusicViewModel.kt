package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** State of the music tab (category 10, stored as item type 101). */
class AlreRelMusicViewModel : ViewModel() {
    val TAG: String = AlreRelMusicViewModel::class.java.simpleName
    var pageToken: String? = null
    var refreshing = false
    var searchQuery: String? = null
    val itemsLiveData = MutableLiveData<ArrayList<Items>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()

    fun doGetAllItems(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { DoGetAllItems(context, this@AlreRelMusicViewModel).invoke() }
    }

    fun getVideos(context: Context, part: String, chart: String, token: String?) {
        viewModelScope.launch(Dispatchers.IO) { GetVideos(context, this@AlreRelMusicViewModel, part, chart, token).invoke() }
    }

    fun doSearchAndGetVideos(context: Context, part: String, query: String, token: String?) {
        viewModelScope.launch(Dispatchers.IO) { DoSearchAndGetVideos(context, this@AlreRelMusicViewModel, part, query, token).invoke() }
    }
}
