/*
 * Displays the recently added songs in a RecyclerView and reacts to update requests from the
 * hosting activity. onStart subscribes to the view model's song LiveData, and each emission calls
 * setupAdapter to rebuild the list; it also asks for a load when the cached list is empty.
 * handleUpdate then chooses between reloading from the view model, refreshing the adapter in
 * place, filtering, or scrolling to the playing song. mainActivity is set in onStart, and
 * handleUpdate, refreshList, setupAdapter and click handling return early while it is null. Song
 * clicks build a PlaybackQueue that the activity plays.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_added

import app.folder.SongFilter
import app.folder.SongListAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import app.ui.binding.RecycleViewBaseBinding
import listeners.PlaybackUpdateListener
import playback.PlaybackQueue
import prefs.PreferenceStore

class RecentAddedFragment : Fragment(), PlaybackUpdateListener {
    private val viewModelLazy = viewModels<RecentAddedViewModel>()

    private var songAdapter: SongListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var mainActivity: MainActivity? = null
    private val TAG = RecentAddedFragment::class.java.simpleName
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: RecycleViewBaseBinding? = RecycleViewBaseBinding.inflate(
            inflater, container, false
        )
        // recyclerView stays null if the binding is null, so every later use goes through safe
        // calls.
        recyclerView = binding?.recycleContent?.recyclerView
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Removing earlier observers first keeps repeated onStart calls from stacking several
        // observers on the same view lifecycle.
        viewModel.songsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.songsLiveData.observe(viewLifecycleOwner) {
            setupAdapter()
        }
        if (activity is MainActivity) {
            mainActivity = activity as MainActivity
            // Only an empty list triggers the SCAN load; a null allSongs skips it, because null ==
            // true is false.
            if (viewModel.allSongs?.isEmpty() == true) {
                handleUpdate(FragmentUpdateEnum.SCAN, null)
            }

        }
    }

    /**
     * Returns at once until onStart has stored a MainActivity, so updates sent before then are
     * dropped.
     */
    fun handleUpdate(updateType: FragmentUpdateEnum, searchQuery: String?) {
        if (mainActivity == null) return
        // A scan or an empty list always reloads the songs
        if (updateType != FragmentUpdateEnum.SCAN && viewModel.allSongs!!.size != 0) {
            when (updateType) {
                // DELETE and PAGER_SWAP ask the view model to reload the songs instead of touching
                // the adapter directly.
                FragmentUpdateEnum.DELETE, FragmentUpdateEnum.PAGER_SWAP -> viewModel.getAllSongs(
                    mainActivity!!
                )

                // SORTING does nothing in this fragment.
                FragmentUpdateEnum.SORTING -> {}

                FragmentUpdateEnum.LIST_GRID -> {
                    // Passing true sends refreshList straight to setupAdapter, so the layout
                    // manager is rebuilt for the new list or grid preference.
                    refreshList(true)
                }


                FragmentUpdateEnum.SEARCH -> {
                    val adapter = songAdapter
                    if (searchQuery != null && adapter != null) {
                        // A null query or a missing adapter leaves the list unfiltered.
                        val filter = SongFilter(adapter)
                        filter.filter(searchQuery)
                    }
                }

                FragmentUpdateEnum.UPDATE -> {
                    this.refreshList(false)
                }

                FragmentUpdateEnum.UPDATE_WITH_SCROLL -> {
                    // The list is refreshed first so the playing song's position is looked up in
                    // the updated adapter.
                    this.refreshList(false)
                    scrollToPlayingSong()
                }

                else -> viewModel.getAllSongs(mainActivity!!)
            }
        } else viewModel.getAllSongs(mainActivity!!)
        AppUtils.logDebug(TAG, "$TAG call => ${updateType.name} ")
    }

    /**
     * Finds the player service's current item in the adapter by its URI and scrolls there; nothing
     * happens without an adapter or when the lookup returns null.
     */
    private fun scrollToPlayingSong() {
        if (songAdapter != null) {
            val songUri = mainActivity?.playerService?.currentItem?.songUri
            val songIndex: Int? = songAdapter?.findPositionByUri(songUri)
            if (songIndex != null) {
                AppUtils.logDebug(TAG, "current playing song and title are  matched")
                recyclerView?.scrollToPosition(songIndex)
            }

        }
    }

    /**
     * When b is false and an adapter exists, the songs are swapped in place and the layout manager
     * is kept; otherwise the adapter is rebuilt. This path reads the list or grid flag from the
     * SharedPreferences file named by the app_name string, while setupAdapter reads it through
     * PreferenceStore.
     */
    private fun refreshList(b: Boolean) {
        val context = mainActivity ?: return
        if (!b && songAdapter != null) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
            val isListaGrid = sharedPreferences.getBoolean("is_list_as_grid", false)

            // With no item animator, the update below is applied without change animations.
            recyclerView?.itemAnimator = null
            songAdapter?.updateSongs(
                context, viewModel.allSongs!!, this, isListaGrid, TypeAdapterEnum.SONG_ADAPTER
            )
            songAdapter?.let { it.notifyItemChanged(it.itemCount) }

        } else {
            setupAdapter()
        }

    }

    /**
     * Creates a new adapter on every call, so any filter applied to the previous adapter is gone
     * afterwards.
     */
    private fun setupAdapter() {
        if (mainActivity == null) return
        val isListAsGrid = activity?.let {
            PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
        } ?: false

        songAdapter = SongListAdapter()
        recyclerView?.itemAnimator = null
        // Clearing recycled views keeps view holders built for the previous layout from being
        // reused under the new one.
        AppUtils.clearRecycledViews(recyclerView)
        // For example, with is_list_as_grid true the songs go into a one-column staggered grid
        // instead of a plain vertical list.
        recyclerView?.layoutManager = if (isListAsGrid) StaggeredGridLayoutManager(
            1, StaggeredGridLayoutManager.VERTICAL
        ) else LinearLayoutManager(mainActivity)
        recyclerView?.adapter = songAdapter
        songAdapter?.updateSongs(
            activity, viewModel.allSongs!!, this, isListAsGrid, TypeAdapterEnum.SONG_ADAPTER
        )
        songAdapter?.let { it.notifyItemChanged(it.itemCount) }
        scrollToPlayingSong()
    }

    /**
     * Reads through viewModelLazy, so the view model is created on first access and scoped to this
     * fragment.
     */
    private val viewModel: RecentAddedViewModel
        get() = viewModelLazy.value


    /*THIS METHOD IS USED TO HANDLE ALL CLICK FUNCTIONS OF THE FRAGMENT* */
    override fun onSongItemClick(view: View, position: Int, songItems: ArrayList<MusicItem>) {
        // Any click first collapses the activity's search.
        if (mainActivity == null) return
        mainActivity?.collapseSearch()

        // Both main-layout ids build a queue over the given songs that starts at the clicked
        // position; the settings icons open the popup menu for that song and return without
        // playing, and any other view is ignored.
        val nowPlaying: PlaybackQueue = when (view.id) {
            R.id.sigr_main_lay -> {


                PlaybackQueue(
                    1, position, songItems
                )
            }

            R.id.silr_main_lay -> {
                AppUtils.logDebug(TAG, "position is $position and size is ${songItems.size}")
                PlaybackQueue(
                    1, position, songItems
                )
            }

            R.id.silr_setting_img, R.id.sigr_setting_img -> {
                mainActivity?.showPopupMenu(
                    view, position, songItems[position], false
                )
                return
            }

            else -> return
        }
        mainActivity?.playAndOpenPlayer(nowPlaying)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
