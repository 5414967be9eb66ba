package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.recent_play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items

/** State of the recent-play tab: the played videos (item type 108) read from the database. */
class YTubeRecentPlayViewModel : ViewModel() {
    val recentPlays = MutableLiveData<List<Items>>()
    var refreshing = false

    fun setVideos(refreshing: Boolean) {
        this.refreshing = refreshing
    }
}
