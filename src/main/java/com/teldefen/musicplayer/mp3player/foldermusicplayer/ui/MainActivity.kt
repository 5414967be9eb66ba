/*
 * Builds the main screen: a drawer whose list entries open the equalizer, video, cutter, theme,
 * background and language screens or the feedback action, and a bottom navigation that swaps
 * fragments in one container. It also shows a play row and a button that open the player screen.
 * Scan results, deletions, loaded lists and sort changes arrive as LiveData and are handed to
 * observer objects built with this activity. The companion functions store a loaded list on the
 * view model or refresh the shown fragment. Once the music service is bound, its playback status
 * redraws the bound item, refreshes the list and reloads the background images. A storage
 * permission leads to a media scan, and the remote config sync can raise a non-cancellable update
 * dialog.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActionClickListener
import app.listeners.MainUpdateObserver
import app.listeners.ResultObserver
import app.listeners.UrlDialogClickListener
import app.media.RemoteConfigFetcher
import app.permission.dialogs.StorageCallback
import app.ui.binding.MainDrawerBaseBinding
import callbacks.DialogActionListener
import callbacks.MenuListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.background.BackgroundActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.language.SelectLanguageActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterSongsActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme.SelectThemeActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player.PlayerActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player.showSleepTimerDialog
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager.ScanMediaWorker
import kotlinx.coroutines.launch
import menu.MenuAction
import model.ThumbnailInfo
import permissions.PermissionHelper
import playback.PlaybackQueue
import playlist.PlaylistHost

/**
 * The main screen: the navigation drawer, the app bar and the content with its bottom navigation
 * (local music, local videos, online videos), the movable button and the play row.
 */
