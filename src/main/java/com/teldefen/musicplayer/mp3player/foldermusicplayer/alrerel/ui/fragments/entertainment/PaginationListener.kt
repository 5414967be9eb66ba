package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import androidx.recyclerview.widget.LinearLayoutManager
import app.scroll.EndlessScrollListener

/** Loads the entertainment tab's next page (of the chart, or of the search while one is shown). */
class PaginationListener(layoutManager: LinearLayoutManager, private val fragment: AlreRelEntertainmentFragment) :
    EndlessScrollListener(layoutManager) {
    override fun onLoadMore() {
        val token = fragment.viewModel.pageToken
        if (token.isNullOrEmpty()) return
        val query = fragment.viewModel.searchQuery
        if (query.isNullOrEmpty()) fragment.getVideos(token, false) else fragment.searchVideos(query, token, false)
    }
}
