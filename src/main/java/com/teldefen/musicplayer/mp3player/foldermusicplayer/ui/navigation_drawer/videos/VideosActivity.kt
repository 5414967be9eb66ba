/*
 * Shows video files grouped by folder in two panels: a folder list, and a video list for the
 * chosen folder. It switches between them using the view model's isLoading flag and
 * currentFolderPath. Opening a folder sets those two fields and calls refreshContent, which asks
 * the view model for the folder's songs; the songsLiveData observer then rebuilds the video list
 * through showFolderHeader and setupVideoList. resetToFolders clears both fields and reloads the
 * folders, and the folder observer rebuilds that list and shows its panel again. Both lists read
 * the "is_list_as_grid" preference on every rebuild, so the popup toggle only has to write the key
 * and call refreshContent.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos

import prefs.PreferenceStore
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import permissions.PermissionHelper
import app.permission.dialogs.StorageCallback
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager.ScanMediaWorker
import com.google.android.exoplayer2.ExoPlayer
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.folder.FolderAdapter
import app.folder.SongFilter
import app.folder.SongListAdapter
import playback.PlaybackQueue
import listener.FolderItemListener
import listeners.PlaybackUpdateListener
import model.FolderItem
import app.ui.binding.BaseDetailBinding
import app.ui.binding.ListItemBaseBinding

/**
 * The activity is its own listener for folder and song clicks, playback row changes, storage
 * results, search text and search focus, so all of these callbacks act on the same view model
 * state.
 */