class MainActivity : BaseActivity(), DialogActionListener, StorageCallback,
    PlaylistHost.Listener, RemoteConfigFetcher.OnUpdateRequiredListener {

    @JvmField
    val logTag: String = MainActivity::class.java.simpleName

    /**
     * Created by viewModels() on first access and kept across configuration changes, including the
     * recreate() after a language change; the companion function onMusicListLoaded writes its
     * currentMusicItems.
     */
    val mainViewModel: MainActivityViewModel by viewModels()

    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainDrawerBaseBinding

    // Reselecting a bottom navigation item does nothing.
    class NavItemListener : BottomNavigationView.OnNavigationItemReselectedListener {
        /**
         * Registering this empty listener stops a reselected item from reaching the selected
         * listener in setupBottomNavigation, so the shown fragment is not replaced with a fresh
         * one.
         */
        override fun onNavigationItemReselected(item: MenuItem) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and returns the binding, and every view below is
        // reached through it, so this has to run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val toolbar = binding.appBarContent.toolbar
        setSupportActionBar(toolbar)
        // The toggle links the drawer to the toolbar's home button; adding it as a drawer listener
        // and calling syncState keep the icon in step with whether the drawer is open.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.menuRecycler.layoutManager = LinearLayoutManager(this)
        // PlaylistHost gets this activity as its Listener, so a tapped entry comes back to
        // onItemSelected with its position, which follows the order of the list built in
        // drawerItems.
        binding.menuRecycler.adapter = PlaylistHost(drawerItems(), this)
        // The drawer header's timer opens the sleep timer.
        findViewById<View>(R.id.img_timer).setOnClickListener {
            binding.drawerLayout.closeDrawers()
            showSleepTimerDialog()
        }

        val bottomNavigation = binding.appBarContent.contentBinding.bottomNavigationView
        bottomNavigation.setOnNavigationItemReselectedListener(NavItemListener())
        binding.appBarContent.contentBinding.playRow.root.setOnClickListener {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        // The play row's buttons drive the bound player, as the player screen's controls do.
        findViewById<View>(R.id.pr_prev_img).setOnClickListener { exoPlayer?.seekToPreviousMediaItem() }
        // playWhenReady decides the toggle, so a player that is buffering with play requested
        // counts as playing and is paused. While exoPlayer is null, all three buttons do nothing.
        findViewById<View>(R.id.pr_play_img).setOnClickListener { exoPlayer?.run { if (playWhenReady) pause() else play() } }
        findViewById<View>(R.id.pr_next_img).setOnClickListener { exoPlayer?.seekToNextMediaItem() }
        // The icon follows the shared play mode, not the tap, so it also changes when playback
        // starts or stops elsewhere; every mode other than PLAYING shows the play icon.
        shareViewModel.playMode.observe(this) { mode ->
            findViewById<ImageView>(R.id.pr_play_img).setImageResource(if (mode == MusicPlayEnum.PLAYING)
                android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        }
        // The floating button opens the same player screen as the play row.
        binding.appBarContent.contentBinding.fab.setOnClickListener {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        // The saved theme colours the toolbar and bars at start, as on return from the theme screen.
        refreshToolbar()

        // Each observer gets this activity and a code, 0 or 1, that tells it which of the two
        // sources it watches.
        ScanMediaWorker.audioItems.observe(this, MainUpdateObserver(this, 0))
        shareViewModel.deleteDone.observe(this, MainUpdateObserver(this, 1))
        shareViewModel.musicItems.observe(this, ResultObserver(this, 0))
        shareViewModel.sortingChanged.observe(this, ResultObserver(this, 1))

        // Earlier launches already found media, so the destinations show at once; a first
        // launch shows them when the first scan has stored its list (MainUpdateObserver).
        val firstLaunchDone = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
            .getBoolean("IsFirstTimeLaunchApp", false)
        if (firstLaunchDone) {
            setupBottomNavigation()
        }
        // With the permission already held the scan starts at once; otherwise it waits until
        // onResult is called with STORAGE_REQUEST_CODE.
        if (PermissionHelper(this, this).isGranted(STORAGE_REQUEST_CODE)) {
            onItemClick()
        }

        // The syncer reports to this activity through state, so a required update arrives in
        // onUpdateRequired.
        val syncer = RemoteConfigFetcher.RemoteConfigSyncer(this)
        syncer.state = this
        syncer.syncRemoteConfig()
    }

    /**
     * The scan runs on lifecycleScope, so the coroutine is cancelled when the activity is
     * destroyed; the true flag and the labelled reason go to scanMedia unchanged.
     */
    fun onItemClick() {
        lifecycleScope.launch {
            mainViewModel.scanMedia(this@MainActivity, true, "$logTag on refresh ")
        }
    }

    /**
     * Only the storage code starts a scan; any other code is ignored.
     */
    override fun onResult(requestCode: Int) {
        if (requestCode == STORAGE_REQUEST_CODE) {
            onItemClick()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A new PermissionHelper with this activity as its callback handles the answer, and it is
        // the route by which onResult can be reached.
        PermissionHelper(this, this).onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The order is load-bearing: onItemSelected maps positions 0 to 5 to the first six entries and
     * sends any other position, here the feedback entry at 6, to the feedback action. All seven
     * entries share one background drawable instance.
     */
    private fun drawerItems(): ArrayList<ThumbnailInfo> {
        val background = ContextCompat.getDrawable(this, R.drawable.bg1)
        return arrayListOf(
            ThumbnailInfo(getString(R.string.equalizer), ContextCompat.getDrawable(this, R.drawable.ic_equalizer), background),
            ThumbnailInfo(getString(R.string.videos), ContextCompat.getDrawable(this, R.drawable.ic_videos), background),
            ThumbnailInfo(getString(R.string.mp3_cutter), ContextCompat.getDrawable(this, R.drawable.ic_action_crop), background),
            ThumbnailInfo(getString(R.string.theme), ContextCompat.getDrawable(this, R.drawable.ic_theme), background),
            ThumbnailInfo(getString(R.string.background), ContextCompat.getDrawable(this, R.drawable.ic_background), background),
            ThumbnailInfo(getString(R.string.language), ContextCompat.getDrawable(this, R.drawable.ic_language), background),
            ThumbnailInfo(getString(R.string.feedback), ContextCompat.getDrawable(this, R.drawable.ic_feedback), background)
        )
    }

    /** A drawer entry was chosen: open its screen, or the mail app for feedback. */
    override fun onItemSelected(position: Int) {
        // Closed first so the drawer is not still open when the user comes back from the next
        // screen.
        binding.drawerLayout.closeDrawers()
        when (position) {
            0 -> startActivity(Intent(this, EqualizerActivity::class.java))
            1 -> startActivity(Intent(this, VideosActivity::class.java))
            2 -> startActivity(Intent(this, Mp3CutterSongsActivity::class.java))
            // Theme and background share THEME_REQUEST_CODE because both results end in the same
            // refreshToolbar call.
            3 -> startActivityForResult(Intent(this, SelectThemeActivity::class.java), THEME_REQUEST_CODE)
            4 -> startActivityForResult(Intent(this, BackgroundActivity::class.java), THEME_REQUEST_CODE)
            5 -> startActivityForResult(Intent(this, SelectLanguageActivity::class.java), LANGUAGE_REQUEST_CODE)
            else -> ActionClickListener(0, this).onClick(binding.menuRecycler)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK, for example when the user backs out, changes nothing
        // here.
        if (requestCode == THEME_REQUEST_CODE && resultCode == RESULT_OK) {
            refreshToolbar()
        } else if (requestCode == LANGUAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The new language applies to screens created from now on, this one included.
            recreate()
        } else if (requestCode == 21 && resultCode == RESULT_OK) {
            // The user allowed the delete request ShareViewModel.deleteSong sent.
            shareViewModel.pendingDeleteItem?.let { shareViewModel.removeFromPlayback(this, it, playerService) }
        }
    }

    /** Shows the local music, local video and online destinations of the bottom navigation. */
    fun setupBottomNavigation() {
        val bottomNavigation = binding.appBarContent.contentBinding.bottomNavigationView
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            showDestination(item.itemId)
            // Returning true lets the bar show the tapped item as selected.
            true
        }
        // After recreate() or a configuration change the fragment manager restores the old
        // fragment, so the music list is set as default only when the container is empty.
        if (getCurrentFragment() == null) {
            bottomNavigation.selectedItemId = R.id.navigation_local_music
            showDestination(R.id.navigation_local_music)
        }
    }

    private fun showDestination(itemId: Int) {
        // Any id other than the video and online ones falls back to the music list.
        val fragment: Fragment = when (itemId) {
            R.id.navigation_local_video -> LocalVideoFragment()
            R.id.navigation_online -> OnlineVideoFragment()
            else -> LocalMusicFragment()
        }
        // playingRowListener holds the music fragment and is set to null for the other two
        // destinations.
        playingRowListener = fragment as? LocalMusicFragment
        // commitNow applies the replacement before returning, so getCurrentFragment and
        // refreshCurrentFragment see the new fragment right away.
        supportFragmentManager.beginTransaction()
            .replace(R.id.cm_fragment_container_view, fragment)
            .commitNow()
    }

    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.cm_fragment_container_view)

    fun refreshCurrentFragment(fue: FragmentUpdateEnum) {
        // Only the two local fragments take updates; with the online fragment or an empty
        // container nothing happens.
        when (val fragment = getCurrentFragment()) {
            is LocalMusicFragment -> fragment.updateFragment(fue, null)
            is LocalVideoFragment -> fragment.updateFragment(fue, null)
        }
    }

    /** Applies a new theme or background to the app bar, bars and the drawer. */
    fun refreshToolbar() {
        // getThemeColor gives a colour resource id, which is turned into a colour value here.
        val color = ContextCompat.getColor(this, getThemeColor())
        binding.appBarContent.toolbar.setBackgroundColor(color)
        tintBottomNavigation(binding.appBarContent.contentBinding.bottomNavigationView)
        // This call passes true and the one in onServiceBound passes false; both reload the art
        // and drawer backgrounds.
        loadBackgroundImages(binding.artView, binding.navBackground, true, currentMusicItem)
    }

    fun collapseSearch() {
        binding.appBarContent.toolbar.collapseActionView()
    }

    fun prepareItemClick() {
        // Collapsing the search view first lets an item's action start from the normal app bar.
        collapseSearch()
    }

    fun showBottomBar() {
        binding.appBarContent.contentBinding.bottomBar.visibility = View.VISIBLE
    }

    fun showPopupMenu(view: View, position: Int?, musicItem: MusicItem?, inPlaylist: Boolean) {
        showBaseSettingMenuPopup(view, position, musicItem, inPlaylist, this)
    }

    fun showItemOptions(view: View, position: Int?, musicItem: MusicItem?, inPlaylist: Boolean) {
        showPopupMenu(view, position, musicItem, inPlaylist)
    }

    /** Starts the queue from its position in the music service and opens the player. */
    fun playAndOpenPlayer(queue: PlaybackQueue) {
        // playerService is null until the service is bound, and in that case this assignment is
        // skipped; the service is then started and bound with the intent from newIntent.
        playerService?.playlistState = queue
        startAndBindService(PlayerMusicService.newIntent(this, true))
        startActivity(Intent(this, PlayerActivity::class.java))
    }

    fun showSortingPopup(type: TypeAdapterEnum, popup: PopupWindow, fragment: Fragment) {
        // The popup is closed before the sort dialog opens, so the two are not shown together.
        popup.dismiss()
        showSongSortingDialog()
    }

    fun setShuffleMode(
        isShuffleEnabled: Boolean, items: ArrayList<MusicItem>?, type: TypeAdapterEnum,
        context: Context, popup: PopupWindow
    ) {
        popup.dismiss()
        // The stored flag is the inverse of the passed state: passing true turns shuffle off and
        // stores false. apply() updates the in-memory preferences at once, so a read right after
        // sees the new value.
        getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            .putBoolean("is_shuffle_mode_enabe", !isShuffleEnabled).apply()
        // The toast names the new state, the opposite of isShuffleEnabled.
        showToast(getString(if (isShuffleEnabled) R.string.shuffle_off else R.string.shuffle_on))
        playerService?.restoreShuffleMode()
    }

    override fun onServiceBound(exoPlayer: ExoPlayer, playerClass: PlayerMusicService?) {
        // Observed with this activity as owner, so updates stop when it is destroyed; a status
        // without a music item is skipped. Each update redraws the bound item, refreshes the list
        // with scrolling, and reloads the backgrounds for that item.
        playerClass?.playbackStatus?.observe(this) { status ->
            val musicItem = status?.musicItem ?: return@observe
            binding.setMusicItem(musicItem)
            refreshCurrentFragment(FragmentUpdateEnum.UPDATE_WITH_SCROLL)
            loadBackgroundImages(binding.artView, binding.navBackground, false, musicItem)
        }
    }

    /** The song options popup's choices go to the shown list, which handles them. */
    override fun onMenuAction(action: MenuAction?) {
        (getCurrentFragment() as? MenuListener)?.onMenuAction(action)
    }

    override fun onDialogPositiveClick(dialog: DialogInterface?, dialogType: DialogTypeEnum?, item: Any?) {
        dialog?.dismiss()
        // Only a delete-song dialog whose item is a MusicItem leads to a delete; every other
        // positive click only closes the dialog.
        if (dialogType == DialogTypeEnum.DELETE_SONG && item is MusicItem) {
            shareViewModel.deleteSong(this, item, playerService)
        }
    }

    override fun onDialogNegativeClick(dialog: DialogInterface?, dialogType: DialogTypeEnum?) {
        dialog?.dismiss()
    }

    override fun onDialogCancelled(dialog: DialogInterface?, dialogType: DialogTypeEnum?) {
        dialog?.dismiss()
    }

    /** The stored values ask for a newer version: offer the store page. */
    override fun onUpdateRequired(str: String?) {
        // setCancelable(false) keeps back and outside taps from closing the dialog, and the only
        // button is the update button, whose listener gets the passed text.
        AlertDialog.Builder(this)
            .setTitle(R.string.update_available)
            .setMessage(R.string.update_message)
            .setCancelable(false)
            .setPositiveButton(R.string.update, UrlDialogClickListener(str, this))
            .show()
    }

    /** Leaving the screen saves favourites, recent plays and playlists to the backup file. */
    override fun onStop() {
        super.onStop()
        // onStop also runs when another screen of the app covers this one, such as the player, so
        // the backup is written then as well.
        shareViewModel.saveBackupOfSavedData(this)
    }

    override fun onBackPressed() {
        val videos = getCurrentFragment() as? LocalVideoFragment
        // The drawer takes back first, then an open video folder; only when neither applies does
        // the activity handle back normally.
        if (binding.drawerLayout.isDrawerOpen(binding.navView)) {
            binding.drawerLayout.closeDrawers()
        } else if (videos != null && videos.localVideoViewModel.isFolderOpened) {
            // Inside a video folder, back returns to the folder list, as in VideosActivity.
            videos.getFolders()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The request codes tell results apart in onActivityResult and onResult; the delete
         * request uses the literal 21, which equals none of them.
         */
        const val DEFAULT_INDEX = 0
        const val STORAGE_REQUEST_CODE = 1
        const val THEME_REQUEST_CODE = 2
        const val LANGUAGE_REQUEST_CODE = 3

        @JvmStatic
        fun onMusicListLoaded(activity: MainActivity, items: ArrayList<MusicItem>) {
            // Stores the loaded list on the view model without redrawing anything.
            activity.mainViewModel.currentMusicItems = items
        }

        @JvmStatic
        fun onSortingChanged(activity: MainActivity, changed: Boolean) {
            // Only a true value refreshes the shown list; false is ignored.
            if (changed) {
                activity.refreshCurrentFragment(FragmentUpdateEnum.SORTING)
            }
        }

        @JvmStatic
        fun onSongDeleted(activity: MainActivity) {
            // A delete refreshes whichever local fragment is shown; with any other fragment
            // nothing changes.
            activity.refreshCurrentFragment(FragmentUpdateEnum.DELETE)
        }
    }
}
