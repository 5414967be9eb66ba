/*
 * Shows the user's favorite songs in a list or single-column grid and turns user and app events
 * into reloads, redraws, sorting, filtering and playback. The fragment-scoped view model holds the
 * songs in allSongs; its LiveData and the database favorites LiveData both rebuild the adapter
 * from that list, ignoring the emitted value. onStart must cache the MainActivity before
 * handleUpdate, the adapter helpers or clicks do anything, and it starts a scan when nothing is
 * loaded yet. Clicks build a PlaybackQueue from the adapter's list and pass it to the activity.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite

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
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import prefs.PreferenceStore
import app.folder.SongListAdapter
import playback.PlaybackQueue
import listeners.PlaybackUpdateListener
import app.ui.binding.RecycleViewLayoutBinding
import app.folder.SongFilter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FavoriteFragment : Fragment(), PlaybackUpdateListener {
    private val tag = FavoriteFragment::class.java.simpleName
    private var songAdapter: SongListAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set only in onStart, and only when the host is a MainActivity; while it is null,
     * handleUpdate, refreshAdapter, setupRecyclerView and onSongItemClick return without doing
     * anything.
     */
    private var mainActivity: MainActivity? = null
    private val favoriteViewModel by viewModels<FavoriteViewModel>()
    private val shareViewModel: ShareViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The root is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        val binding: RecycleViewLayoutBinding? =
            RecycleViewLayoutBinding.inflate(inflater, container, false)
        recyclerView = binding?.commonRecycleView?.recyclerView
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack a second one.
        favoriteViewModel.songsLiveData?.observe(viewLifecycleOwner) {
            setupRecyclerView()
        }
        // The !! throws if getDataBase returns null.
        val database = AppDatabase.getDataBase(requireActivity().application)!!

        // Any change to the stored favorites rebuilds the list, but the rows still come from
        // favoriteViewModel.allSongs.
        database.musicDao().favoriteSongs?.observe(viewLifecycleOwner) {
                    setupRecyclerView()
                }
    }

    override fun onStart() {
        super.onStart()


        if (activity != null && activity is MainActivity) {
            mainActivity = activity as MainActivity
            // Nothing loaded yet: trigger a full scan
            if (favoriteViewModel.allSongs.isEmpty()) {
                handleUpdate(FragmentUpdateEnum.SCAN, null)
            }
        }

    }

    fun handleUpdate(fue: FragmentUpdateEnum, arg: String?) {

        val activity = mainActivity ?: return
        // A SCAN, or any event while allSongs is empty, triggers a reload. For example, a SEARCH
        // that arrives before songs are loaded reloads the list instead of filtering it.
        if (fue == FragmentUpdateEnum.SCAN || favoriteViewModel.allSongs.size == 0) {
            favoriteViewModel.getAllSongs(activity)
        } else {
            when (fue) {
                FragmentUpdateEnum.SCAN -> favoriteViewModel.getAllSongs(activity)
                FragmentUpdateEnum.LIST_GRID -> refreshAdapter(true)
                FragmentUpdateEnum.DELETE -> favoriteViewModel.getAllSongs(activity)
                FragmentUpdateEnum.UPDATE -> refreshAdapter(false)
                FragmentUpdateEnum.UPDATE_WITH_SCROLL -> {
                    refreshAdapter(false)
                    scrollToPlayingSong()
                }
                FragmentUpdateEnum.PAGER_SWAP -> favoriteViewModel.getAllSongs(activity)
                FragmentUpdateEnum.SORTING -> {
                    // Launched in lifecycleScope, so the coroutine is cancelled if the fragment is
                    // destroyed before sorting finishes.
                    lifecycleScope.launch { applyFavoriteSorting(activity, favoriteViewModel) }
                }
                FragmentUpdateEnum.SEARCH -> {
                    // A null query leaves the list unchanged; otherwise the filter runs on the
                    // adapter that is currently shown.
                    if (arg != null) {
                        songAdapter?.let { SongFilter(it).filter(arg) }
                    }
                }
                else -> favoriteViewModel.getAllSongs(activity)
            }
        }
        AppUtils.logDebug(tag, "${"$tag call => "}${fue.name} ")
    }


    /**
     * Passing true, or having no adapter yet, rebuilds everything; otherwise the existing adapter
     * and layout manager are reused and only the song data is replaced.
     */
    private fun refreshAdapter(isForListGrid: Boolean) {
        val activity = mainActivity ?: return
        if (isForListGrid || songAdapter == null) {
            setupRecyclerView()
        } else {
            // This reads the flag from the activity's SharedPreferences named after app_name,
            // while setupRecyclerView reads it through PreferenceStore.
            val listAsGrid = activity.getSharedPreferences(
                activity.getString(R.string.app_name),
                Context.MODE_PRIVATE
            ).getBoolean("is_list_as_grid", false)
            recyclerView?.itemAnimator = null
            songAdapter?.updateSongs(activity, favoriteViewModel.allSongs, this, listAsGrid, TypeAdapterEnum.SONG_ADAPTER)
            songAdapter?.let { it.notifyItemChanged(it.itemCount) }
        }
    }

    /**
     * Each call creates a fresh adapter and layout manager, so scroll state resets and
     * scrollToPlayingSong then moves the list back to the current song.
     */
    private fun setupRecyclerView() {
        if (mainActivity != null) {
            // Falls back to list mode when the fragment is not attached to an activity.
            val listAsGrid = activity?.let {
                PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
            } ?: false
            songAdapter = SongListAdapter()
            recyclerView?.itemAnimator = null
            // The returned RecyclerView is stored back, so later calls use whatever instance
            // clearRecycledViews hands back.
            recyclerView = AppUtils.clearRecycledViews(recyclerView)
            recyclerView?.layoutManager = if (listAsGrid) {
                // A staggered grid with a span count of 1 gives a single vertical column.
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            } else {
                LinearLayoutManager(activity)
            }
            recyclerView?.adapter = songAdapter
            songAdapter?.updateSongs(
                activity, favoriteViewModel.allSongs,
                this, listAsGrid, TypeAdapterEnum.SONG_ADAPTER
            )
            songAdapter?.let { it.notifyItemChanged(it.itemCount) }
            scrollToPlayingSong()
        }
    }

    private fun scrollToPlayingSong() {
        // Looks up the current player item's songUri in the adapter. The position is null when
        // there is no adapter, and then no scroll happens.
        val position = songAdapter?.let {
            val playingSongTitle = mainActivity?.playerService?.currentItem?.songUri
            it.findPositionByUri(playingSongTitle)
        }
        if (position != null) {
            AppUtils.logDebug(tag, "current playing song and title are  matched")
            recyclerView?.scrollToPosition(position)
        }
    }

    override fun onSongItemClick(view: View, i: Int, list: ArrayList<MusicItem>) {
        val activity = mainActivity ?: return
        // The search bar is collapsed before handling any click, including popup-menu clicks.
        activity.collapseSearch()
        when (view.id) {
            R.id.silr_main_lay -> {
                AppUtils.logDebug(tag, "position is $i and size is ${list.size}")
                activity.playAndOpenPlayer(PlaybackQueue(1, i, list))
            }
            R.id.sigr_main_lay -> activity.playAndOpenPlayer(
                PlaybackQueue(
                    1,
                    i,
                    list
                )
            )

            // Either settings icon opens the popup for list[i], so i must be a valid index into
            // the list passed in.
            R.id.sigr_setting_img, R.id.silr_setting_img -> activity.showPopupMenu(
                view,
                i,
                list[i],
                false
            )

        }
    }


    companion object {
        const val DEFAULT_POSITION = 0
    }
}
