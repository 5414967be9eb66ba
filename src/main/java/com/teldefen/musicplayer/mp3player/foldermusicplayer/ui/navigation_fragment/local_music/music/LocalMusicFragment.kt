/*
 * Hosts the local-music screen: a tabbed ViewPager of music pages, plus a toolbar search box and a
 * settings popup. Swipe-to-refresh, typed search text, song-row menu actions and playing-row
 * changes are each turned into a FragmentUpdateEnum and passed to whichever page is current, found
 * by getCurrentFragment. mainActivity is set in onAttach and the pager in onCreateView, so every
 * handler needs both to have run first. The refresh spinner is switched off after each forwarded
 * update and again on pause.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.click.LocalMusicViewModel
import app.click.ShuffleAndVideoClickListener
import app.click.TabPageChangeListener
import app.folder.FolderMenuClickListener2
import app.listeners.PopupMenuClickListener
import menu.MenuAction
import permissions.PermissionHelper
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.repository.AppRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album.AlbumFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite.FavoriteFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder.FolderFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist.PlaylistFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_added.RecentAddedFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_played.RecentPlayedFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.SongsFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import com.google.android.material.tabs.TabLayout
import adapters.TabsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.ListItemBaseBinding
import app.ui.binding.TabPagerLayoutBinding
import callbacks.PlayingRowListener
import callbacks.MenuListener
import kotlin.jvm.internal.Ref

/**
 * Acts as its own listener for song-row menus, playing-row changes and every search view callback,
 * so all of these route back into updateFragment.
 */
