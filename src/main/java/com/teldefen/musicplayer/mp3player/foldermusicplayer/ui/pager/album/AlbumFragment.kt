/*
 * Shows a two-level album screen: a list of album items from AlbumViewModel and, once one is
 * picked, that album's songs in a second list under a go-back bar. The view model's isLoaded and
 * albumName decide which level is active. onFolderItemClick sets them, resetToFolderList clears
 * them, and handleUpdate sends each refresh event either back to the album list or into a song
 * reload, sort, filter or redraw. Loaded data arrives through the two LiveData observers
 * registered in onStart, which call updateLayoutState and setupRecyclerView. Both lists read the
 * is_list_as_grid flag to choose a two-column staggered grid or a linear list, and song taps start
 * playback through MainActivity.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album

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
import app.ui.binding.GroupBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import listener.FolderItemListener
import app.folder.adapter.FolderAdapter
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum
import listeners.PlaybackUpdateListener
import model.FolderItem
import playback.PlaybackQueue
import prefs.PreferenceStore

/**
 * Serves as the click listener for both adapters it builds, so album taps come back to
 * onFolderItemClick and song taps to onSongItemClick.
 */
class AlbumFragment : Fragment(), FolderItemListener, PlaybackUpdateListener {

    private var albumRecyclerView: RecyclerView? = null
    private var songRecyclerView: RecyclerView? = null
    private var binding: GroupBinding? = null
    /**
     * Assigned only in onStart from the host activity; until then every block guarded by
     * mainActivity does nothing, so a handleUpdate call made before onStart has no effect.
     */
    @JvmField
    var mainActivity: MainActivity? = null
    val viewModel by viewModels<AlbumViewModel>()
    /**
     * Replaced by a new instance on every setupRecyclerView; while null, updateLayoutState must
     * build the list before it can refresh it in place.
     */
    private var adapter: SongListAdapter? = null
    private var tag: String =AlbumFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setupRecyclerView() {
        // Stays false when the fragment has no activity, so the linear list is the default.
        var isListAsGridBoolean = false
        mainActivity?.apply {
            val listToGridObservable = this@AlbumFragment.activity?.run {
                PreferenceStore.getPreferences(this)
                    .getBoolean("is_list_as_grid", false)
            }
            if (listToGridObservable != null) {
                isListAsGridBoolean = listToGridObservable
            }
            adapter = SongListAdapter()
            songRecyclerView?.itemAnimator = null
            // The field takes whatever view AppUtils.clearRecycledViews returns, and later calls
            // use that view.
            songRecyclerView=AppUtils.clearRecycledViews(songRecyclerView)
            // Flag true gives StaggeredGridLayoutManager(2, VERTICAL), two vertical columns; false
            // gives a single-column LinearLayoutManager.
            songRecyclerView?.layoutManager =
                (if (isListAsGridBoolean) StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL
                ) else LinearLayoutManager(this))
            songRecyclerView?.adapter = adapter
            adapter?.updateSongs(this@AlbumFragment.activity, viewModel.songs, this@AlbumFragment, isListAsGridBoolean,TypeAdapterEnum.SONG_ADAPTER)
            adapter?.apply {
                notifyItemChanged(itemCount)
            }
            // Runs after the adapter has received the songs, so the position lookup searches the
            // new list.
            scrollToPlayingSong()
        }
    }

    fun scrollToPlayingSong() {
        // Matches the player service's current item by song uri; with no adapter or no playing
        // item, position may be null and nothing scrolls.
        val position = adapter?.findPositionByUri(mainActivity?.playerService?.currentItem?.songUri)
        if (position != null) {
            AppUtils.logDebug(
                tag,
                "current playing song and title are  matched"
            )
            songRecyclerView?.scrollToPosition(position)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.also {
            mainActivity = it

            // With no album open, the album list is requested only when none is held yet; with an
            // album open but no songs, a SCAN update loads them. In all other cases nothing is
            // reloaded here.
            if (!viewModel.isLoaded || !AppUtils.isStringNotEmpty(viewModel.albumName)) {
                if (viewModel.albums.size == 0) resetToFolderList()
            } else if (viewModel.songs.size == 0) {
                handleUpdate(FragmentUpdateEnum.SCAN,null)
            }
        }
        // Both observers are re-registered on every onStart with the view lifecycle owner after the
        // earlier ones are removed, so neither a restart nor a later view receives duplicates.
        viewModel.albumsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.songsLiveData.removeObservers(viewLifecycleOwner)
        // Each album emission builds a new FolderAdapter in album mode, with this fragment as its
        // click listener.
        viewModel.albumsLiveData.observe(viewLifecycleOwner) { items ->
            mainActivity?.let {
                // The folder rows follow the list/grid preference, like the song rows.
                val isGrid = PreferenceStore.getPreferences(it).getBoolean("is_list_as_grid", false)
                albumRecyclerView?.layoutManager = if (isGrid) StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) else LinearLayoutManager(it)
                albumRecyclerView?.adapter = FolderAdapter(it, items, this@AlbumFragment, isGrid, FolderAlbumPlayListEnum.ALBUM_ENUM)
            }
        }

        viewModel.songsLiveData.observe(
            viewLifecycleOwner
        ) {
            // Each new song list rebuilds the adapter and layout manager instead of diffing, so
            // the list/grid preference is re-read on every load; the song view replaces the albums
            // only while an album is open (a new view is given the last list again).
            if (viewModel.isLoaded) updateLayoutState(true)
        }
    }

    /**
     * Clearing isLoaded and albumName makes handleUpdate and the songs observer ignore song data
     * until another album is picked; the view model is then asked for the album list again.
     */
    fun resetToFolderList() {
        viewModel.isLoaded = false
        viewModel.albumName = null
        binding?.goBackLayout?.container?.visibility = View.GONE
        binding?.firstLayout?.visibility = View.VISIBLE
        binding?.secondLayout?.visibility = View.GONE
        mainActivity?.apply {
            viewModel.getFolders(this)
        }
    }


    /**
     * query is read only for SEARCH. For example, SORTING with an empty song list takes the first
     * branch and reloads the songs instead of sorting them.
     */
    fun handleUpdate(fue: FragmentUpdateEnum, query: String?) {

        mainActivity?.also {
            // Without an open album, every event, SEARCH included, falls back to reloading the
            // album list.
            if (!viewModel.isLoaded || !AppUtils.isStringNotEmpty(viewModel.albumName)) {
                resetToFolderList()
                return
            }

            if (fue == FragmentUpdateEnum.SCAN || viewModel.songs.size == 0) viewModel.getFolderSongs(
                it
            ) else when (fue) {
                FragmentUpdateEnum.DELETE -> viewModel.getFolderSongs(it)
                // LIST_GRID and PAGER_SWAP rebuild the adapter so the grid flag is read again;
                // UPDATE keeps the adapter and only pushes the current songs into it.
                FragmentUpdateEnum.LIST_GRID -> {
                    updateLayoutState(true)
                }
                FragmentUpdateEnum.SORTING -> viewModel.doApplyingSorting(it)
                FragmentUpdateEnum.UPDATE -> updateLayoutState(false)
                FragmentUpdateEnum.UPDATE_WITH_SCROLL -> {
                    updateLayoutState(false)
                    scrollToPlayingSong()
                }
                // A null query does nothing; otherwise the filter works on the current adapter.
                FragmentUpdateEnum.SEARCH -> query?.apply {
                    adapter?.let { activity ->
                        SongFilter(activity).filter(query)
                    }
                }
                FragmentUpdateEnum.PAGER_SWAP -> updateLayoutState(true)

                else -> viewModel.getFolderSongs(it)
            }

            AppUtils.logDebug(
                tag,
                "${tag} call => ${fue.name} "
            )
        }

    }

    /**
     * true, or having no adapter yet, rebuilds the list; false refreshes the existing adapter. In
     * both cases the song level is shown afterwards.
     */
    fun updateLayoutState(isLayoutChange: Boolean) {
        mainActivity?.also {
            if (isLayoutChange || adapter == null) {
                setupRecyclerView()
            } else {
                // This branch reads the grid flag from the shared preferences file named by
                // app_name, not through PreferenceStore as setupRecyclerView does.
                val sharedPreferences: SharedPreferences = it.getSharedPreferences(
                    it.getString(R.string.app_name),
                    Context.MODE_PRIVATE
                )
                val isListAsGrid = sharedPreferences.getBoolean(
                    "is_list_as_grid",
                    false
                )
                songRecyclerView?.itemAnimator = null
                adapter?.updateSongs(
                    it,
                    viewModel.songs,
                    this@AlbumFragment,
                    isListAsGrid,
                    TypeAdapterEnum.SONG_ADAPTER
                )
                adapter?.apply {
                    notifyItemChanged(itemCount)
                }
            }
        }

        // Runs even when mainActivity is null, so the song level becomes visible whatever happened
        // above.
        binding?.secondLayout?.visibility = View.VISIBLE
        binding?.firstLayout?.visibility = View.GONE
        binding?.goBackLayout?.container?.visibility = View.VISIBLE
        binding?.goBackLayout?.titleText?.text =
            mainActivity?.getString(R.string.go_back_on_album_list)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both recycler references point into this binding's layout, and the rest of the class
        // updates the lists only through them.
        binding = GroupBinding.inflate(inflater, container, false)
        albumRecyclerView = binding?.firstListView?.recyclerView
        songRecyclerView = binding?.secondListView?.recyclerView
        // The go-back bar uses the same reset that handleUpdate applies when no album is open.
        binding?.goBackLayout?.container?.setOnClickListener {
            resetToFolderList()
        }

        return binding?.root
    }


    /**
     * An item with a null name is ignored. Otherwise it becomes the open album, and SCAN loads its
     * songs, which the songs observer then shows.
     */
    override fun onFolderItemClick(view: View, fItem: FolderItem, faplice: FolderAlbumPlayLIstClickEnum?) {
        fItem.name?.also {
            viewModel.isLoaded = true
            viewModel.albumName = it
            handleUpdate(FragmentUpdateEnum.SCAN,null)
            mainActivity?.collapseSearch()
        }
    }


    override fun onSongItemClick(view: View, position: Int, list: ArrayList<MusicItem>) {
        val activity = mainActivity
        activity?.apply {
            collapseSearch()
            val playbackQueue: PlaybackQueue
            // Grid-row and list-row taps both play the whole list from the tapped position. Either
            // settings icon opens the popup menu for that song. Any other view id does nothing
            // more, although search has already been collapsed.
            when (view.id) {
                R.id.sigr_main_lay ->
                {
                    playbackQueue = PlaybackQueue(1, position, list)
                    playAndOpenPlayer(playbackQueue)
                }
                R.id.silr_main_lay ->
                {
                    AppUtils.logDebug(
                        tag,"position is $position and size is ${list.size}"
                    )
                    playbackQueue = PlaybackQueue(1, position, list)
                    playAndOpenPlayer(playbackQueue)
                }
                R.id.sigr_setting_img, R.id.silr_setting_img ->
                {
                    this.showPopupMenu(
                        view,
                        position,
                        list[position],
                        false
                    )
                }
                else -> return@apply
            }
        }
    }

    companion object {
        const val INITIAL_POSITION: Int = 0

    }
}
