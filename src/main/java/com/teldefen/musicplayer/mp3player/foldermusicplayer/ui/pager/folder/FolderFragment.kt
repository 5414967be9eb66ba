/*
 * Shows a folder browser with two lists in one layout: the folder list in the first layout and,
 * once a folder is picked, that folder's songs in the second layout under a go-back bar. onStart
 * binds the host MainActivity, loads whichever list is empty and observes the view model's songs,
 * folders and loading LiveData. onStop removes those observers. Folder clicks and outside callers
 * drive updateFragment. While a folder is selected, it asks the view model for songs, sorts or
 * filters them, or redraws through showContent; otherwise it returns to the folder list. Song
 * clicks hand a PlaybackQueue to the activity.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder

import app.listeners.ActionClickListener

import app.folder.SongFilter
import app.folder.SongListAdapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils

import app.ui.binding.GroupBinding2

import kotlinx.coroutines.launch

import listener.FolderItemListener
import app.folder.adapter.FolderAdapter
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum
import listeners.PlaybackUpdateListener

import model.FolderItem

import playback.PlaybackQueue

import prefs.PreferenceStore

class FolderFragment : Fragment(), FolderItemListener, PlaybackUpdateListener {

    /**
     * primary list, inside the layout that is hidden while a folder's songs are shown.
     */
    private var primaryList: RecyclerView? = null

    /**
     * secondary list which shows the songs once a folder has been selected
     */
    private var recyclerView: RecyclerView? = null
    private var binding: GroupBinding2? = null
    private var adapter: SongListAdapter? = null
    /**
     * Set only in onStart when the host is a MainActivity. Until then most methods do nothing,
     * because they check it for null. The Fragment's own host is read through getActivity() where
     * that cast is not needed.
     */
    private var activity: MainActivity? = null


    private var tag = FolderFragment::class.java.simpleName
    /**
     * Scoped to this fragment by viewModels(), so the selection, the song list and the folder list
     * outlive a recreated view for as long as the fragment lives.
     */
    val viewModel: FolderViewModel by viewModels()

    /**
     **if folder has been selected then calling this function
     */
    private fun setupList() {
        // Rebuilds the song list from scratch: it makes a new adapter, clears recycled views,
        // picks a layout manager from the grid preference, fills the adapter with viewModel.songs
        // and scrolls to the playing song.
        if (activity != null) {
            var showListAsGrid = false
            getActivity()?.let {
                showListAsGrid =
                    PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
            }
            adapter = SongListAdapter()
            recyclerView?.itemAnimator = null
            // clearRecycledViews returns the view to use from here on, so the field is reassigned
            // before the layout manager and adapter are set on it.
            recyclerView = AppUtils.clearRecycledViews(recyclerView)
            if (showListAsGrid) {
                // Grid mode for songs uses a staggered grid with one span, so it stays a single
                // column; folders use two spans.
                recyclerView?.layoutManager =
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            }
            else recyclerView?.layoutManager = LinearLayoutManager(activity)
            recyclerView?.adapter = adapter
            adapter?.updateSongs(
                getActivity(),
                viewModel.songs,
                this,
                showListAsGrid,
                TypeAdapterEnum.SONG_ADAPTER
            )
            if (adapter != null) {
                adapter!!.notifyItemChanged(adapter!!.itemCount)
            }
            // Runs after updateSongs, so the adapter already holds the songs whose positions it
            // searches.
            scrollToPlayingSong()
        }
    }

    private fun scrollToPlayingSong() {
        // Scrolls only when the adapter reports a position. When there is no player service or
        // current item, the lookup runs with a null URI.
        var pos: Int? = null
        if (adapter != null) {
            var currentPlayingSongUri: String? = null
            if (activity != null && activity!!.playerService != null && activity!!.playerService!!.currentItem != null) {
                currentPlayingSongUri = activity!!.playerService!!.currentItem!!.songUri
            }
            pos = adapter!!.findPositionByUri(currentPlayingSongUri)
        }
        if (pos != null) {
            AppUtils.logDebug(tag, "current playing song and title are  matched")
            recyclerView?.scrollToPosition(pos)
        }
    }

    override fun onStart() {
        super.onStart()
        val a = getActivity()
        if (a is MainActivity) {
            activity = a
            val folderPath = viewModel.folderPath
            val isFolderSelected = viewModel.isFolderSelected
            if (isFolderSelected && AppUtils.isStringNotEmpty(folderPath)) {
                // songs?.size == 0 is false when songs is null, so only an empty list starts a
                // scan here, not a null one. The same holds for folderList below.
                if (viewModel.songs?.size == 0) updateFragment(FragmentUpdateEnum.SCAN, null)
            } else {
                if (viewModel.folderList?.size == 0) {
                    loadFolders()
                }
            }
        }

        // Observers are added on every start and removed in onStop, so a restarted fragment holds
        // one set, not two.
        viewModel.songsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {

                is Result.Success<*> -> {
                    if (viewModel.isFolderSelected && activity != null) {
                        // A response whose string form is empty rebuilds the list through
                        // setupList; any other response refreshes the existing adapter. Either way
                        // this applies only while a folder is selected.
                        if (result.response.toString().isEmpty()) {
                            showContent(true)
                        } else {
                            showContent(false)
                        }
                    }
                }
                is Result.Failure -> {
                    // A missing folder makes the view model fetch the folders again; the failure
                    // is logged in every case.
                    if (result.exception is FolderNotFoundException) {
                        viewModel.getFolders(activity!!)
                    }
                    AppUtils.logDebug(tag, result.exception.toString())
                }
                is Result.ProgressUpdate -> {
                    // Acts only on the final update: the fragment must be visible, progress must
                    // be exactly 100 and isFromProgress must be false. For example, 99, or 100
                    // with isFromProgress true, is ignored.
                    if (isVisible && result.progress == 100 && !result.isFromProgress) {
                        if (viewModel.isFolderSelected && activity != null) {
                            if (result.response.toString().isEmpty()) {
                                showContent(true)
                            } else {
                                showContent(false)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        viewModel.foldersLiveData.observe(viewLifecycleOwner) { items ->
            activity?.let {
                // The folder rows follow the list/grid preference, like the song rows.
                val isGrid = PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
                // Each emission gets a new layout manager and a new FolderAdapter, with this
                // fragment as the click listener.
                primaryList?.layoutManager = if (isGrid) StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) else LinearLayoutManager(it)
                primaryList?.adapter = FolderAdapter(it, items, this, isGrid, FolderAlbumPlayListEnum.FOLDER_ENUM)
            }
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                view?.let { it1 -> ProgressHelper.progressShowHide(it1, true) }
            } else {
                view?.let { it1 -> ProgressHelper.progressShowHide(it1, false) }
            }
        }
    }

    fun loadFolders() {
        // Clears the selection before fetching, so later updateFragment and onStart calls take the
        // folder branch.
        viewModel.isFolderSelected = false

        viewModel.folderPath = null
        binding?.goBackLayout?.container?.visibility = View.GONE
        binding?.firstLayout?.visibility = View.VISIBLE
        binding?.secondLayout?.visibility = View.GONE
        activity?.let { viewModel.getFolders(it) }
    }

    /**
     **this is main function where we check whether according to user query we have to update
     *fragemnt
     *or show content has been selected or not all things will be handled here
     */
    fun updateFragment(updateType: FragmentUpdateEnum?, searchQuery: String?) {
        val a = activity
        if (a != null) {
            val folderPath = viewModel.folderPath
            val isFolderSelected = viewModel.isFolderSelected
            if (isFolderSelected && AppUtils.isStringNotEmpty(folderPath)) {
                // SCAN or an empty song list reloads the songs whatever the type. For example,
                // SEARCH with zero songs loads songs instead of filtering.
                if (updateType === FragmentUpdateEnum.SCAN || viewModel.songs?.size == 0) {
                    viewModel.getAllSongs(a)
                } else if (updateType === FragmentUpdateEnum.LIST_GRID) {
                    // LIST_GRID and PAGER_SWAP rebuild through setupList, so the layout manager
                    // follows the current grid preference; UPDATE only refreshes the existing
                    // adapter.
                    showContent(true)
                } else if (updateType === FragmentUpdateEnum.DELETE) {
                    viewModel.getAllSongs(a)
                } else if (updateType === FragmentUpdateEnum.UPDATE) {
                    showContent(false)
                } else if (updateType === FragmentUpdateEnum.UPDATE_WITH_SCROLL) {
                    showContent(false)
                    scrollToPlayingSong()
                } else if (updateType === FragmentUpdateEnum.PAGER_SWAP) {
                    showContent(true)
                } else if (updateType === FragmentUpdateEnum.SORTING) {
                    viewModel.doApplyingSorting(a)
                } else if (updateType === FragmentUpdateEnum.SEARCH) {
                    // Filters the adapter already shown; a null query or a missing adapter does
                    // nothing.
                    if (searchQuery != null && adapter != null) {
                        val filter: Filter = SongFilter(adapter!!)
                        filter.filter(searchQuery)
                    }
                } else {
                    // Any other type, including null, reloads the songs; for null the log line
                    // below is skipped.
                    viewModel.getAllSongs(a)
                }
                updateType?.name?.let { AppUtils.logDebug(tag, "$tag call => $it ") }
            } else {
                // With no folder selected, every update type returns to the folder list.
                loadFolders()
            }
        }
    }

    /**
     * show Content in list or grid
     *
     */
    private fun showContent(isFreshLoad: Boolean) {
        val context: Context? = activity
        if (context != null) {
            //first do setUp List adapter.
            if (isFreshLoad || adapter == null || recyclerView?.adapter !== adapter) {
                setupList()
            } else {
                // This path reads the grid flag from the shared preferences file named by the
                // app_name string, not through PreferenceStore.
                val pref = context.getSharedPreferences(
                    context.getString(R.string.app_name),
                    Context.MODE_PRIVATE
                )
                val showListAsGrid = pref.getBoolean("is_list_as_grid", false)
                recyclerView?.itemAnimator = null
                adapter?.updateSongs(
                    context,
                    viewModel.songs,
                    this,
                    showListAsGrid,
                    TypeAdapterEnum.SONG_ADAPTER
                )
                if (adapter != null) {
                    adapter!!.notifyItemChanged(adapter!!.itemCount)
                }
            }
        }
        // The switch to the song view happens even when there is no context.
        binding?.secondLayout?.visibility = View.VISIBLE
        binding?.firstLayout?.visibility = View.GONE
        binding?.goBackLayout?.container?.visibility = View.VISIBLE
        binding?.goBackLayout?.titleText?.text =
            activity?.getString(R.string.go_back_on_folder_list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GroupBinding2.inflate(inflater, container, false)
        primaryList = binding?.firstListView?.recyclerView
        // Both list fields are replaced on every view creation, which is how showContent detects a
        // new list.
        recyclerView = binding?.secondListView?.recyclerView
        binding?.goBackLayout?.container?.setOnClickListener(ActionClickListener(5, this))
        return if (binding != null) {
            binding!!.root
        } else null
    }

    override fun onFolderItemClick(
        view: View,
        fItem: FolderItem,
        faplice: FolderAlbumPlayLIstClickEnum?
    ) {
        // Folders without a name are ignored; songs are stored by folder name. Setting the
        // selection before SCAN is required, because `updateFragment` reads it to choose songs
        // over folders.
        val folder = fItem.folderName
        if (folder != null) {
            viewModel.isFolderSelected = true
            viewModel.folderPath = folder
            updateFragment(FragmentUpdateEnum.SCAN, null)
            if (activity != null) {
                activity!!.collapseSearch()
            }
        }
    }

    companion object {
        const val STATIC_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStop() {
        super.onStop()
        viewModel.songsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.foldersLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onSongItemClick(view: View, pos: Int, list: ArrayList<MusicItem>) {
        val activity = this.activity
        if (activity != null) {
            activity.collapseSearch()

            var queue: PlaybackQueue? = null
            // Row taps in grid or list start playback at pos over the whole list. The settings
            // icons open the popup menu for that song and return without playing. Any other view
            // id is ignored.
            when (view.id) {
                R.id.sigr_main_lay -> queue = PlaybackQueue(1, pos, list)
                R.id.silr_main_lay -> {
                    AppUtils.logDebug(tag, "position is $pos and size is ${list.size}")

                    queue = PlaybackQueue(1, pos, list)
                }
                R.id.sigr_setting_img, R.id.silr_setting_img -> {
                    activity.showPopupMenu(view, pos, list[pos], false)
                    return
                }
                else -> return
            }
            activity.playAndOpenPlayer(queue)
        }
    }

}