class LocalMusicFragment : Fragment(), MenuListener,
    PlayingRowListener,
    View.OnFocusChangeListener,
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {
    /**
     * Null until onCreateView runs, so every use goes through a safe call; updateFragment and
     * onPause are the places that stop its spinner.
     */
    @JvmField
     var swipeRefreshLayout: SwipeRefreshLayout? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Simple class name, used as the log tag and inside the caller label passed to scanMedia.
     */
    private val tag: String = LocalMusicFragment::class.java.simpleName
    /**
     * Set in onAttach by casting the host context; read before onAttach it throws, and a host that
     * is not MainActivity fails the cast.
     */
    private lateinit var mainActivity: MainActivity
    private lateinit var mBinding: TabPagerLayoutBinding


    /**
     * Set in onCreateOptionsMenu and null until the options menu is first built.
     */
    @JvmField
    var searchMenuItem: MenuItem? = null
    @JvmField
    var searchView: SearchView? = null
    private lateinit var mViewPager: ViewPager
    private lateinit var mTabLayout: TabLayout
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity;
     * musicViewModel below is scoped to this fragment alone.
     */
    private val shareViewModel: ShareViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val musicViewModel: LocalMusicViewModel by viewModels()
    fun getMainActivity() = mainActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.local_music_fragment, container, false
        )
            // Without this call onCreateOptionsMenu and onOptionsItemSelected would never be
            // called for this fragment.
            setHasOptionsMenu(true)
             getMainActivity().setTitle(resources.getStringArray(R.array.titles)[0])
            mViewPager = mBinding.lmfViewPager
            // Pages are added to childFragmentManager, which is where getCurrentFragment later
            // looks for them.
            mViewPager.adapter =
              TabsAdapter(requireContext(), childFragmentManager)
            mTabLayout = mBinding.ayTabLayout
            mTabLayout.setupWithViewPager(mViewPager)
            // Normal and selected tab text use the same white, so only the indicator marks the
            // selected tab.
            mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"))
            mTabLayout.setTabTextColors(Color.parseColor("#FFFFFF"),
                               Color.parseColor("#FFFFFF"))
            // Draws the tab strip above sibling views that overlap it in the layout.
            mTabLayout.bringToFront()
            mViewPager.addOnPageChangeListener(
                TabPageChangeListener(this)
            )
            mainActivityViewModel.getRecentData(getMainActivity())
            swipeRefreshLayout = mBinding.swipeRefreshLayout
            // The scan runs in lifecycleScope, so it is cancelled if the fragment is destroyed;
            // the spinner is not stopped here but in updateFragment and onPause.
            swipeRefreshLayout?.setOnRefreshListener {
                lifecycleScope.launch {
                    mainActivityViewModel.scanMedia(
                        getMainActivity(), false, "$tag on local music fragment swipe to refresh caller "
                    )
                }
            }
        return mBinding.root
    }

    /**
     * Forwards an update to the visible page: FolderFragment takes it through its own
     * updateFragment, the other listed types through handleUpdate, and an unlisted type or no
     * current page does nothing. For example, typing "rock" on the album page calls
     * AlbumFragment.handleUpdate(SEARCH, "rock").
     */
    fun updateFragment(fue: FragmentUpdateEnum, query: String?) {
        try {
            getCurrentFragment()?.let {
                when (it) {
                    is SongsFragment -> {
                        it.handleUpdate(fue,query)
                    }
                    is FolderFragment -> {
                        it.updateFragment(fue,query)
                    }
                    is AlbumFragment -> {
                        it.handleUpdate(fue,query)
                    }
                    is RecentAddedFragment -> {
                        it.handleUpdate(fue, query)
                    }
                    is RecentPlayedFragment -> {
                        it.handleUpdate(fue, query)
                    }
                    is FavoriteFragment -> {
                        it.handleUpdate(fue, query)
                    }
                    is PlaylistFragment -> {
                        it.handleUpdate(fue, query)
                    }
                }
            }
        } catch (e: Exception) {
            // The spinner is stopped both when forwarding throws and after it returns, so it never
            // stays on after this call.
            swipeRefreshLayout?.isRefreshing = false
        }
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Looks up the page by the tag built from the pager id and the current item, so page 2 is
     * found under "android:switcher:<pager id>:2". Returns null while the fragment is detached or
     * when no child carries that tag.
     */
    private fun getCurrentFragment(): Fragment? {
        var fragment: Fragment? = null
        this.activity?.let {
            if (isAdded) {
                fragment =
                    childFragmentManager.findFragmentByTag("android:switcher:${R.id.lmf_view_pager}:${mViewPager.currentItem}")
            }
        }
        return fragment
    }


    override fun onResume() {
        super.onResume()
        getMainActivity().showBottomBar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items added earlier, so repeated calls do not stack copies of the main menu.
        menu.clear()
        getMainActivity().menuInflater?.inflate(R.menu.main, menu)
        searchMenuItem = menu.findItem(R.id.action_search_view)
        // The cast is not a safe cast, so an action view that is missing or is not a SearchView
        // throws here.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.queryHint = (getString(R.string.search_song_here))
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        // Starts as an icon and expands into a text field only when tapped.
        searchView?.setIconifiedByDefault(true)
        val menuItem: MenuItem = menu.findItem(R.id.action_search_view)
        // Posted to the main thread, so this runs after onCreateOptionsMenu returns. Songs and
        // Favorite always show search, Folder only once a folder is selected, Album once loaded,
        // Playlist while isLoading is true, and any other page type shows it; with no current page
        // the item keeps its inflated visibility.
        lifecycleScope.launch(Dispatchers.Main) {
            menuItem?.let {item->
                getCurrentFragment()?.let {
                    val isVisible = when (it) {
                        is SongsFragment -> {
                            true
                        }
                        is FolderFragment -> {
                            it.viewModel.isFolderSelected
                        }
                        is AlbumFragment -> {
                            it.viewModel.isLoaded
                        }
                        is FavoriteFragment -> {
                            true
                        }
                        is PlaylistFragment -> {
                            it.playlistViewModel.isLoading
                        }
                        else -> true
                    }
                    item.isVisible = isVisible
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item opens a popup, yet the method returns true for every item, so
        // each selection is reported as handled.
        if (item.itemId == R.id.action_setting) {

            // The popup is anchored to the settings item's view, found in the activity by the menu
            // item id.
            val view = getMainActivity().findViewById<View>(R.id.action_setting) as View

            val popupWindowBinding = ListItemBaseBinding.inflate(layoutInflater)
            popupWindowBinding.leftActions?.setBackgroundColor(resources.getColor(getMainActivity().getThemeColor()))
            val currentFragment = getCurrentFragment()
            if(currentFragment != null)
            {
                // Same rules as the search item visibility, except that here an unlisted page type
                // or no current page hides the actions row, where the search item would stay
                // visible.
                if ((currentFragment is SongsFragment) || (currentFragment is FavoriteFragment ) ||
                    ((currentFragment is FolderFragment) && currentFragment.viewModel.isFolderSelected)
                    || ((currentFragment is AlbumFragment) && currentFragment.viewModel.isLoaded)
                    || ((currentFragment is PlaylistFragment) && currentFragment.playlistViewModel.isLoading) )
                {
                    popupWindowBinding.actionsRow?.visibility = View.VISIBLE
                }
                else
                    popupWindowBinding.actionsRow?.visibility = View.GONE
            }
            else
                popupWindowBinding.actionsRow?.visibility = View.GONE
            // The label offers the mode not in use: with grid on, the row reads "list view" with a
            // list icon.
            if (AppUtils.isGridViewOnOff(requireContext())) {
                popupWindowBinding.titleText.text = getString(R.string.list_view)
                popupWindowBinding.iconImage.setImageResource(R.drawable.ic_list)
            } else {
                popupWindowBinding.titleText.text = getString(R.string.grid_view)
                popupWindowBinding.iconImage.setImageResource(R.drawable.ic_grid)
            }
            var isShuffleMode = false
            // isShuffleMode records the current setting, while the subtitle offers the opposite;
            // with shuffle on it reads "shuffle off".
            if (AppUtils.isShuffleModeOnOff(requireContext())) {
                isShuffleMode = true
                popupWindowBinding.subtitleText.text = getString(R.string.shuffle_off)
            }
            else
                popupWindowBinding.subtitleText.text = getString(R.string.shuffle_on)

            // Focusable popup; together with a background and outside-touchable, a touch outside
            // it closes it.
            val popWindow = PopupWindow(
                popupWindowBinding.root,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
            )
            popWindow.setBackgroundDrawable(BitmapDrawable())
            popWindow.isOutsideTouchable = true
            popWindow.showAsDropDown(view)
            popWindow.update()
            // The popup and shuffle flag are wrapped in Kotlin's mutable holders and these same
            // holders are given to the listeners below, so a change to shuffleRef.element made
            // through one holder is seen by everything holding it.
            val popupRef = Ref.ObjectRef<PopupWindow>()
            popupRef.element = popWindow
            val shuffleRef = Ref.BooleanRef()
            shuffleRef.element = isShuffleMode

            // Each row of the popup gets its own listener, and each listener is given this
            // fragment as well as the shared holders.
            popupWindowBinding.container?.setOnClickListener(
                PopupMenuClickListener(
                    2,
                    popupRef,
                    this
                )
            )
            popupWindowBinding.actionsRow?.setOnClickListener(
                FolderMenuClickListener2(
                    1,
                    popupRef,
                    this
                )
            )
            popupWindowBinding.rightActions?.setOnClickListener(
                ShuffleAndVideoClickListener(
                    popupRef,
                    shuffleRef,
                    this,
                    0
                )
            )

        }
        return true
    }


    override fun onPause() {
        super.onPause()
        // Keeps the refresh spinner from still showing when the screen comes back.
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * A null event is ignored; otherwise the action is chosen by event.service, and services not
     * listed fall through to nothing.
     */
    override fun onMenuAction(event: MenuAction?) {
        if (event == null) return
        when (event.service) {
            MenuActionEnum.FAVORITE -> {
                // The favorite toggle runs on the IO dispatcher and the result is handled on Main;
                // a null event.data throws inside the coroutine.
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = AppRepository(getMainActivity().application).doFavorite(event.data!!)
                    withContext(Dispatchers.Main) {
                        // Result 1 shows the removed-from-favorites toast, 2 shows the added
                        // toast, and any other value shows none.
                        when (result) {
                            1 -> {
                                getMainActivity().showToast(
                                    getString(
                                        R.string.remove_this_song_from_favorite_list_successfully
                                    )
                                )
                            }
                            2 -> {
                                getMainActivity().showToast(
                                    getString(R.string.added_this_song_in_favorite_list_successfully)
                                )
                            }
                            else -> {

                            }
                        }

                        // On the Favorite page the change is sent as DELETE so the row disappears;
                        // on any other page it is sent as FAVORITE, which becomes a plain UPDATE.
                        getCurrentFragment()?.let {fg->
                        onPlayingRowChanged(  if (fg is FavoriteFragment) PlayingRowPositionEnum.DELETE else PlayingRowPositionEnum.FAVORITE)
                        }

                    }
                }
            }
            MenuActionEnum.ADD_TO_PLAYLIST -> {
                event.data?.let { getMainActivity().showAddToPlaylistDialog(it) }
            }
            MenuActionEnum.REMOVE_FROM_PLAYLIST -> {
                event.data?.let {
                    // Clearing the playlist name is how the item is taken out of its playlist
                    // before it is saved; the playlist is reloaded once that is written.
                    it.playListName = ""
                    // The success toast is shown before the database write below has run.
                    getMainActivity().showToast(
                        getString(R.string.remove_from_playlist)
                                + " " +
                                getString(R.string.alert_title_success)
                    )
                    // The DELETE refresh waits until updateMusicItemInDB returns, so the page
                    // reloads after the cleared playlist name is saved.
                    lifecycleScope.launch {
                        AppRepository(getMainActivity().application).updateMusicItemInDB(it)
                        onPlayingRowChanged(PlayingRowPositionEnum.DELETE)
                    }

                }
            }
            MenuActionEnum.PLAY_NEXT -> {
                    lifecycleScope.launch {
                        // Launched in a coroutine while ADD_TO_QUEUE below is called directly;
                        // with no player service bound, neither does anything.
                        getMainActivity().playerService?.addToPlayNext(event.data)
                    }
            }
            MenuActionEnum.ADD_TO_QUEUE -> {
                    getMainActivity().playerService?.addToQueue(event.data)
            }
            MenuActionEnum.SHARE -> {
                // A missing title is passed as an empty string; a missing uri is passed on as
                // null.
                AppUtils.shareAudio(requireContext(), event.data?.songUri, event.data?.title ?: "")
            }
            MenuActionEnum.DELETE -> {
                // Nothing is deleted here; the dialog is given the DELETE_SONG type and the song,
                // and the deletion is left to the activity.
                getMainActivity().showConfirmDialog(
                    getString(R.string.are_you_sure),
                    getString(R.string.delete_this_song),
                    getString(R.string.yes),
                    getString(R.string.no),
                    true,
                    getMainActivity(),
                    DialogTypeEnum.DELETE_SONG,
                    event.data
                )
            }
            MenuActionEnum.RING_CUTTER -> {
                val permissionHelper =

                    PermissionHelper(
                        getMainActivity(), getMainActivity()
                    )
                // If the permission is not granted this branch does nothing further; the two
                // cutter actions differ only in the permission code and mode value they pass.
                if (permissionHelper.isGranted(8)) {
                    event.data?.let {
                        AppUtils.openMp3Cutter(
                            getMainActivity(),
                            it.songRealPath,
                            2,
                            false
                        )
                    }
                }
            }
            MenuActionEnum.MP3_CUTTER -> {
                val permissionHelper =
                    PermissionHelper(
                        getMainActivity(),getMainActivity()
                    )
                if (permissionHelper.isGranted(9)) {
                    event.data?.let {
                        AppUtils.openMp3Cutter(
                            getMainActivity(),
                            it.songRealPath,
                            1,
                            false
                        )
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Maps a row change to a page update: PLAY, PAUSE and NEXT scroll to the row, FAVORITE, UPDATE
     * and OTHER refresh in place, DELETE removes the row, and any other value returns without
     * updating. The query is always null here.
     */
    override fun onPlayingRowChanged(prpe: PlayingRowPositionEnum?) {
        if (prpe == null) return
        AppUtils.logDebug(tag, "$tag update function is ${prpe.name}")
        val fue = when (prpe) {
            PlayingRowPositionEnum.PLAY -> {
                FragmentUpdateEnum.UPDATE_WITH_SCROLL
            }
            PlayingRowPositionEnum.PAUSE -> {
                FragmentUpdateEnum.UPDATE_WITH_SCROLL
            }
            PlayingRowPositionEnum.NEXT -> {
                FragmentUpdateEnum.UPDATE_WITH_SCROLL
            }
            PlayingRowPositionEnum.FAVORITE -> {
                FragmentUpdateEnum.UPDATE
            }
            PlayingRowPositionEnum.UPDATE -> {
                FragmentUpdateEnum.UPDATE
            }
            PlayingRowPositionEnum.DELETE -> {
                FragmentUpdateEnum.DELETE
            }
            PlayingRowPositionEnum.OTHER -> {
                FragmentUpdateEnum.UPDATE
            }
            else -> {
                return
            }
        }
        updateFragment(fue,null)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the default handling; searching already happens as the
        // text changes.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Runs only while the search field has focus. When focus is lost, onFocusChange calls
        // setQuery(""), which calls back here, but hasFocus() is then false, so no empty search is
        // sent; an empty query typed with focus is still sent as a SEARCH.
        if (newText!!.length >= 0 && searchView!!.hasFocus()) {
            updateFragment(FragmentUpdateEnum.SEARCH,newText)
        }
        return false
    }

    override fun onClose(): Boolean {
        // Returning false lets the SearchView close itself in the usual way.
        return false
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus collapses the search action and clears its text, so the next open starts
        // empty.
        if (!hasFocus) {
            searchMenuItem?.collapseActionView()
            searchView?.setQuery("", false)
        }
    }

}
