/*
 * Song rows come from ShareViewModel.musicItems, and each emission builds a new SongListAdapter
 * with this activity as its playback listener. Typing in the search view runs a SongFilter over
 * the current adapter. A tap on a song sends its real path, together with the
 * arg_mp3_cutter_ringtone extra of the starting intent, to AppUtils.openMp3Cutter. When the search
 * field loses focus, the action view collapses and the query is cleared.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BackgroundAndRecycleBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import listeners.PlaybackUpdateListener
import app.folder.SongFilter
import app.folder.SongListAdapter
import java.util.ArrayList

/**
 * This activity displays all songs to choose one for the mp3 cutter
 */
class Mp3CutterSongsActivity : BaseActivity(), PlaybackUpdateListener,
    SearchView.OnQueryTextListener,
    View.OnFocusChangeListener {
    private var songAdapter: SongListAdapter? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var binding: BackgroundAndRecycleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mp3_cutter_songs)
        // songRecyclerView is declared lower in the class but is a plain property, so it already
        // exists when onCreate runs.
        songRecyclerView = binding?.recycleView?.recyclerView
        updateActionBar()
        loadBackgroundImages(binding?.backgroundImage?.imageView, null, false, null)

        songRecyclerView?.layoutManager = LinearLayoutManager(this)
        // The viewModels() delegate is lazy, so the view model is created on this first access,
        // scoped to this activity.
        viewModel.musicItems.observe(this) { list: List<MusicItem> ->
            songAdapter = SongListAdapter()
            songAdapter?.updateSongs(
                this,
                ArrayList(list),
                this@Mp3CutterSongsActivity,
                false,
                null
            )
            songRecyclerView?.adapter = songAdapter
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Text typed before the first list arrives, while no adapter exists yet, is not filtered.
        if (newText == null || songAdapter == null) return false
        val songFilter =
            SongFilter(
                songAdapter!!
            )
        // A new SongFilter wraps the current adapter on every change, so the activity keeps no
        // filter between keystrokes.
        songFilter.filter(newText)
        return false
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * itemPosition indexes the playlist passed in, the adapter's full list even while filtered.
     */
    override fun onSongItemClick(view: View, itemPosition: Int, playlist: ArrayList<MusicItem>) {
        val musicItem: MusicItem? = playlist.get(itemPosition)
        musicItem?.let {
            // The ringtone argument falls back to 0 when the starting intent did not set
            // arg_mp3_cutter_ringtone.
            AppUtils.openMp3Cutter(
                this,
                it.songRealPath,
                intent.getIntExtra(
                    "arg_mp3_cutter_ringtone",
                    0
                ),
                false
            )
        }
    }

    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {}
    private var songRecyclerView: RecyclerView? = null
    val viewModel: ShareViewModel by viewModels()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.mp3_cutter_song_menu, menu)
        searchView =
            menu.findItem(R.id.action_mp3_cutter_search_view)?.actionView as SearchView
        searchMenuItem = menu.findItem(R.id.action_mp3_cutter_search_view)
        searchView?.queryHint =
            getString(R.string.search_song_here)
        // Both listeners are this activity: focus changes reach onFocusChange and text changes
        // reach onQueryTextChange.
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView?.setOnQueryTextListener(this)
        return true
    }

    /**
     * Collapses the search view and clears the search field when it loses focus
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (searchMenuItem != null) (searchMenuItem as MenuItem).collapseActionView()
            // Setting an empty query also triggers onQueryTextChange with "", which runs the
            // filter once more with empty text.
            if (searchView != null) searchView!!.setQuery("", false)
        }
    }

}
