/*
 * Shows the song the player service is playing, with its art and title, and the service's playlist
 * as a list that can be searched, tapped to play, and acted on through a per-song menu. Two
 * ShareViewModel values drive the screen. Each currentSong status rebuilds the list and then shows
 * the song. playMode and the hasPendingDelete flag pick whether the list container or the info
 * layout is visible. The list and the player controls are filled only once onServiceBound hands
 * over the ExoPlayer and service. Menu choices arrive as enum ordinals in onMenuAction, and delete
 * confirmations return through the dialog callbacks.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player

import app.folder.SongFilter
import app.folder.SongListAdapter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.repository.AppRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.MusicItemBinding2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.MenuAction
import callbacks.DialogActionListener
import listeners.PlaybackUpdateListener
import playback.PlaybackStatus
import app.permission.dialogs.StorageCallback
import permissions.PermissionHelper
import prefs.PreferenceStore as PreferenceUtils

/**
 * The activity is its own listener for the search view, its focus changes, player events, storage
 * permission results and confirm dialogs. It also passes itself to SongListAdapter.updateSongs, so
 * row taps and row menu choices come back to onSongItemClick and onMenuAction.
 */
class PlayerActivity : BaseActivity(), PlaybackUpdateListener, View.OnFocusChangeListener,
    SearchView.OnQueryTextListener, Player.Listener, StorageCallback, DialogActionListener {
    private var binding: MusicItemBinding2? = null
    /**
     * Taken from the footer include once the layout is bound; it is replaced neither when the
     * adapter is rebuilt nor when the layout manager is swapped.
     */
    private var recyclerView: RecyclerView? = null
    private var rotateAnimation: Animation? = null
    private var adapter: SongListAdapter? = null
    /**
     * Last status shown; the pm_setting popup reads its position and song, both null until a first
     * status arrives.
     */
    private var popupData: PlaybackStatus? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Kept together with listenedPlayer so the listener is removed from the exact player it was
     * added to, on rebinding or destroy.
     */
    private var playerListener: Player.Listener? = null
    private var listenedPlayer: ExoPlayer? = null
    /**
     * Activity-scoped ShareViewModel; hasPendingDelete and pendingDeleteItem here are read by the
     * menu, visibility and delete paths.
     */
    private val viewModelLazy by viewModels<ShareViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Player"
        // Must run before the binding's include views are read on the next line, or recyclerView
        // stays null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        recyclerView = binding?.footerInclude?.recyclerView
        setSupportActionBar(findViewById(R.id.ap_toolbar))
        updateActionBar()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        binding?.controlsLayout?.setBackgroundColor(resources.getColor(getThemeColor()))
        // Rebuilding the list before showPlayingSong means the scroll lands on the new adapter;
        // refreshSongList also clears pendingDeleteItem on every emission.
        viewModelLazy.currentSong.observe(this) { status ->
            refreshSongList(this)
            showPlayingSong(status)
        }
        // Play mode changes only re-apply the container and info visibility.
        viewModelLazy.playMode.observe(this) { updatePlaylistVisibility() }
        AppUtils.addSavedActivity(this, "PlayerActivity")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.player_menu, menu)
        if (menu != null) {
            // The action view is cast without a null check, so the menu resource must give this
            // item a SearchView.
            searchView = menu.findItem(R.id.pm_action_search_song_view)?.actionView as SearchView
            searchMenuItem = menu.findItem(R.id.pm_action_search_song_view)
            searchView?.queryHint = resources?.getString(R.string.search_song_here)
            searchView!!.setOnQueryTextFocusChangeListener(this)
            searchView!!.setOnQueryTextListener(this)
        }
        val searchBarItem: MenuItem = menu!!.findItem(R.id.pm_action_search_song_view)
        val equalizerItem: MenuItem = menu.findItem(R.id.pm_equalizer)
        val playlistItem: MenuItem = menu.findItem(R.id.pm_playlist)
        val settingItem: MenuItem = menu.findItem(R.id.pm_setting)
        // Sets visibility from hasPendingDelete: when true, search shows, the equalizer hides and
        // pm_playlist gets the cd-rom icon; when false, search hides, the equalizer shows and the
        // playlist-play icon is used.
        lifecycleScope.launch(Dispatchers.Main) {
            if (searchBarItem != null && equalizerItem != null && playlistItem != null && settingItem != null) {
                if (viewModelLazy.hasPendingDelete) {
                    searchBarItem.isVisible = true
                    equalizerItem.isVisible = false
                    playlistItem.setIcon(R.drawable.ic_action_cd_rom)
                } else {
                    searchBarItem.isVisible = false
                    equalizerItem.isVisible = true
                    playlistItem.setIcon(R.drawable.ic_action_playlist_play)
                }
                settingItem.isVisible = true
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.pm_playlist) {
            // Flips the flag, then invalidateOptionsMenu makes onCreateOptionsMenu run again so
            // the icons follow the new value.
            viewModelLazy.hasPendingDelete = !viewModelLazy.hasPendingDelete
            updatePlaylistVisibility()
            invalidateOptionsMenu()
            // Collapsing search and clearing its text keeps a filter from one view from lingering
            // after the switch.
            searchMenuItem?.collapseActionView()
            searchView?.setQuery("", false)
        } else if (item.itemId == R.id.pm_setting) {
            // The toolbar view with the menu item's id is the popup's anchor.
            val popupMenuView: View = this@PlayerActivity.findViewById(R.id.pm_setting)
            val id = popupData?.position
            var musicItem: MusicItem? = null
            if (popupData != null) {
                musicItem = popupData!!.musicItem
            }
            lifecycleScope.launch(Dispatchers.Main) {
                showBaseSettingMenuPopup(popupMenuView, id, musicItem, false, this@PlayerActivity)
            }
        } else if (item.itemId == R.id.pm_equalizer) {
            // Request code 16 identifies this request; when isGranted is false nothing more
            // happens here, and onResult is empty.
            if (PermissionHelper(this, this).isGranted(16)) {
                if (playerService?.equalizer != null) {
                    val intent = Intent(this, EqualizerActivity::class.java)
                    startActivity(intent)
                } else {
                    val str = getString(R.string.please_play_song_for_enable_equalizer)
                    showToast(str)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView perform its default submit action; filtering happens
        // only as text changes.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val length = newText?.length
        // When newText is null, no filter runs. An empty query is passed to the filter as well,
        // so the list shows every song again.
        if (length != null) {
            if (adapter != null) {
                // A new SongFilter is built on the current adapter for every text change.
                val songFilter = SongFilter(adapter!!)
                songFilter.filter(newText)
            }
        }
        return false
    }

    override fun onSongItemClick(view: View, position: Int, musicItems: ArrayList<MusicItem>) {
        // The position is checked against the clicked list, and again against the service playlist
        // before starting playback.
        if (position < musicItems.size) {
            playerService?.let { service ->
                service.currentIndex = position
                AppUtils.logDebug(
                    service.logTag,
                    "position is $position and size is ${service.playlistState?.items?.size} and title is ${service.playlistState?.items?.get(
                        position
                    )?.title} and uri is ${service.playlistState?.items?.get(position)?.songUri}"
                )
                if ((service.playlistState?.items?.size ?: 0) > position) {
                    // Playback restarts only for a different song; tapping the playing song just
                    // shows a long toast.
                    if (!service.isCurrentlyPlaying(service.playlistState?.items?.get(position))) {
                        service.currentItem = service.playlistState?.items?.get(position)
                        // Prepares without starting at 0 ms, seeks to the start, then reads the
                        // player's audio session id so effects attach to the new session. Repeat
                        // and shuffle are re-applied last.
                        service.prepareMediaSource(false, 0L)
                        service.seekToCurrentItem(0.0f)
                        service.audioSessionId = service.player.audioSessionId
                        service.setupAudioEffects(service.audioSessionId)
                        service.applyRepeatMode()
                        service.restoreShuffleMode()
                    } else {
                        val application = service.application
                        val string = service.getString(R.string.song_is_already_running)
                        AppUtils.showToast(application, string, ToastEnum.LONG)
                    }
                }
            }
        }
    }

    /**
     * A null list returns early and keeps the previous adapter; otherwise a new adapter replaces
     * the old one each call.
     */
    private fun setupSongList(musicItems: ArrayList<MusicItem>?) {
        if (musicItems != null) {
            // Mode 0 is the private preferences mode; the file is named by the app_name string and
            // the grid flag defaults to false.
            val sp: SharedPreferences = getSharedPreferences(this.getString(R.string.app_name), 0)
            val isListGrid = sp.getBoolean("is_list_as_grid", false)
            adapter = SongListAdapter()
            // Clearing the animator and recycled views stops old rows from being animated or
            // reused with the new adapter.
            recyclerView?.itemAnimator = null
            AppUtils.clearRecycledViews(recyclerView)
            if (isListGrid) {
                // A span count of 1 makes the grid a single vertical column.
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                recyclerView?.layoutManager = staggeredGridLayoutManager
            } else {
                recyclerView?.layoutManager = LinearLayoutManager(this)
            }
            recyclerView?.adapter = adapter
            adapter?.updateSongs(this, musicItems, this, isListGrid, TypeAdapterEnum.PLAYER_ADAPTER)
            // The position notified is the item count, one past the last row.
            adapter?.let { it.notifyItemChanged(it.itemCount) }
        }
    }

    /**
     * Shows the playing song: its art and title, the art as background, and the queue scrolled to
     * it. popupData keeps the status for the song options of pm_setting.
     */
    private fun showPlayingSong(status: PlaybackStatus?) {
        popupData = status
        // Background and header art are loaded even when the status or its song is null.
        loadBackgroundImages(binding?.headerInclude?.imageView, null, true, status?.musicItem)
        status?.musicItem?.let { binding?.setMusicItem(it) }
        // A null status or position returns here, after art and title are updated, so no scroll
        // happens.
        val position = status?.position ?: return
        // Stopped and paused leave the list where it is; every other mode, including none,
        // scrolls to the playing position.
        if (status.playMode != MusicPlayEnum.STOP && status.playMode != MusicPlayEnum.PAUSED) {
            recyclerView?.scrollToPosition(position)
        }
    }

    /**
     * When hasPendingDelete is true the list container is hidden and the info layout shown; when
     * false, the reverse.
     */
    private fun updatePlaylistVisibility() {
        if (viewModelLazy.hasPendingDelete) {
            binding?.container?.visibility = View.GONE
            binding?.infoLayout?.visibility = View.VISIBLE
        } else {
            binding?.container?.visibility = View.VISIBLE
            binding?.infoLayout?.visibility = View.GONE
        }
    }

    /**
     * Called once the service is bound; until then the list is empty and the controls have no
     * player.
     */
    override fun onServiceBound(player: ExoPlayer, playerService: PlayerMusicService?) {
        val items = playerService?.playlistState?.items
        setupSongList(items)
        updatePlaylistVisibility()
        // The rotation is reloaded on each bind and only started while BaseActivity.isAppActive is
        // true.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        if (BaseActivity.isAppActive) {
            binding?.albumImage?.startAnimation(rotateAnimation)
        } else {
            binding?.albumImage?.clearAnimation()
        }
        binding?.playerControls?.player = player
        // Removing the listener from the previously bound player first keeps repeated binds from
        // stacking listeners.
        playerListener?.let { listenedPlayer?.removeListener(it) }
        listenedPlayer = player
        playerListener = PlayerEventListener(player, this).also { player.addListener(it) }
    }

    override fun onDestroy() {
        // The listener is detached before super so the player no longer calls into a destroyed
        // activity.
        playerListener?.let { listenedPlayer?.removeListener(it) }
        playerListener = null
        listenedPlayer = null
        super.onDestroy()
    }

    override fun onMenuAction(result: MenuAction?) {
        if (result == null) return
        // The branch is chosen by MenuActionEnum ordinal, so reordering that enum changes which
        // action runs; a service that is not a MenuActionEnum throws on the cast.
        when ((result.service as MenuActionEnum).ordinal) {
            0 -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    // doFavorite runs on the IO dispatcher; a null song leaves the coroutine
                    // before any toast.
                    val ref = Ref.IntRef()
                    val appRepository = AppRepository(application)
                    ref.element = appRepository.doFavorite(result.data ?: return@launch)
                    withContext(Dispatchers.Main) {
                        // A result of 1 means removed and 2 means added; any other value shows no
                        // toast but still refreshes the rows.
                        if (ref.element == 1) {
                            showToast(getString(R.string.remove_this_song_from_favorite_list_successfully))
                        } else if (ref.element == 2) {
                            showToast(getString(R.string.added_this_song_in_favorite_list_successfully))
                        }
                        // Reported as FAVORITE, which onPlayingRowChanged maps by its ordinal.
                        onPlayingRowChanged(PlayingRowPositionEnum.FAVORITE)
                    }
                }
            }

            1 -> result.data?.let { showAddToPlaylistDialog(it) }
            2 -> {
                val musicItem = result.data
                musicItem?.let {
                    // An empty playListName takes the song out of its playlist once the view model
                    // saves it.
                    it.playListName = ""
                    viewModelLazy.updateItem(it)
                    showToast(getString(R.string.remove_from_playlist) + " " + getString(R.string.alert_title_success))
                }
            }

            3 -> {
                lifecycleScope.launch {
                    // Run in lifecycleScope, so it stops if the activity is destroyed.
                    playerService?.addToPlayNext(result.data)
                }
            }

            4 -> {
                playerService?.addToQueue(result.data)
            }

            5 -> {
                val musicItem = result.data
                val songUri = musicItem?.songUri
                val title = musicItem?.title
                // A null title is passed as the text "null".
                AppUtils.shareAudio(this, songUri, title.toString())
            }

            6 -> {
                // The song is passed as dialog data; a positive click on DELETE_SONG later hands
                // it to deleteSong.
                showConfirmDialog(
                    getString(R.string.are_you_sure),
                    getString(R.string.delete_this_song),
                    getString(R.string.yes),
                    getString(R.string.no),
                    true,
                    this,
                    DialogTypeEnum.DELETE_SONG,
                    result.data
                )
            }

            7 -> {
                val storagePermission = PermissionHelper(this, this)
                // Request codes 8 and 9 tell the permission callback which cutter mode asked; the
                // last cutter argument is 1 (ringtone maker) for code 8 and 2 (cutter) for code 9.
                if (storagePermission.isGranted(8)) {
                    val musicItem = result.data
                    musicItem?.let {
                        AppUtils.openMp3Cutter(this, it.songRealPath, 1, false)
                    }
                }
            }

            8 -> {
                val storagePermission = PermissionHelper(this, this)
                if (storagePermission.isGranted(9)) {
                    val musicItem = result.data
                    musicItem?.let {
                        AppUtils.openMp3Cutter(this, it.songRealPath, 2, false)
                    }
                }
            }
        }
    }

    override fun onPlayingRowChanged(prpe: PlayingRowPositionEnum?) {
        // Branches by PlayingRowPositionEnum ordinal: 5 rebuilds the whole list, 0 to 4 and 7
        // redraw the last row, and 6, other values and null do nothing.
        when (prpe?.ordinal) {
            5 -> {
                setupSongList(playerService?.playlistState?.items)
            }

            0, 1, 2, 3, 4, 7 -> {
                notifyLastItemChanged(playerService?.playlistState?.items)
            }
        }
    }

    private fun notifyLastItemChanged(musicItems: ArrayList<MusicItem>?) {
        if (musicItems != null) {
            recyclerView?.itemAnimator = null
            // Uses the service playlist's size, not the adapter's count; with 10 songs row 9 is
            // redrawn.
            adapter?.notifyItemChanged(musicItems.size - 1)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus collapses the search and clears the query.
        if (!hasFocus) {
            searchMenuItem?.collapseActionView()
            searchView?.setQuery("", false)
        }
    }

    override fun onBackgroundChanged() {
        // rotateAnimation is null until the first service bind.
        binding?.albumImage?.startAnimation(rotateAnimation)
    }

    override fun onSelectionCleared() {
        binding?.albumImage?.clearAnimation()
    }

    override fun onPlayerReleased() {
        binding?.albumImage?.clearAnimation()
    }

    override fun onPlayerPrepared() {}

    override fun end() {}

    override fun onPositionDiscontinuity(reason: Int) {}

    // The permission was asked for by a menu choice, which the user repeats once it is granted.
    override fun onResult(requestCode: Int) {}

    override fun onSupportNavigateUp(): Boolean {
        // Navigating up behaves like back, then the result of super is returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 21 with RESULT_OK removes pendingDeleteItem from playback, on the IO
        // dispatcher. A currentSong emission clears that item, so one arriving first leaves
        // nothing to remove.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            lifecycleScope.launch(Dispatchers.IO) {
                val pendingItem = viewModelLazy.pendingDeleteItem
                pendingItem?.let {
                    viewModelLazy.removeFromPlayback(this@PlayerActivity, it, playerService)
                }
            }
        }
    }

    override fun onDialogPositiveClick(dialog: DialogInterface?, dialogType: DialogTypeEnum?, data: Any?) {
        dialog?.dismiss()
        if (dialogType == DialogTypeEnum.DELETE_SONG) {
            // Data that is not a MusicItem is ignored after the dialog closes.
            val musicItem = data as? MusicItem
            musicItem?.let {
                viewModelLazy.deleteSong(this, it, playerService)
            }
        }
    }

    override fun onDialogNegativeClick(dialog: DialogInterface?, dialogType: DialogTypeEnum?) {
        dialog?.dismiss()
    }

    override fun onDialogCancelled(dialog: DialogInterface?, dialogType: DialogTypeEnum?) {
        dialog?.dismiss()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        /**
         * Kept in the companion but takes the activity, reaching its private view model and list
         * setup through with(activity).
         */
        fun refreshSongList(activity: PlayerActivity) {
            with(activity) {
                viewModelLazy.pendingDeleteItem = null
                val musicItems = this.playerService?.playlistState?.items
                activity.setupSongList(musicItems)
            }
        }
    }

    /**
     * Mirrors the player's repeat and shuffle changes into preferences; with a null activity the
     * player is still updated but nothing is saved.
     */
    inner class PlayerEventListener(private val player: ExoPlayer, private val activity: PlayerActivity?) :
        Player.Listener {
        override fun onRepeatModeChanged(repeatMode: Int) {
            // Values 0, 1 and 2 are the player's off, one and all modes; 5 is treated as all and
            // stored as 2. Any other value is neither applied nor stored.
            when (repeatMode) {
                0 -> {
                    player.repeatMode = Player.REPEAT_MODE_OFF
                    activity?.let { PreferenceUtils.getEditor(it).putInt("repeat_modes", 0).apply() }
                }

                1 -> {
                    player.repeatMode = Player.REPEAT_MODE_ONE
                    activity?.let { PreferenceUtils.getEditor(it).putInt("repeat_modes", 1).apply() }
                }

                5, 2 -> {
                    player.repeatMode = Player.REPEAT_MODE_ALL
                    activity?.let { PreferenceUtils.getEditor(it).putInt("repeat_modes", 2).apply() }
                }
            }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            // Writes the reported value back to the player, then stores it under the
            // is_shuffle_mode_enabe key.
            player.shuffleModeEnabled = shuffleModeEnabled
            activity?.let {
                PreferenceUtils.getEditor(it).putBoolean("is_shuffle_mode_enabe", shuffleModeEnabled).apply()
            }
        }
    }
}
