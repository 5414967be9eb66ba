/*
 * Shows the device's video folders and then the videos of one opened folder, in two swapped
 * panels, and starts playback when a video is tapped. When permission code 6 is granted,
 * getFolders resets to folder mode and loads; the folders LiveData then fills the left panel. A
 * folder click stores isFolderOpened and folderPath and sends SCAN through updateFragment, whose
 * songsLiveData result rebuilds the right panel via showVideos, showList and setUpRecyclerView.
 * updateFragment also takes events from ShareViewModel, the search box and the settings popup.
 * onAttach must run before onCreateView and onStart, because both read the lateinit mainActivity.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import permissions.PermissionHelper
import app.permission.dialogs.StorageCallback

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.folder.SongListAdapter
import app.folder.SongFilter
import app.folder.FolderAdapter

import listener.FolderItemListener
import listeners.PlaybackUpdateListener
import model.FolderItem

import app.ui.binding.GoBackListBinding2
import app.ui.binding.ListItemBaseBinding

import java.util.ArrayList

import playback.PlaybackQueue
import prefs.PreferenceStore

class LocalVideoFragment : Fragment(),
    StorageCallback,
    FolderItemListener,
    PlaybackUpdateListener,
    View.OnFocusChangeListener,
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {


    private var folderRecyclerView: RecyclerView? = null
    private var videoRecyclerView: RecyclerView? = null
    /**
     * Exposed as a plain field for Java callers; updateFragment and onStop clear its spinner.
     */
    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Set in onAttach; reading it earlier throws because it is lateinit.
     */
    lateinit var mainActivity: MainActivity
    /**
     * Set in onCreateView; every panel and go-back visibility change goes through this binding.
     */
    lateinit var mBinding: GoBackListBinding2

    var searchView: SearchView? = null
    var searchMenuItem: MenuItem? = null

    private var videoAdapter: SongListAdapter? = null

    val TAG = "LocalVideoFragment"

    /**
     * Fragment-scoped state: folder list, song list, isFolderOpened and folderPath, which together
     * decide every branch of updateFragment.
     */
    val localVideoViewModel: LocalVideoViewModel by viewModels()
    /**
     * Activity-scoped, so scans started here are shared with the activity and its other fragments.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    val shareViewModel: ShareViewModel by activityViewModels()

    companion object {

        // Minimum query length in onQueryTextChange. With 0, every non-null query, the empty one
        // included, is passed on as SEARCH.
        const val DEFAULT_FLAG = 0

        /**
         * Shows the opened folder's videos once they are loaded.
         */
        @JvmStatic
        fun showVideos(fragment: LocalVideoFragment) {
            // Runs on Main in the fragment's lifecycle scope, so the recycler rebuild happens on
            // the UI thread and is dropped if the fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.showList(true)
            }
        }

    }
    override fun onStart() {
        super.onStart()
        mainActivity.updateActionBar()
        // The go-back bar hands off to the activity's back handling rather than reopening the
        // folder list itself.
        mBinding.goBackLayout?.container?.setOnClickListener {
            mainActivity.onBackPressed()
        }

        // Folders load only when permission is already granted for request code 6. Otherwise
        // onResult(6) starts the load after the permission callback.
        if (PermissionHelper(requireActivity(), this).isGranted(6)) {
            getFolders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Folders are loaded: show the folder list
        localVideoViewModel.folders.observe(viewLifecycleOwner) {
            // The emitted value is ignored; the adapter below reads localVideoViewModel.folderList
            // directly, so that list must be filled before the LiveData fires.
            lifecycleScope.launch(Dispatchers.Main) {
                folderRecyclerView?.itemAnimator = null
                val isGrid = requireContext().getSharedPreferences(
                    requireContext().getString(R.string.app_name),
                    Context.MODE_PRIVATE
                ).getBoolean("is_list_as_grid", false)
                // clearRecycledViews returns the view that is used from here on, so the result is
                // written back to the field before the layout manager and adapter are set.
                folderRecyclerView = AppUtils.clearRecycledViews(folderRecyclerView)
                folderRecyclerView?.layoutManager = if (isGrid) {
                    // With a span count of 1 the staggered grid still lays out a single column;
                    // isGrid is also passed to the adapter.
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                } else {
                    LinearLayoutManager(requireContext())
                }
                val folderAdapter = FolderAdapter(
                    requireContext(),
                    localVideoViewModel.folderList,
                    this@LocalVideoFragment,
                    isGrid
                )
                folderRecyclerView?.adapter = folderAdapter
                // The left panel holds folders and the right panel holds videos, so only one is
                // visible at a time and the go-back bar is hidden in folder mode.
                mBinding.rightPanel?.visibility = View.GONE
                mBinding.leftPanel?.visibility = View.VISIBLE
                mBinding.goBackLayout?.container?.visibility = View.GONE
            }
        }
        // Videos of the opened folder are loaded: show the video list
        localVideoViewModel.songsLiveData.observe(viewLifecycleOwner) {
            // As with folders, the value is ignored; setUpRecyclerView reads
            // localVideoViewModel.songs.
            showVideos(this)
        }
        shareViewModel.fragmentUpdate.observe(viewLifecycleOwner) {
            // Events from other screens arrive with a null filter, so a SEARCH sent this way
            // changes nothing in the list.
            updateFragment(it, null)
        }

    }

    /**
     * Builds a new adapter on each call, so a layout toggle or reload starts from a fresh adapter
     * and view state.
     */
    fun setUpRecyclerView() {

        val isGrid = PreferenceStore.getPreferences(requireContext()).getBoolean("is_list_as_grid", false)

        videoAdapter = SongListAdapter()
        videoRecyclerView?.itemAnimator = null
        // The item animator is cleared before the view goes through clearRecycledViews, as in the
        // folder list, so a full data reset does not animate.
        videoRecyclerView = AppUtils.clearRecycledViews(videoRecyclerView)
        videoRecyclerView?.layoutManager = if (isGrid) {
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(requireContext())
        }
        videoRecyclerView?.adapter = videoAdapter
        videoAdapter?.updateSongs(
            requireContext(),
            localVideoViewModel.songs,
            this,
            isGrid,
            TypeAdapterEnum.VIDEO_ADAPTER
        )
        // The row at the adapter's item count is notified. The !! throws if videoAdapter is null,
        // but it was assigned just above.
        val itemCount = videoAdapter?.itemCount
        videoAdapter?.notifyItemChanged(itemCount!!)
        // The current player item's URI, or null when no service or item exists.
        val videoUri = mainActivity.playerService?.currentItem?.songUri
        videoUri.let {
            val currentlyPlaying = videoAdapter?.findPositionByUri(it)
            // The list scrolls only when the adapter reports a position for that URI; otherwise it
            // stays at the top.
            if (currentlyPlaying != null) {
                AppUtils.logDebug(TAG, "current playing song and title are  matched")
                videoRecyclerView?.scrollToPosition(currentlyPlaying)
            }

        }
    }

    /**
     * Also called from updateFragment when no folder is open, so any event in folder mode reloads
     * the folder list.
     */
    fun getFolders() {

        // Resets the state to folder mode before loading, so later calls to updateFragment go down
        // the folder branch until a folder is clicked.
        localVideoViewModel.isFolderOpened = false
        localVideoViewModel.folderPath = null
        // The bar is hidden right away, not after loading, so it disappears even before the folder
        // list arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            mBinding.goBackLayout?.container?.visibility = View.GONE
        }
        // The load runs in the fragment's lifecycle scope and is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            getFolders(requireActivity(), localVideoViewModel)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the spinner so it is not still running when the fragment comes back.
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onFolderItemClick(
        view: View,
        fItem: FolderItem,
        clickEnum: FolderAlbumPlayLIstClickEnum
    ) {

        // Folders with a null path are ignored and the fragment stays in folder mode.
        fItem.path?.let {

            localVideoViewModel.isFolderOpened = true
            localVideoViewModel.folderPath = it
            // State is set first so updateFragment takes the opened-folder branch and SCAN loads
            // that folder's videos.
            updateFragment(FragmentUpdateEnum.SCAN, null)
            mainActivity.collapseSearch()
        }

    }

    /**
     * Routes an update event by mode. In folder mode every event reloads folders. In an opened
     * folder, SCAN or an empty song list wins over the others: with folderPath set, 0 songs and
     * LIST_GRID, the first branch matches and the folder is rescanned instead of relaid out.
     * Unlisted events also rescan.
     */
    fun updateFragment(fragmentUpdateEnum: FragmentUpdateEnum, filter: String?) {
        try {
            if (localVideoViewModel.isFolderOpened && AppUtils.isStringNotEmpty(localVideoViewModel.folderPath)) {
                when {
                    fragmentUpdateEnum == FragmentUpdateEnum.SCAN || localVideoViewModel.songs.size == 0 -> {
                        localVideoViewModel.getFolderSongs(requireActivity())
                    }
                    fragmentUpdateEnum == FragmentUpdateEnum.LIST_GRID -> {
                        // The layout is rebuilt from the current songs without reloading them, so
                        // a list/grid switch keeps the loaded data.
                        lifecycleScope.launch(Dispatchers.Main) {
                            showList(true)
                        }

                    }
                    fragmentUpdateEnum == FragmentUpdateEnum.SORTING -> {
                        lifecycleScope.launch {
                            localVideoViewModel.doApplyingSorting(requireActivity())
                        }
                    }
                    fragmentUpdateEnum == FragmentUpdateEnum.SEARCH -> {
                        if (filter != null) {
                            // The filter works on the current adapter; if the video list was never
                            // built there is nothing to filter.
                            videoAdapter?.let {
                                val filterData = SongFilter(it)
                                filterData.filter(filter)
                            }
                        }

                    }
                    else -> {
                        localVideoViewModel.getFolderSongs(requireActivity())
                    }
                }
                AppUtils.logDebug(TAG, " call => " + fragmentUpdateEnum.name + " ")
            } else {
                getFolders()
            }
        } catch (e: Exception) {
            // Any exception from the branches is swallowed; the refresh spinner is cleared whether
            // or not one was thrown.
            swipeRefreshLayout?.isRefreshing = false
        }
        swipeRefreshLayout?.isRefreshing = false


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so items from the activity or a previous fragment do not stack with the
        // video menu.
        menu.clear()
        mainActivity.menuInflater?.inflate(R.menu.videos_menu, menu)
        searchMenuItem = menu.findItem(R.id.action_video_search_view)
        // The menu item must carry a SearchView action view, or this cast throws.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.queryHint = getString(R.string.search_song_here)
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        searchView?.setIconifiedByDefault(true)
        val itemId: MenuItem = menu.findItem(R.id.action_video_search_view)
        val itemSetting: MenuItem = menu.findItem(R.id.action_video_setting)
        lifecycleScope.launch(Dispatchers.Main) {
            // Search is offered only inside an opened folder, because SEARCH filters the video
            // adapter.
            itemId.isVisible = localVideoViewModel.isFolderOpened
            itemSetting.isVisible = true
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // firstRecycleList holds the folder list and secondRecycleList holds the video list; both
        // fields are replaced again by clearRecycledViews later.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.local_video_fragment, container, false)
        folderRecyclerView = mBinding.firstRecycleList?.recyclerView
        videoRecyclerView = mBinding.secondRecycleList?.recyclerView
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        mainActivity.setTitle(getString(R.string.videos))

        swipeRefreshLayout = mBinding.swipeRefresh
        // A pull starts a full media scan through the activity-scoped view model, passing a caller
        // description string.
        swipeRefreshLayout?.setOnRefreshListener {
            lifecycleScope.launch {
                mainActivityViewModel.scanMedia(
                    mainActivity,
                    false,
                    "$TAG on local video fragment swipe to refresh caller "
                )
            }
        }
        return mBinding.root
    }


    fun startPlayback(playlistState: PlaybackQueue) {
        // The queue is placed on the bound service, if there is one, before the start intent is
        // sent.
        mainActivity.playerService?.playlistState = playlistState

        val playerServiceIntent = PlayerMusicService.newIntent(requireContext(), true)
        mainActivity.startAndBindService(playerServiceIntent)
    }

    override fun onSongItemClick(view: View, position: Int, videos: ArrayList<MusicItem>) {
        mainActivity.collapseSearch()
        // The list row and the grid row trigger the same action. PlaybackQueue starts at the
        // clicked position within the full list that was passed in.
        when (view.id) {
            R.id.vilr_main_lay, R.id.silr_main_lay -> {
                startPlayback(
                    PlaybackQueue(
                        1, position,
                        videos
                    )
                )
                // The player screen opens only after the queue has been handed to the service.
                val videoPlayerIntent = Intent(requireContext(), VideoPlayerActivity::class.java)
                startActivity(videoPlayerIntent)
            }
            R.id.vigr_main_lay, R.id.sigr_main_lay -> {
                startPlayback(
                    PlaybackQueue(
                        1, position,
                        videos
                    )
                )
                val videoPlayerIntent = Intent(requireContext(), VideoPlayerActivity::class.java)
                startActivity(videoPlayerIntent)
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The popup is built fresh on each tap, so its labels reflect the current preferences and
        // folder state.
        if (item.itemId == R.id.action_video_setting) {
            val anchorView =
                mainActivity.findViewById<View>(R.id.action_video_setting) as View
            val popupViewBinding = ListItemBaseBinding.inflate(layoutInflater)
            popupViewBinding.leftActions.setBackgroundColor(resources.getColor(mainActivity.getThemeColor()))
            popupViewBinding.let { binding ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // The scan entry is shown only inside an opened folder, matching the condition
                    // updateFragment needs before it rescans.
                    if (localVideoViewModel.isFolderOpened) {
                        binding.actionsRow.visibility = View.VISIBLE
                    } else {
                        binding.actionsRow.visibility = View.GONE

                    }
                }
                // The label offers the opposite mode: in grid mode it shows the list option, and
                // in list mode the grid option.
                if (requireContext().getSharedPreferences(
                        requireContext().getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    ).getBoolean("is_list_as_grid", false)
                ) {
                    binding.titleText.text = getString(R.string.list_view)
                    binding.iconImage.setImageResource(R.drawable.ic_list)
                } else {
                    binding.titleText.text = getString(R.string.grid_view)
                    binding.iconImage.setImageResource(R.drawable.ic_grid)
                }

                val isShuffleEnabled = requireContext().getSharedPreferences(
                    requireContext().getString(R.string.app_name),
                    Context.MODE_PRIVATE
                ).getBoolean("is_shuffle_mode_enabe", false)

                // The subtitle offers the toggle, so shuffle off is shown while shuffle is
                // enabled.
                if (isShuffleEnabled) {
                    binding.subtitleText?.text = getString(R.string.shuffle_off)
                } else {
                    binding.subtitleText?.text = getString(R.string.shuffle_on)

                }
                val popup = PopupWindow(
                    binding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                // A background drawable is set so the popup, with isOutsideTouchable, can be
                // dismissed by touching outside it.
                popup.setBackgroundDrawable(BitmapDrawable())
                popup.isOutsideTouchable = true
                popup.showAsDropDown(anchorView)
                popup.update()
                binding.container.setOnClickListener {
                    // The popup itself and this fragment are passed on, so the sorting popup can
                    // replace it and report back.
                    popup.let { it -> mainActivity.showSortingPopup(TypeAdapterEnum.VIDEO_ADAPTER, it, this) }
                }
                binding.actionsRow.setOnClickListener {
                    updateFragment(FragmentUpdateEnum.SCAN, null)
                    popup.dismiss()
                }

                binding.rightActions.setOnClickListener {
                    // isShuffleEnabled was read when the popup was built, so the toggle acts on
                    // that value, not one changed since.
                    popup.let { it ->
                        mainActivity.setShuffleMode(
                            isShuffleEnabled,
                            localVideoViewModel.songs,
                            TypeAdapterEnum.VIDEO_ADAPTER,
                            requireContext(),
                            it
                        )
                    }
                }
            }
        }
        // Returning false lets the activity and other handlers still process the item.
        return false
    }

    /**
     * Rebuilds the video list from localVideoViewModel.songs and switches from the folder panel to
     * the video panel with the go-back bar.
     */
    fun showList(states: Boolean) {
        setUpRecyclerView()
        mBinding.goBackLayout?.titleText?.text = getString(R.string.go_back_on_folder_list)
        mBinding.rightPanel?.visibility = View.VISIBLE
        mBinding.leftPanel?.visibility = View.GONE
        mBinding.goBackLayout?.container?.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity; any other activity makes this cast throw.
        mainActivity = context as MainActivity
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus collapses the search and clears its text.
        if (!hasFocus) {
            searchMenuItem?.collapseActionView()
            searchView?.setQuery("", false)
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText?.length!! >= DEFAULT_FLAG) {
            updateFragment(FragmentUpdateEnum.SEARCH, newText)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onClose(): Boolean {
        return false
    }

    override fun onResult(flag: Int) {
        // 6 is the same request code onStart checks, so a grant arriving later starts the same
        // folder load.
        if (flag == 6) {
            getFolders()
        }
    }

}
