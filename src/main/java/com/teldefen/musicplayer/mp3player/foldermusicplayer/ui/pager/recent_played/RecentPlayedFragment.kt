/*
 * Shows the recently played songs in a RecyclerView, either as a list or as a two-column staggered
 * grid, based on a stored "is_list_as_grid" flag. onStart observes the view model's LiveData and
 * binds the host MainActivity. Each non-null value posted there goes through refreshList, which
 * either rebuilds the adapter and layout through setupList or hands the view model's songs to the
 * existing adapter. handleUpdate turns FragmentUpdateEnum events into a reload request to the view
 * model, a rebuild, a refresh or a text filter. Song clicks become a PlaybackQueue for the
 * activity, while settings icons open a popup menu.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_played

import app.folder.SongFilter
import app.folder.SongListAdapter
import android.content.Context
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
import app.ui.binding.RecycleBaseBinding
import listeners.PlaybackUpdateListener
import playback.PlaybackQueue
import prefs.PreferenceStore

class RecentPlayedFragment : Fragment(), PlaybackUpdateListener {

    companion object {
        const val defaultIndex = 0
    }

    private val viewModel: RecentPlayedViewModel by viewModels()
    private var mainActivity: MainActivity? = null
    private var adapter: SongListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var TAG = RecentPlayedFragment::class.java.simpleName


    /**
     * Every call creates a new adapter and layout manager. Nothing happens until onStart has
     * stored mainActivity. The grid flag is read here through PreferenceStore, with false used
     * when there is no activity.
     */
    private fun setupList() {
        mainActivity?.let { activity ->
            val isListAsGrid = this@RecentPlayedFragment.activity?.let { PreferenceStore.getPreferences(it) }?.getBoolean(
                "is_list_as_grid", false
            ) ?: false
            adapter = SongListAdapter()
            recyclerView?.itemAnimator = null
            // The returned view replaces the field, so the following lines act on whatever
            // clearRecycledViews hands back.
            recyclerView = AppUtils.clearRecycledViews(recyclerView)
            recyclerView?.layoutManager = if (isListAsGrid) StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            ) else LinearLayoutManager(activity)
            recyclerView?.adapter = adapter
            adapter?.updateSongs(
                this@RecentPlayedFragment.activity,
                viewModel.allSongs,
                this@RecentPlayedFragment,
                isListAsGrid,
                TypeAdapterEnum.SONG_ADAPTER
            )
            adapter?.let {
                val songsSize = it.itemCount
                it.notifyItemChanged(songsSize)
            }
            // Scrolling comes after the adapter has its data, so the playing song's position can
            // be found in it.
            scrollToPlayingSong()
        }
    }

    /**
     * Looks up the player's current song URI in the adapter and scrolls only when
     * findPositionByUri gives a non-null index. Nothing happens without an adapter.
     */
    private fun scrollToPlayingSong() {
        adapter?.let {
            val currentIndex = it.findPositionByUri(
                mainActivity?.playerService?.currentItem?.songUri
            )
            currentIndex?.let { index ->
                AppUtils.logDebug(
                    TAG,
                    "current playing song and title are  matched"
                )
                recyclerView?.scrollToPosition(index)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one view. Removing first stops each run from adding
        // another observer that would refresh the list again.
        viewModel.songsLiveData?.removeObservers(viewLifecycleOwner)
        viewModel.songsLiveData?.observe(viewLifecycleOwner, { tracks ->
            when {
                // Only non-null values refresh the list, and without forcing, so an existing
                // adapter is reused.
                tracks != null -> refreshList(false)
            }
        })

        if (activity is MainActivity) {
            mainActivity = activity as MainActivity
            // A null list skips this, because null == 0 is false. Only an empty list starts a
            // scan.
            if (viewModel.allSongs?.size == 0) {
                handleUpdate(FragmentUpdateEnum.SCAN, null)
            }
        }

    }

    /**
     * Returns early until onStart has set mainActivity. SCAN, or an empty song list, always asks
     * for a reload whatever the event. For example, SEARCH with zero songs reloads and never
     * filters.
     */
    fun handleUpdate(update: FragmentUpdateEnum, query: String?) {
        if (mainActivity == null) {
            return
        }
        if (update == FragmentUpdateEnum.SCAN || viewModel.allSongs.size == 0) {
            viewModel.getAllSongs(mainActivity!!)
        } else {
            when (update) {
                // Forcing setupList is what switches the layout manager between list and grid.
                FragmentUpdateEnum.LIST_GRID -> refreshList(true)

                FragmentUpdateEnum.DELETE -> viewModel.getAllSongs(mainActivity!!)
                FragmentUpdateEnum.UPDATE -> refreshList(false)
                FragmentUpdateEnum.UPDATE_WITH_SCROLL -> {
                    refreshList(false)
                    scrollToPlayingSong()
                }

                FragmentUpdateEnum.PAGER_SWAP -> viewModel.getAllSongs(mainActivity!!)
                // sorting leaves the list as it is
                FragmentUpdateEnum.SORTING -> {
                }

                // Filters the adapter's contents in place. It is skipped when there is no query or
                // no adapter yet.
                FragmentUpdateEnum.SEARCH -> {
                    if (query != null && adapter != null) {
                        SongFilter(adapter!!).filter(query)
                    }
                }

                else -> viewModel.getAllSongs(mainActivity!!)
            }
        }
        // Logged for every handled event, but not for the early return.
        AppUtils.logDebug(
            TAG,
            "$TAG call => ${update.name} "
        )
    }

    /**
     * Rebuilds everything when forced or when there is no adapter. Otherwise it reads the grid
     * flag from the SharedPreferences file named by app_name and only pushes the songs to the
     * current adapter, leaving the layout manager as it is.
     */
    private fun refreshList(forceSetup: Boolean) {
        mainActivity?.let { activity ->
            if (forceSetup || adapter == null) {
                setupList()
            } else {
                val shared = activity.getSharedPreferences(
                    activity.getString(R.string.app_name),
                    Context.MODE_PRIVATE
                )
                val isListAsGrid = shared.getBoolean("is_list_as_grid", false)
                recyclerView?.itemAnimator = null
                adapter?.updateSongs(
                    activity,
                    viewModel.allSongs,
                    this@RecentPlayedFragment,
                    isListAsGrid,
                    TypeAdapterEnum.SONG_ADAPTER
                )
                adapter?.let {
                    val songsSize = it.itemCount
                    it.notifyItemChanged(songsSize)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: RecycleBaseBinding? =
            RecycleBaseBinding.inflate(inflater, container, false)

        recyclerView = binding?.recycleContent?.recyclerView
        // A new view's list gets a new adapter.
        adapter = null
        return binding?.root
    }


    /**
     * Search is collapsed before any branch, even for ids that are then ignored. Main-layout
     * clicks in either row style queue the whole list starting at position. Settings icons open
     * the menu for songsList[position] and return without playing.
     */
    override fun onSongItemClick(v: View, position: Int, songsList: ArrayList<MusicItem>) {
        if (mainActivity == null) {
            return
        }
        mainActivity!!.collapseSearch()
        val listPlaybackQueue: PlaybackQueue
        when (v.id) {
            R.id.silr_main_lay -> {
                AppUtils.logDebug(TAG, "position is $position and size is ${songsList.size}")
                listPlaybackQueue =
                    PlaybackQueue(1, position, songsList)
            }

            R.id.sigr_main_lay -> {
                listPlaybackQueue =
                    PlaybackQueue(1, position, songsList)
            }

            R.id.sigr_setting_img, R.id.silr_setting_img -> {
                mainActivity!!.showPopupMenu(v, position, songsList[position],false)
                return
            }

            else -> return
        }
        mainActivity!!.playAndOpenPlayer(listPlaybackQueue)
    }

}