class VideosActivity : BaseActivity(), StorageCallback,
    FolderItemListener, PlaybackUpdateListener, SearchView.OnQueryTextListener,
    View.OnFocusChangeListener {

    private val videosViewModel: VideosViewModel by viewModels()
    override fun end() {}
    var logTag = "VideosActivity"
    /**
     * Null until setContentView in onCreate, so every access goes through a safe call.
     */
    private var binding: BaseDetailBinding? = null
    private var folderRecyclerView: RecyclerView? = null
    private var videoRecyclerView: RecyclerView? = null
    /**
     * Null until the first folder is opened. setupVideoList replaces it on every rebuild, so
     * search filtering and onSelectionCleared always act on the most recent instance.
     */
    private var adapter: SongListAdapter? = null

    companion object {
        const val initialIndex = 0
        const val STATIC_ID = 0

        /**
         * A true status re-sorts the open folder's songs, then the flag is reset so the same
         * change is not applied twice.
         */
        @JvmStatic
        fun onSortingChanged(activity: VideosActivity, status: Boolean?) {
            if (status == true) {
                activity.refreshContent(FragmentUpdateEnum.SORTING)
                // Writing false fires this observer again with false, which the check above
                // ignores; a null status is ignored the same way.
                activity.shareViewModel.backupDone.value = false
            }
        }
    }

    override fun onBackgroundChanged() {}

    override fun onPlayerPrepared() {}

    override fun onPlayerReleased() {}

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.videos)
        binding = DataBindingUtil.setContentView<BaseDetailBinding>(
            this@VideosActivity,
            R.layout.activity_videos
        )

        // The folder list sits in contentLayout and the video list in bottomLayout, the panels that
        // are shown for each mode.
        folderRecyclerView = binding?.leftButtonView?.recyclerView
        videoRecyclerView = binding?.rightButtonView?.recyclerView

        ScanMediaWorker.videoItems.observe(this) {}

        updateActionBar()
        loadBackgroundImages(binding?.toolbar?.imageView, null, false, null)


        // Tapping the back panel leaves the open folder, and resetToFolders hides this panel
        // again.
        binding?.progressPanel?.container?.setOnClickListener {
            resetToFolders()
        }
        // Folders load here only if permission 6 is already granted. Otherwise onResult
        // loads them once the permission is granted.
        if (PermissionHelper(
                this@VideosActivity,
                this@VideosActivity
            ).isGranted(6)
        ) {
            resetToFolders()

        }

        // Observe folders
        videosViewModel.folderItemsLiveData.observe(this) { folderItems ->
            if (folderItems.isNotEmpty()) {
                val isListAsGrid =
                    PreferenceStore.getPreferences(this@VideosActivity).getBoolean("is_list_as_grid", false)
                folderRecyclerView?.itemAnimator = null

                AppUtils.clearRecycledViews(folderRecyclerView)

                // Grid mode uses a staggered grid with a span count of 1, so both modes lay out
                // one column; the flag is also passed to the adapter.
                folderRecyclerView?.layoutManager =
                    if (isListAsGrid) StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) else LinearLayoutManager(
                        this@VideosActivity
                    )
                val groupAdapter = FolderAdapter(
                    this@VideosActivity,
                    folderItems, this@VideosActivity, isListAsGrid
                )
                folderRecyclerView?.adapter = groupAdapter

                // The panels switch here rather than in resetToFolders, so the folder panel
                // reappears only once folder data has arrived.
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.bottomLayout?.visibility = View.GONE
            }
        }
        // Observe songs for selected folder
        videosViewModel.songsLiveData.observe(this) {
            // Every emission, even an empty list, rebuilds the video list from
            // videosViewModel.songs and switches to the video panel; the emitted value itself is
            // not read.
            showFolderHeader(true)
        }

        // listen for sorting changes
        shareViewModel.backupDone.observe(this@VideosActivity) { status ->
            onSortingChanged(this@VideosActivity, status)
        }

    }

    /**
     * The function `setupVideoList` is responsible for setting up a video list and scrolling to a
     * specific position if necessary.
     */
    fun setupVideoList() {
        val isListAsGrid =
            PreferenceStore.getPreferences(this@VideosActivity).getBoolean("is_list_as_grid", false)
        // A new adapter is made on each call, and the adapter field is pointed at it so later
        // filtering and redraws reach this instance.
        adapter = SongListAdapter()
        videoRecyclerView?.itemAnimator = null

        AppUtils.clearRecycledViews(videoRecyclerView)

        videoRecyclerView?.layoutManager =
            if (isListAsGrid) StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) else LinearLayoutManager(
                this
            )
        videoRecyclerView?.adapter = adapter
        adapter?.updateSongs(
            this@VideosActivity,
            videosViewModel.songs,
            this@VideosActivity, isListAsGrid,
            TypeAdapterEnum.VIDEO_ADAPTER
        )
        adapter?.let {
            // The item count is passed as the position, one past the last row.
            it.notifyItemChanged(it.itemCount)
        }
        // The playing item's URI comes from the bound service, and it is null when there is no
        // service or no current item. Only a non-null position scrolls the list; for example, a
        // match at 12 brings row 12 into view.
        val currentPlayingSong = adapter?.findPositionByUri(
            playerService?.currentItem?.songUri
        )

        if (currentPlayingSong != null) {
            AppUtils.logDebug(
                logTag,
                "current playing song and title are  matched"
            )
            videoRecyclerView?.scrollToPosition(currentPlayingSong)
        }

    }

    override fun onSongItemClick(mainView: View, position: Int, videoList: ArrayList<MusicItem>?) {
        // The search is cleared first, so a query and an expanded search box do not remain after
        // the player opens.
        resetSearchView()
        when (mainView.id) {
            R.id.vilr_main_lay, R.id.silr_main_lay -> {
                // The tapped list and position become the service's queue, the service is started
                // and bound, and then the player screen opens. If playerService is still null, the
                // queue is not set, but the service and the player screen still start.
                playerService?.playlistState = PlaybackQueue(
                    1,
                    position,
                    videoList
                )
                startAndBindService(
                    PlayerMusicService.newIntent(
                        this,
                        true
                    )
                )
                val intent = Intent(this, VideoPlayerActivity::class.java)
                startActivity(intent)
            }

            // Grid rows follow exactly the same path as list rows.
            R.id.vigr_main_lay, R.id.sigr_main_lay -> {
                playerService?.playlistState = PlaybackQueue(
                    1,
                    position,
                    videoList
                )
                startAndBindService(
                    PlayerMusicService.newIntent(
                        this,
                        true
                    )
                )
                val intent = Intent(this, VideoPlayerActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onQueryTextSubmit(mess: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(mess: String?): Boolean {
        mess?.length!!
        // Filtering goes through SongFilter on the current video adapter; before any folder has
        // been opened the adapter is null and nothing is filtered.
        adapter?.let { SongFilter(it).filter(mess) }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.videos_menu, menu)
        searchView =
            menu.findItem(R.id.action_video_search_view)?.actionView as SearchView
        searchMenuItem = menu.findItem(R.id.action_video_search_view)
        searchView?.queryHint = getString(R.string.search_song_here)
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView?.setOnQueryTextListener(this)

        val action_video_search_view: MenuItem = menu.findItem(R.id.action_video_search_view)
        val action_video_setting: MenuItem = menu.findItem(R.id.action_video_setting)

        // The search item shows only while a folder is open, while the settings item always shows.
        // resetSearchView calls invalidateOptionsMenu, which reruns this method, so the search
        // item's visibility follows the current mode.
        lifecycleScope.launch(Dispatchers.Main) {

            action_video_search_view.isVisible = videosViewModel.isLoading
            action_video_setting.isVisible = true

        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_video_setting) {
            // Anchor view for the popup
            val anchorView = findViewById<View>(R.id.action_video_setting)

            // Inflate the sort/settings popup layout
            val binding: ListItemBaseBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.sort_setting_menu_popup_layout,
                    null,
                    false
                )

            binding.leftActions.setBackgroundColor(resources.getColor(getThemeColor()))

            // The actions row is offered only inside a folder; its click ends in
            // onSelectionCleared, which also does nothing outside one.
            if (videosViewModel.isLoading) {
                binding.actionsRow.visibility = View.VISIBLE
            } else {
                binding.actionsRow.visibility = View.GONE
            }

            val isListAsGrid = PreferenceStore.getPreferences(this@VideosActivity)
                .getBoolean("is_list_as_grid", false)
            // The label names the mode the toggle switches to: with the grid on, it offers the
            // list view, and the reverse.
            if (isListAsGrid) {
                binding.titleText.text = getString(R.string.list_view)
                binding.iconImage.setImageResource(R.drawable.ic_list)
            } else {
                binding.titleText.text = getString(R.string.grid_view)
                binding.iconImage.setImageResource(R.drawable.ic_grid)
            }

            var isShuffleModeEnabled =
                PreferenceStore.getPreferences(this@VideosActivity).getBoolean("is_shuffle_mode_enabe", false)
            // The subtitle likewise names the action a tap would take, so an enabled shuffle flag
            // shows shuffle_off.
            if (isShuffleModeEnabled) {
                binding.subtitleText?.text = getString(R.string.shuffle_off)
            } else {
                binding.subtitleText?.text = getString(R.string.shuffle_on)
            }

            // Initialize the PopupWindow
            val popupWindow = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            // The background drawable, together with isOutsideTouchable, lets a tap outside
            // dismiss the popup on platform versions that need a background for that.
            popupWindow.setBackgroundDrawable(BitmapDrawable())
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(anchorView)
            popupWindow.update()

            binding.container.setOnClickListener {
                popupWindow.dismiss()
                // The stored flag is flipped and written with commit = true, a synchronous write,
                // before the refresh below rereads the key. Inside a folder, refreshContent
                // rebuilds the video list with the new mode; outside one, it reloads the folders,
                // and their observer rebuilds the list.
                val newListAsGrid = !PreferenceStore.getPreferences(this@VideosActivity)
                    .getBoolean("is_list_as_grid", false)
                if (!newListAsGrid) {
                    PreferenceStore.getPreferences(this@VideosActivity).edit(commit = true) {
                        putBoolean("is_list_as_grid", false)
                    }
                } else {
                    PreferenceStore.getPreferences(this@VideosActivity).edit(commit = true) {
                        putBoolean("is_list_as_grid", true)
                    }
                }
                refreshContent(FragmentUpdateEnum.LIST_GRID)
            }
            binding.actionsRow.setOnClickListener {
                popupWindow.dismiss()
                this@VideosActivity?.onSelectionCleared()
            }
            binding.rightActions.setOnClickListener {
                popupWindow.dismiss()
                // The flag captured when the popup opened is flipped and stored synchronously;
                // nothing here reacts to it, and the next popup reads the new value for its
                // subtitle.
                isShuffleModeEnabled = !isShuffleModeEnabled
                if (!isShuffleModeEnabled) {
                    PreferenceStore.getPreferences(this@VideosActivity).edit(commit = true) {
                        putBoolean("is_shuffle_mode_enabe", false)
                    }
                } else {
                    PreferenceStore.getPreferences(this@VideosActivity).edit(commit = true) {
                        putBoolean("is_shuffle_mode_enabe", true)
                    }
                }
            }
        }

        // Every item, the settings item included, is also passed to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onPlayingRowChanged(prpe: PlayingRowPositionEnum?) {
        AppUtils.logDebug(logTag, " update function is ${prpe?.name}")

        // The mapping uses ordinal positions, not constant names, so reordering
        // PlayingRowPositionEnum changes which refresh runs; a null value or any other ordinal
        // does nothing. All three refresh kinds end in getFolderSongs when a folder is open, and
        // in resetToFolders when none is.
        when (prpe?.ordinal) {
            0, 1, 2 -> refreshContent(FragmentUpdateEnum.UPDATE_WITH_SCROLL)

            3, 4, 7 -> refreshContent(FragmentUpdateEnum.UPDATE)

            5 -> refreshContent(FragmentUpdateEnum.DELETE)
            else -> {}
        }
    }

    override fun onSelectionCleared() {
        when {
            videosViewModel.isLoading -> {
                // Runs only inside a folder, and redraws every row of the current adapter.
                adapter?.notifyDataSetChanged()
            }

            else -> {}
        }
    }

    override fun onFolderItemClick(
        mainView: View,
        item: FolderItem,
        faplice: FolderAlbumPlayLIstClickEnum?,
    ) {
        // Items without a path are ignored, which leaves the current mode unchanged.
        val folderPath = item.path ?: return

        // Both fields must be set before refreshContent, which would otherwise fall back to
        // resetToFolders. resetSearchView runs last, so the rebuilt menu already sees folder mode
        // and shows the search item.
        videosViewModel.isLoading = true
        videosViewModel.currentFolderPath = folderPath
        refreshContent(FragmentUpdateEnum.SCAN)
        resetSearchView()
    }

    fun resetSearchView() {
        // The menu is rebuilt, then the search is collapsed and emptied; emptying the query goes
        // through onQueryTextChange and refilters with an empty string.
        invalidateOptionsMenu()
        searchMenuItem?.collapseActionView()
        searchView?.setQuery("", false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to a new PermissionHelper built with this activity as both arguments; request
        // code 6 is handled in onResult.
        PermissionHelper(this, this).onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    override fun onResult(requestCode: Int) {
        when (requestCode) {
            // Granting code 6 after start-up loads the folders that onCreate skipped.
            6 -> resetToFolders()
            else -> {}
        }
    }

    fun refreshContent(fue: FragmentUpdateEnum) {
        // Any refresh outside an open folder, or with an empty path, just reloads the folders.
        if (!videosViewModel.isLoading || !AppUtils.isStringNotEmpty(videosViewModel.currentFolderPath)) {
            resetToFolders()
            return
        }
        // Inside a folder, SCAN or an empty song list reloads the songs; with an empty list, even
        // SORTING and LIST_GRID reload instead. LIST_GRID with songs only rebuilds the list from
        // the songs already held, SORTING re-sorts them in the view model, and every other kind
        // reloads.
        if (fue == FragmentUpdateEnum.SCAN || videosViewModel.songs.size == 0) {
            videosViewModel.getFolderSongs(this@VideosActivity)
        } else if (fue == FragmentUpdateEnum.LIST_GRID) {
            this@VideosActivity?.showFolderHeader(true)
        } else if (fue == FragmentUpdateEnum.SORTING) {
            videosViewModel.doApplyingSorting(this@VideosActivity)
        } else {
            videosViewModel.getFolderSongs(this@VideosActivity)
        }

        AppUtils.logDebug(logTag, " call => ${fue.name} ")

    }

    fun showFolderHeader(b: Boolean) {
        // The video list is rebuilt first, then its panel and the back panel are shown in place of
        // the folder panel.
        setupVideoList()
        binding?.progressPanel?.titleText?.text = getString(R.string.go_back_on_folder_list)
        binding?.bottomLayout?.visibility = View.VISIBLE
        binding?.contentLayout?.visibility = View.GONE
        binding?.progressPanel?.container?.visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        // Inside a folder, up returns to the folder list via onBackPressed, and the base handler
        // still runs afterwards.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {
    }

    override fun onBackPressed() {
        when {
            // Back first leaves an open folder, and uses the default behaviour only when no folder
            // is open.
            videosViewModel.isLoading -> {
                resetToFolders()
            }

            else -> super.onBackPressed()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus collapses the search and clears it, which refilters the list through
        // onQueryTextChange with an empty query.
        if (!hasFocus) {
            searchMenuItem?.collapseActionView()
            searchView?.setQuery("", false)
        }
    }

    fun resetToFolders() {
        // Clearing isLoading and currentFolderPath first makes any later refreshContent call stay
        // on the folder list.
        videosViewModel.apply {
            isLoading = false
            currentFolderPath = null
        }

        // Only the back panel is hidden here. The panels swap in the folderItemsLiveData observer,
        // so the video panel stays visible until getFolders delivers a non-empty list.
        binding?.progressPanel?.container?.visibility = View.GONE

        // getFolders runs in lifecycleScope, so the coroutine is cancelled with the activity's
        // lifecycle.
        lifecycleScope.launch {
            videosViewModel.apply {
                getFolders(this@VideosActivity)
            }

        }

    }


}
