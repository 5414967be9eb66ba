package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import androidx.recyclerview.widget.LinearLayoutManager
import app.scroll.EndlessScrollListener

/** Loads the music tab's next page (of the chart, or of the search while one is shown). */
class PaginationScrollListener(layoutManager: LinearLayoutManager, private val fragment: AlreRelMusicFragment) :
    EndlessScrollListener(layoutManager) {
    override fun onLoadMore() {
        val token = fragment.viewModel.pageToken
        if (token.isNullOrEmpty()) return
        val query = fragment.viewModel.searchQuery
        if (query.isNullOrEmpty()) fragment.fetchVideos(token, false) else fragment.search(query, token, false)
    }
}
