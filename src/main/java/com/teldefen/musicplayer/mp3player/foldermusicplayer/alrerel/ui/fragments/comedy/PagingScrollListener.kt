package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

import androidx.recyclerview.widget.LinearLayoutManager
import app.scroll.EndlessScrollListener

/** Loads the comedy tab's next page (of the chart, or of the search while one is shown). */
class PagingScrollListener(layoutManager: LinearLayoutManager, private val fragment: AlreRelComedyFragment) :
    EndlessScrollListener(layoutManager) {
    override fun onLoadMore() {
        val token = fragment.viewModel.pageToken
        if (token.isNullOrEmpty()) return
        val query = fragment.viewModel.searchQuery
        if (query.isNullOrEmpty()) fragment.loadVideos(token, false) else fragment.searchVideos(query, token, false)
    }
}
