package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse

/**
 * State of the comedy tab (category 23, stored as item type 103); its requests are the
 * extension functions beside it (doGetAllItems, getVideos, doSearchAndGetVideos).
 */
class YTubeComedyViewModel : ViewModel() {
    val tag: String = YTubeComedyViewModel::class.java.simpleName
    var pageToken: String? = null
    var isLoadMore = false
    var searchQuery: String? = null
    val items = MutableLiveData<ArrayList<Items>>()
    val videosResponse = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()
    val searchResponse = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()
}
