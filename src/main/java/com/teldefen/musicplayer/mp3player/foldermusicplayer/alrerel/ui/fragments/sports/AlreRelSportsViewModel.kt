package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse

/**
 * State of the sports tab (category 17, stored as item type 105); its requests are the extension
 * functions in AlreRelSportsRequests.kt.
 */
class AlreRelSportsViewModel : ViewModel() {
    val TAG: String = AlreRelSportsViewModel::class.java.simpleName
    var nextPageToken: String? = null
    var isFresh = false
    var searchQuery: String? = null
    val items = MutableLiveData<ArrayList<Items>?>()
    val videosResult = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()
    val searchVideosResult = MutableLiveData<NetworkResponse<AlreRelDataResponse>>()
}
