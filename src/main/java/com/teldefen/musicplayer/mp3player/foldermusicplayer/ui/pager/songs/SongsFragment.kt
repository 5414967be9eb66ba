/*
 * Shows the song list in a RecyclerView and turns taps on its rows into playback or an options
 * menu. In onStart the fragment observes the view model's song LiveData, and each emission
 * rebuilds the list through setupRecyclerView. That method reads the grid preference, installs a
 * layout manager and a fresh adapter fed with allSongs, then scrolls to the song the player
 * service reports as current. handleUpdate is the entry point for outside refresh requests: it
 * either reloads songs through the view model or refreshes or filters the existing adapter.
 * mainActivity is assigned in onStart, and handleUpdate, refreshList, setupRecyclerView and
 * onSongItemClick do nothing while it is null.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import prefs.PreferenceStore
import app.ui.binding.RecycleViewBaseBinding2
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import app.folder.SongFilter
import app.folder.SongListAdapter
import playback.PlaybackQueue
import listeners.PlaybackUpdateListener

class SongsFragment : Fragment(), PlaybackUpdateListener {
    private var adapter: SongListAdapter? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Scoped to this fragment, while mainViewModel below is shared with the hosting activity and
     * is passed into every song reload.
     */
    private val songsViewModel: SongsViewModel by viewModels()

    private var mainActivity: MainActivity? = null

    private val tag = SongsFragment::class.java.simpleName
    private val mainViewModel: MainActivityViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation yields no binding, recyclerView stays null, and every later list call is
        // skipped through its safe calls.
        val binding: RecycleViewBaseBinding2? = DataBindingUtil.inflate(
            inflater, R.layout.songs_fragment, container, false
        )
        recyclerView = binding?.recycleList?.recyclerView
        return binding?.root
    }

    private fun setupRecyclerView() {
        if (mainActivity != null) {
            val isListAsGrid =
                activity?.let { activity ->
                    PreferenceStore.getPreferences(activity)
                        .getBoolean(
                            "is_list_as_grid",
                            false
                        )
                } ?: false
            // A new adapter is built on every call, replacing the previous one together with its
            // item positions.
            adapter = SongListAdapter()
            recyclerView?.itemAnimator = null
            recyclerView.apply {
                AppUtils.clearRecycledViews(this)
                // Grid mode still uses a single span, so both branches lay out one vertical
                // column; the grid flag is also handed to the adapter below.
                this?.layoutManager =
                    if (isListAsGrid) StaggeredGridLayoutManager(
                        1, StaggeredGridLayoutManager.VERTICAL
                    ) else LinearLayoutManager(
                        context
                    )
            }
            recyclerView?.adapter = adapter
            adapter?.updateSongs(
                activity,
                songsViewModel.allSongs,
                this@SongsFragment,
                isListAsGrid,
                TypeAdapterEnum.SONG_ADAPTER
            )
            adapter?.let {
                val current = it.itemCount
                it.notifyItemChanged(current)
            }
            scrollToPlayingSong()
        }
    }

    private fun scrollToPlayingSong() {
        // A null position, meaning no row matches the current item's URI, leaves the scroll offset
        // unchanged.
        val position = adapter?.findPositionByUri(mainActivity?.playerService?.currentItem?.songUri)
        if (position != null) {
            AppUtils.logDebug(tag, "current playing song and title are  matched")
            recyclerView?.scrollToPosition(position)
        }
    }


    override fun onStart() {
        super.onStart()
        // Removing earlier observers first keeps repeated onStart calls from stacking observers on
        // the same view lifecycle owner, which would rebuild the list several times per emission.
        songsViewModel.songsLiveData?.removeObservers(this@SongsFragment.viewLifecycleOwner)
        songsViewModel.songsLiveData?.observe(this@SongsFragment.viewLifecycleOwner) {
            setupRecyclerView()
        }
        if (activity is MainActivity) {
            mainActivity = activity as MainActivity
            // An empty song list triggers a SCAN the first time the fragment is shown, which loads
            // songs through the view model.
            if (songsViewModel.allSongs?.size == 0) {
                handleUpdate(FragmentUpdateEnum.SCAN, null)
            }
        }
    }

    fun handleUpdate(fue: FragmentUpdateEnum, str: String?) {
        mainActivity?.let {
            // Whenever the list is empty, every update type falls into this reload. For example, a
            // SEARCH arriving while allSongs has size 0 reloads the songs instead of filtering.
            if (fue == FragmentUpdateEnum.SCAN || songsViewModel.allSongs.size == 0)
                songsViewModel.getAllSongs(it, mainViewModel)
            else if (fue == FragmentUpdateEnum.LIST_GRID) {
                refreshList(true)
            } else if (fue == FragmentUpdateEnum.DELETE) {
                songsViewModel.getAllSongs(it, mainViewModel)
            } else if (fue == FragmentUpdateEnum.UPDATE) {
                refreshList(false)
            } else if (fue == FragmentUpdateEnum.UPDATE_WITH_SCROLL) {
                refreshList(false)
                scrollToPlayingSong()
            } else if (fue == FragmentUpdateEnum.PAGER_SWAP) {
                refreshList(true)
            } else if (fue == FragmentUpdateEnum.SORTING) {
                songsViewModel.doApplyingSorting(it)
            } else if (fue == FragmentUpdateEnum.SEARCH) {
                // Filters the current adapter in place; a null query is ignored.
                if (str != null) adapter?.let { SongFilter(it).filter(str) }
            } else {
                songsViewModel.getAllSongs(
                    it, mainViewModel
                )
            }
            // Logged only when mainActivity is set, because it runs inside the let block.
            AppUtils.logDebug(tag, " call => " + fue.name + " ")
        }
    }

    /**
     * A true fromSwipe, or a missing adapter, forces a full rebuild. Otherwise the existing
     * adapter is kept and given the current allSongs together with the grid flag.
     */
    private fun refreshList(fromSwipe: Boolean) {
        mainActivity?.let { mainActivity ->
            if (fromSwipe || adapter == null)
                setupRecyclerView()
            else {

                // Reads the grid flag from a preference file named after app_name, whereas
                // setupRecyclerView reads it through PreferenceStore.
                val sharedPref = mainActivity.getSharedPreferences(
                    mainActivity.getString(R.string.app_name), Context.MODE_PRIVATE
                )
                val isListAsGrid =
                    sharedPref?.getBoolean("is_list_as_grid", false) ?: false

                recyclerView?.itemAnimator = null
                adapter?.updateSongs(
                    mainActivity,
                    songsViewModel.allSongs,
                    this@SongsFragment,
                    isListAsGrid,
                    TypeAdapterEnum.SONG_ADAPTER
                )
                adapter?.let {
                    val current = it.itemCount
                    it.notifyItemChanged(current)
                }
            }
        }
    }

    /**
     * The tapped view's id selects the action. A row body in either the grid or the list layout
     * builds a queue over the whole passed list, starting at the tapped position. A settings icon
     * opens the item options and yields null, so nothing plays.
     */
    override fun onSongItemClick(view: View, position: Int, list: ArrayList<MusicItem>){


        mainActivity?.let { mainActivity ->
            mainActivity.prepareItemClick()
            val queue: PlaybackQueue? = run {
                when (view.id) {
                    R.id.sigr_main_lay -> {
                        PlaybackQueue(
                            1,
                            position, list
                        )
                    }

                    R.id.sigr_setting_img, R.id.silr_setting_img -> {
                        val musicItem = list[position]
                        mainActivity.showItemOptions(
                            view,
                            position,
                            musicItem,
                            false
                        )
                        null
                    }

                    R.id.silr_main_lay -> {
                        AppUtils.logDebug(
                            tag,
                            "position is $position and size is ${list.size}"
                        )
                        PlaybackQueue(
                            1,
                            position, list
                        )
                    }

                    else -> null
                }
            }


            // Playback starts only when one of the row-body branches produced a queue.
            queue?.let { q -> mainActivity.playAndOpenPlayer(q) }
        }


    }

    object Factory {
        /**
         * The section number is kept in the fragment's arguments under "section_number", so it
         * survives when the fragment manager recreates the fragment.
         */
        fun newInstance(sectionNumber: Int): SongsFragment {
            return SongsFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
