/*
 * Shows the saved playlists as a list and, when one is opened, its songs, switching between the
 * two list layouts inside one binding. The view model's isLoading and playlistName fields mark
 * whether a playlist is open: resetToFolders clears them and reloads the playlists, while a
 * playlist click sets them and calls handleUpdate with SCAN to load its songs. LiveData observers
 * registered in onActivityCreated draw the playlists into the first list and the songs into the
 * second through showContent. handleUpdate maps each update kind from elsewhere in the app to a
 * reload, rebuild, sort or filter. Most methods act only after onActivityCreated has set
 * mainActivity.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist

import app.folder.SongFilter
import app.folder.SongListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import app.ui.binding.GoBackListBinding
import listener.FolderItemListener
import app.folder.adapter.FolderAdapter
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PlaybackUpdateListener
import model.FolderItem
import playback.PlaybackQueue
import prefs.PreferenceStore
import java.util.ArrayList

/**
 * Receives row clicks from the playlist adapter through FolderItemListener and song clicks from
 * SongListAdapter, which is given this fragment in updateSongs.
 */
class PlaylistFragment : Fragment(), FolderItemListener,
    PlaybackUpdateListener {
    /**
     * Playlist rows, taken from the first list in the binding in onCreateView.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Song rows of the open playlist, taken from the second list in the binding.
     */
    private var songRecyclerView: RecyclerView? = null
    private var binding: GoBackListBinding? = null
    private var songAdapter: SongListAdapter? = null
    /**
     * Stays null until onActivityCreated, so calls made before then fall through the
     * mainActivity?.apply guards and do nothing.
     */
    @JvmField
    var mainActivity: MainActivity? = null
    val playlistViewModel: PlaylistViewModel by viewModels()
    val shareViewModel: ShareViewModel by activityViewModels()
    private var tag = PlaylistFragment::class.java.simpleName

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Builds a new adapter and layout manager on every call, so a change to the list/grid
     * preference is applied here; it does nothing while mainActivity is null.
     */
    fun setupList() {
        mainActivity?.apply {
            val gridApplied = activity?.let {
                PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
            } ?: false
            songAdapter = SongListAdapter()
            // Removing the item animator stops change animations from running each time the whole
            // song list is replaced.
            songRecyclerView?.itemAnimator = null
            AppUtils.clearRecycledViews(songRecyclerView)
            // Grid mode here uses a staggered grid with one span, so songs remain in a single
            // column; the grid flag is also passed to updateSongs.
            val gridLayoutManager: RecyclerView.LayoutManager = if (gridApplied) {
                StaggeredGridLayoutManager(
                    1, StaggeredGridLayoutManager.VERTICAL
                )
            } else {
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
            songRecyclerView?.layoutManager = gridLayoutManager
            songRecyclerView?.adapter = songAdapter
            songAdapter?.updateSongs(
                activity, playlistViewModel.songs,
                this@PlaylistFragment, gridApplied, TypeAdapterEnum.SONG_ADAPTER
            )
            songAdapter?.let { it.notifyItemChanged(it.itemCount) }
            scrollToPlayingSong()

        }
    }

    /**
     * Finds the adapter position of the song the player service is playing by matching its URI;
     * when that lookup gives null, the list does not scroll.
     */
    private fun scrollToPlayingSong() {
        val pair = songAdapter?.findPositionByUri(
            mainActivity?.playerService
                ?.currentItem?.songUri
        )
        pair?.let {
            AppUtils.logDebug(tag, "current playing song and title are  matched")
            songRecyclerView?.scrollToPosition(it)
        }
    }

    /**
     * On a new view, an open playlist with no cached songs is scanned, and with no open playlist
     * an empty playlist cache is reloaded. Otherwise nothing loads here, and the observers below
     * redraw from the data the LiveData already holds, because a new observer receives the latest
     * value.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? MainActivity)?.let {
            mainActivity = it
            if (playlistViewModel.isLoading && AppUtils.isStringNotEmpty(playlistViewModel.playlistName)) {
                if (playlistViewModel.songs.size == 0) {
                    handleUpdate(FragmentUpdateEnum.SCAN, null)
                }
            } else if (playlistViewModel.playlists.size == 0) {
                resetToFolders()
            }
        }
        // Each emission replaces both the layout manager and the FolderAdapter. Grid mode uses two
        // spans here, while setupList uses one for songs.
        playlistViewModel.playlistsData.observe(viewLifecycleOwner) { items ->
            binding?.firstLayout?.visibility = View.VISIBLE
            binding?.secondLayout?.visibility = View.GONE
            mainActivity?.let {
                // The folder rows follow the list/grid preference, like the song rows.
                val isGrid = PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
                recyclerView?.layoutManager = if (isGrid) StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) else LinearLayoutManager(it)
                recyclerView?.adapter = FolderAdapter(it, items, this, isGrid, FolderAlbumPlayListEnum.PLAYLIST_ENUM)
            }
        }
        // Passing false reuses the existing song adapter when there is one, so a new song list
        // refreshes the rows without building a new layout manager.
        playlistViewModel.songsData.observe(viewLifecycleOwner) {
            showContent(false)
        }
        // Any change to the stored playlist names reloads the playlist list, unless a playlist is
        // open, so browsing its songs is not interrupted. This observer is tied to the view
        // lifecycle.
        AppDatabase.getDataBase(requireActivity().application)!!.musicDao().getPlaylistNameList()
            ?.observe(viewLifecycleOwner) {
                if (!playlistViewModel.isLoading) {
                    resetToFolders()
                }
            }
    }

    /**
     * Clears the open-playlist state before loading, so the playlist-name observer and
     * handleUpdate also treat the fragment as showing the playlist list. The load runs on the IO
     * dispatcher.
     */
    fun resetToFolders() {
        playlistViewModel.isLoading = false
        playlistViewModel.playlistName = null
        binding?.goBackLayout?.container?.visibility = View.GONE
        mainActivity?.apply {
            playlistViewModel.viewModelScope.launch(Dispatchers.IO) { playlistViewModel.getFolders(this@apply) }
        }
    }

    /**
     * Example: SEARCH with a query filters the current adapter, but SEARCH with a null query only
     * logs. Any kind not handled below reloads the songs. With no playlist open, every kind
     * returns to the playlist list.
     */
    fun handleUpdate(fue: FragmentUpdateEnum, query: String?) {
        mainActivity?.apply {
            // Without an opened playlist every update goes back to the playlist list
            if (!playlistViewModel.isLoading || !AppUtils.isStringNotEmpty(playlistViewModel.playlistName)) {
                resetToFolders()
            } else {
                // An empty song list forces a reload whatever the kind, so a SEARCH or SORTING
                // request on an empty playlist reloads it instead.
                if (fue == FragmentUpdateEnum.SCAN || playlistViewModel.songs.size == 0) {
                    playlistViewModel.getFolderSongs(this)
                } else {
                    if (fue == FragmentUpdateEnum.LIST_GRID) {
                        showContent(true)
                    } else if (fue == FragmentUpdateEnum.DELETE) {
                        playlistViewModel.getFolderSongs(this)
                    } else if (fue == FragmentUpdateEnum.UPDATE) {
                        showContent(false)
                    } else if (fue == FragmentUpdateEnum.UPDATE_WITH_SCROLL) {
                        showContent(false)
                        scrollToPlayingSong()
                    } else if (fue == FragmentUpdateEnum.PAGER_SWAP) {
                        showContent(true)
                    } else if (fue == FragmentUpdateEnum.SORTING) {
                        // Sorting runs on the IO dispatcher, off the main thread.
                        playlistViewModel.viewModelScope.launch(Dispatchers.IO) { playlistViewModel.doApplyingSorting(this@apply) }
                    } else {
                        if (fue == FragmentUpdateEnum.SEARCH) {
                            query?.let {
                                // The filter wraps the current adapter; without an adapter nothing
                                // is filtered.
                                val i = songAdapter?.let { it1 -> SongFilter(it1) }
                                i?.filter(it)
                            }
                        } else {
                            playlistViewModel.getFolderSongs(this)
                        }
                    }
                }
                AppUtils.logDebug(tag, " call => ${fue.name} ")

            }
        }

    }

    /**
     * Passing true, or having no adapter yet, rebuilds everything through setupList. Otherwise
     * only the song data is pushed into the existing adapter.
     */
    private fun showContent(isFinishAdapter: Boolean) {
        mainActivity?.apply {
            if (isFinishAdapter || songAdapter == null) {
                setupList()
            } else {
                // This path reads the grid flag from the SharedPreferences named by the app_name
                // string, while setupList reads it through PreferenceStore.
                val sharedPref = getSharedPreferences(
                    getString(R.string.app_name),
                    Context.MODE_PRIVATE
                )
                val gridApplied =
                    sharedPref.getBoolean("is_list_as_grid", false)
                songRecyclerView?.itemAnimator = null
                songAdapter?.updateSongs(
                    this, playlistViewModel.songs,
                    this@PlaylistFragment, gridApplied, TypeAdapterEnum.SONG_ADAPTER
                )
                songAdapter?.let { it.notifyItemChanged(it.itemCount) }
            }
        }

        // Runs whether or not mainActivity is set: it shows the song layout and the back bar and
        // gives the bar its title.
        binding?.secondLayout?.visibility = View.VISIBLE
        binding?.firstLayout?.visibility = View.GONE
        binding?.goBackLayout?.container?.visibility = View.VISIBLE
        binding?.goBackLayout?.titleText?.text = mainActivity?.getString(R.string.go_back_on_playlist)


    }

    /**
     * One binding holds both lists and the back bar, and tapping the bar returns to the playlist
     * list.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            GoBackListBinding.inflate(inflater, container, false)
        recyclerView = binding?.firstListView?.recyclerView
        songRecyclerView = binding?.secondListView?.recyclerView
        binding?.goBackLayout?.container?.setOnClickListener {
            resetToFolders()
        }
        return binding?.root
    }

    /**
     * Clicks on rows with a null name are ignored.
     */
    override fun onFolderItemClick(
        v: View,
        fItem: FolderItem,
        faplice: FolderAlbumPlayLIstClickEnum?
    ) {
        val folderName = fItem.name
        folderName?.let {
            when (faplice) {
                // Deletion happens only after confirmation, through PlaylistRemoveClickListener on
                // the positive button.
                FolderAlbumPlayLIstClickEnum.DELETE_PLAY_LIST -> {
                    activity?.let { activity ->
                        val alertDialog = AppUtils.showAlertDialog(activity)
                        alertDialog.setTitle(getString(R.string.are_you_sure))
                        val message = getString(R.string.delete) + " " +
                                getString(R.string.playlist) + " (" + folderName + ")"
                        alertDialog.setMessage(message)
                        alertDialog.setPositiveButton(
                            getString(R.string.delete),
                            PlaylistRemoveClickListener(this, activity, fItem)
                        )
                        alertDialog.setNegativeButton(
                            getString(R.string.cancel)
                        ) { dialog, _ -> dialog.dismiss() }
                        alertDialog.show()
                    }
                }
                else -> {
                    playlistViewModel.isLoading = true
                    playlistViewModel.playlistName = folderName
                    handleUpdate(FragmentUpdateEnum.SCAN, null)
                    mainActivity?.collapseSearch()
                }
            }
        }

    }

    /**
     * Taps on sigr_main_lay or silr_main_lay queue songsSource starting at the tapped position and
     * start playback. The settings icons open the popup menu for that song and return without
     * playing, and clicks on any other view are ignored.
     */
    override fun onSongItemClick(v: View, position: Int, songsSource: ArrayList<MusicItem>) {
        mainActivity?.apply {
            collapseSearch()
            val playbackQueue: PlaybackQueue = when (v.id) {
                R.id.sigr_main_lay -> {
                    PlaybackQueue(1, position, songsSource)
                }
                R.id.silr_main_lay -> {
                    AppUtils.logDebug(tag, "position is $position and size is ${songsSource.size}")
                    PlaybackQueue(1, position, songsSource)
                }
                R.id.sigr_setting_img, R.id.silr_setting_img -> {
                    songsSource[position].let {
                        showPopupMenu(v, position, it, true)
                    }
                    return
                }
                else -> {
                    return
                }
            }
            playAndOpenPlayer(playbackQueue)
        }
    }
}
