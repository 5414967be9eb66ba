/*
 * Lets the user choose an app background from a horizontal strip of choices shown above a song
 * list, or set one from the camera or gallery. Tapping a choice stores its position under
 * "theme_position". Tapping the add tile opens a three-button dialog. The positive button goes to
 * the camera and the negative button to the gallery, each after a permission check that may finish
 * in onResult. Cancelling the dialog removes the custom image. Picker results come back through
 * onActivityResult as request 1 or 2. Every change sets resultChanged, which is reported as
 * RESULT_OK when the user leaves.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.background

import progress.AnalogProgressListener
import prefs.PreferenceStore
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import permissions.PermissionHelper
import app.permission.dialogs.StorageCallback
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.GetImageViewModel
import com.google.android.exoplayer2.ExoPlayer
import app.ui.dispatch.BackgroundPagerAdapter
import app.folder.SongListAdapter
import callbacks.DialogActionListener
import listeners.BackgroundItemListener
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import listeners.PlaybackUpdateListener
import app.ui.binding.BackgroundPagerBinding

/**
 * The adapters and dialogs call back into this activity through these interfaces; onServiceBound
 * and onSongItemClick are left empty.
 */
class BackgroundActivity : BaseActivity(), PlaybackUpdateListener, BackgroundItemListener,
    DialogActionListener, StorageCallback {

    var binding: BackgroundPagerBinding? = null
    var adapter: SongListAdapter? = null
    lateinit var backgroundListAdapter: BackgroundPagerAdapter

    var recyclerView: RecyclerView? = null
    var backgroundRecyclerView: RecyclerView? = null

    /**
     * Set by every path that changes the background and read only in onBackPressed, so the caller
     * learns whether to refresh.
     */
    private var resultChanged = false

    /**
     * The activity owns this view model, so it survives configuration changes and is shared by all
     * the handlers below.
     */
    private val imageViewModel: GetImageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.background)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_background)


        updateActionBar()

        recyclerView = binding?.commonRecycleView?.recyclerView
        backgroundRecyclerView = binding?.recyclerView
        // The activity is passed as the listener, so taps on strip items arrive in onItemClick.
        backgroundListAdapter = BackgroundPagerAdapter(this, binding?.backgroundImageLayout?.imageView, this)
        backgroundRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        backgroundRecyclerView?.adapter = backgroundListAdapter
        loadBackgroundImages(null, binding?.backgroundImageLayout?.imageView, false, null)

        // With the safe call, no observer is registered if musicItems is null, and the song list
        // stays empty.
        shareViewModel.musicItems?.observe(this) { allMusicItem ->
            // app.ui.dispatch.ResultObserver's song-list case (that class stays out of the
            // build): a new adapter per emission, grid or list from "is_list_as_grid".
            val isGrid = AppUtils.isGridViewOnOff(this)
            adapter = SongListAdapter()
            // The animator and recycled views are cleared before the layout manager is swapped,
            // because one emission may switch between grid and list. The field is then reassigned
            // to what clearRecycledViews returns, so the lines after it use that instance.
            recyclerView?.itemAnimator = null
            recyclerView = AppUtils.clearRecycledViews(recyclerView)
            recyclerView?.layoutManager = if (isGrid) {
                // A staggered grid with a span count of 1 lays items out in a single column.
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            } else {
                LinearLayoutManager(this)
            }
            recyclerView?.adapter = adapter
            // The adapter is built fresh and filled after it is attached; the BACKGROUND_ADAPTER
            // type tells it which context it is rendering for.
            adapter?.updateSongs(this, allMusicItem, this, isGrid, TypeAdapterEnum.BACKGROUND_ADAPTER)
        }
        AppUtils.addSavedActivity(this, "BackgroundActivity")

        // Changes to the background image value are observed for as long as this activity is
        // alive.
        imageViewModel.backgroundImage.observe(this, AnalogProgressListener(1, this))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks fall through untouched, leaving both the image and
        // resultChanged as they were.
        if (resultCode == RESULT_OK) {
            // request 1 comes from the camera, request 2 from the gallery
            if (requestCode == 1) {
                imageViewModel.handleImageResult(0, this, data)
                loadBackgroundImages(binding?.backgroundImageLayout?.imageView, null, false, null)
                // The whole strip is rebound so that it reflects the new custom image.
                backgroundRecyclerView?.adapter?.notifyDataSetChanged()
            } else if (requestCode == 2) {
                imageViewModel.handleImageResult(1, this, data)
                loadBackgroundImages(binding?.backgroundImageLayout?.imageView, null, false, null)
                backgroundRecyclerView?.adapter?.notifyDataSetChanged()
            } else {
                // Unknown request codes return before resultChanged is set, so they never report a
                // change.
                return
            }

            resultChanged = true
        }
    }

    override fun onBackPressed() {
        if (resultChanged) {
            // If nothing changed, the default result is left in place.
            setResult(RESULT_OK)
        }

        super.onBackPressed()
    }

    override fun onDialogPositiveClick(di: DialogInterface?, dte: DialogTypeEnum?, data: Any?) {
        di?.dismiss()
        if (dte == DialogTypeEnum.BACKGROUND) {
            // If the permission is already granted the camera opens at once. Otherwise the same
            // code 3 must come back through onResult to open it.
            if (PermissionHelper(this, this).isGranted(3)) {
                // Picker 1 has its result delivered as request 1 in onActivityResult.
                imageViewModel.launchImagePicker(1, this)
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A new helper is built with this activity as its StorageCallback, so a granted request
        // can reach onResult.
        PermissionHelper(this, this).onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onDialogNegativeClick(di: DialogInterface?, dte: DialogTypeEnum?) {
        di?.dismiss()
        if (dte == DialogTypeEnum.BACKGROUND) {
            // Same flow as the camera branch, with code 5 routing the gallery pick through
            // onResult after a grant.
            if (PermissionHelper(this, this).isGranted(5)) {
                // Picker 2 has its result delivered as request 2 in onActivityResult.
                imageViewModel.launchImagePicker(2, this)
            }
        }
    }

    override fun onDialogCancelled(di: DialogInterface?, dte: DialogTypeEnum?) {
        di?.dismiss()
        if (dte == DialogTypeEnum.BACKGROUND) {
            // The order matters here. The key is removed first, so the getString two lines below
            // reads the cleared value and pushes it to the observers. theme_position is reset to
            // INITIAL_VALUE (0).
            PreferenceStore.remove(this, "background_image")
            PreferenceStore.putInt(INITIAL_VALUE, this, "theme_position")
            imageViewModel.backgroundImage.value = PreferenceStore.getString(this, "background_image")
            loadBackgroundImages(null, binding?.backgroundImageLayout?.imageView, false, null)

            resultChanged = true
            // The strip is rebound so that its selection matches the reset position.
            backgroundRecyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    // 3 is the camera permission request, 5 the storage permission request
    override fun onResult(requestCode: Int) {
        if (requestCode == 3) {
            imageViewModel.launchImagePicker(1, this)
        } else if (requestCode == 5) {
            imageViewModel.launchImagePicker(2, this)
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        when (view?.id) {
            R.id.sl_main_lay -> {
                // The tapped position is saved with apply(), which writes to disk in the
                // background; the reload on the next line takes the new choice from these
                // preferences.
                PreferenceStore.getEditor(this).putInt(
                    "theme_position", position
                ).apply()
                loadBackgroundImages(null, binding?.backgroundImageLayout?.imageView, false, null)
                resultChanged = true
            }
            R.id.sl_add_img -> {
                // This flag is set before the dialog opens, so the image result handled later is
                // treated as a background.
                imageViewModel.forBackground = true
                imageViewModel.showDialogForImages(
                    this,
                    getString(R.string.background_picture),
                    getString(R.string.background_picture_msg),
                    getString(R.string.camera),
                    getString(R.string.gallery),
                    getString(R.string.remove),
                    DialogTypeEnum.BACKGROUND
                )
            }
        }
    }

    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {
    }

    override fun onSongItemClick(view: View?, position: Int, list: ArrayList<MusicItem>?) {
    }

    companion object {
        /**
         * The value that theme_position is reset to when the custom background is removed.
         */
        const val INITIAL_VALUE = 0
    }
}
