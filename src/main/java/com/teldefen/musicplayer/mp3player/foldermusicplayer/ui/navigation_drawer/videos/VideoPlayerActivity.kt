/*
 * Full-screen video playback screen. Once the player service binds, it attaches the ExoPlayer to
 * the player view, restores the stored resize mode and brightness, and hides the system bars.
 * Swipes on the player feed an inner handler that drives a seek label, the music stream volume and
 * the window brightness, scaled by the surface size captured from the TextureView callbacks. A
 * view-model flag set by the rotate button spares one onStop from pausing playback when background
 * playback is off. With background playback on and the picture-in-picture app op allowed, leaving
 * the app or pressing back enters picture-in-picture, and leaving that mode while the activity is
 * stopped finishes it and stops playback.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil

import folder.FolderViewModel
import app.folder.VideoControlsListener
import app.listeners.ActionClickListener
import app.listeners.MultiActionClickListener
import app.ringtone.cutter.ClickHandler
import app.ui.binding.VideoPlayerBaseBinding

import prefs.PreferenceStore
import adapters.MusicItemBindingAdapter
import callbacks.DialogActionListener
import callbacks.VideoMenuListener

import androidx.appcompat.content.res.AppCompatResources

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.math.abs

/**
 * The activity registers itself as the surface-texture listener and the dialog listener, so the
 * surface and dialog callbacks below run on this instance.
 */
@Suppress("DEPRECATION")
class VideoPlayerActivity : BaseActivity(), VideoMenuListener, TextureView.SurfaceTextureListener,
    SeekBar.OnSeekBarChangeListener,
    DialogActionListener {

    /**
     * Set by setContentView in onCreate, so it is null only before that.
     */
    var binding: VideoPlayerBaseBinding? = null
    /**
     * Both stay null until onServiceBound fills them. A null window sends every vertical swipe to
     * the volume branch.
     */
    private var audioManager: AudioManager? = null
    private var window: Window? = null
    /**
     * Surface size in pixels, set in onSurfaceTextureAvailable and 0 before it. The swipe maths
     * scales distances by these values.
     */
    private var surfaceWith = 0
    private var surfaceHeight = 0
    private var textureView: TextureView? = null
    @JvmField
    var positionText: TextView? = null
    /**
     * True from onStop until the next onResume. onPictureInPictureModeChanged reads it to decide
     * whether closing the small window should end the screen.
     */
    private var isStopped = false
    /**
     * Service handed over in onServiceBound. It is used to stop playback when picture-in-picture
     * ends while the activity is stopped.
     */
    private var playerService2: PlayerMusicService? = null
    @JvmField
    var popupWindow: PopupWindow? = null
    /**
     * The flags kept here outlive a configuration-change recreation, so values set before a
     * rotation are still seen afterwards.
     */
    private val playerViewModel: FolderViewModel by viewModels()

    /**
     * Both dismiss paths only close the dialog; no setting is changed.
     */
    override fun onDialogNegativeClick(di: DialogInterface?, dte: DialogTypeEnum?) {
        di?.dismiss()
    }

    override fun onDialogCancelled(di: DialogInterface?, dte: DialogTypeEnum?) {
        di?.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        FirebaseAnalytics.getInstance(this)
        // The title shows the playing item (CallbackDispatcher's title case, which stays out of
        // the build); a missing item or title shows the text "null".
        shareViewModel.currentSong?.observe(this) {
            findViewById<TextView>(R.id.exo_title)?.text = currentMusicItem?.title.toString()
        }
        shareViewModel.getBackupOfSavedData(this)
        (findViewById<View>(R.id.exo_rotate_button)).setOnClickListener {
            // Flips between sensor portrait and sensor landscape from the current orientation, so
            // the device can still turn 180 degrees within the chosen orientation. isRotating is
            // set first so the onStop caused by the change does not pause playback.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerViewModel.isRotating = true
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                playerViewModel.isRotating = true
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        findViewById<View>(R.id.exo_ratio)?.setOnClickListener(
            MultiActionClickListener(2, this)
        )
        findViewById<View>(R.id.exo_setting)?.setOnClickListener(
            ClickHandler(1, this)
        )
        findViewById<View>(R.id.exo_back)?.setOnClickListener(
            ActionClickListener(3, this)
        )
        // swipeTouchHandler is declared further down but is initialized during construction, so it
        // is already set when onCreate runs.
        binding?.playerView?.setOnTouchListener(swipeTouchHandler)
        binding?.playerView?.setControllerVisibilityListener(
            VideoControlsListener(this)
        )

        // Because the flag lives in the view model, the dialog is offered once, not again after a
        // rotation. Returning here also skips the addSavedActivity call at the end.
        if (playerViewModel.isPipDialogShown) {
            return
        }
        // The dialog appears only on API 24+ devices that support picture-in-picture and whose app
        // op for it is not allowed.
        if (Build.VERSION.SDK_INT >= 24 && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            ) && !isPipPermissionGranted()
        ) {
            playerViewModel.isPipDialogShown = true
            showConfirmDialog(
                getString(R.string.picture_in_picture_mode),
                getString(R.string.picture_in_picture_mode_is_disabled_from_setting),
                getString(R.string.ok),
                getString(R.string.cancel),
                false,
                this,
                DialogTypeEnum.PIP_MODE,
                null
            )
        }
        AppUtils.addSavedActivity(this, "VideoPlayerActivity")
    }

    // Horizontal swipes seek; vertical swipes change brightness on the left half and volume on the right half.
    private var swipeTouchHandler: OnSwipeTouchListener = SwipeTouchHandler()

    /**
     * Each progress call adds to values captured in onSwipeStart, not to the last value set. This
     * keeps volume and brightness tied to where the swipe began.
     */
    inner class SwipeTouchHandler : OnSwipeTouchListener() {
            fun getActivity(): VideoPlayerActivity = this@VideoPlayerActivity

            var maxVolume = 0
            var currentVolume = 0
            var startBrightness = 0
            var maxBrightness = 0
            // Both are in milliseconds. -1 is what seekTarget holds before any horizontal swipe
            // and during vertical ones.
            var seekDelta = -1.0f
            @JvmField
            var seekTarget = -1.0f
            override fun onSwipeProgress(direction: Direction, relative: Float) {
                if (direction == Direction.LEFT || direction == Direction.RIGHT) {
                    val player = exoPlayer ?: return
                    // For clips up to a minute, the surface width maps to the whole duration:
                    // 30000 ms, width 1000 and 500 px give 15000 ms. Longer clips map the width to
                    // one minute: 500 px gives 30000 ms.
                    seekDelta = if (player.duration <= 60000L) {
                        ((relative * player.duration) / surfaceWith)
                    } else {
                        ((relative * 60000f) / surfaceWith.toFloat())
                    }
                    if (direction == Direction.LEFT) {
                        seekDelta *= -1f
                    }
                    // The target is clamped to 0..duration and the delta recomputed from it. At
                    // position 10000 ms, a -15000 ms swipe targets 0 and the delta becomes -10000
                    // ms.
                    seekTarget = player.currentPosition + seekDelta
                    if (seekTarget < 0)
                        seekTarget = 0F
                    else if (seekTarget > player.duration)
                        seekTarget = player.duration.toFloat()
                    seekDelta = seekTarget - player.currentPosition
                    // The label shows the target and the signed distance actually moved. This
                    // method only updates the label and issues no seek.
                    val text = MusicItemBindingAdapter.formatDuration(seekTarget.toLong()) + " [" + (if (direction == Direction.LEFT) "-" else "+") + MusicItemBindingAdapter.formatDuration(
                        abs(seekDelta).toLong()
                    ) + "]"
                    positionText?.text = text
                } else {
                    seekTarget = -1.0f
                    // The right half of the surface, or any swipe while the window is still null,
                    // adjusts volume; the left half adjusts brightness.
                    if (touchDownX >= surfaceWith / 2 || window == null) {
                        var volume =
                            currentVolume + ((maxVolume * relative) / (surfaceHeight / 2f)).toInt()
                        if (direction == Direction.DOWN) {
                            volume =
                                currentVolume - ((maxVolume * relative) / (surfaceHeight / 2f)).toInt()
                        }
                        if (volume < 0) {
                            volume = 0
                        } else if (volume > maxVolume) {
                            volume = maxVolume
                        }
                        val text =
                            String.format(resources.getString(R.string.video_volume), volume)
                        positionText?.text = text
                        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                    } else if (touchDownX < surfaceWith / 2) {
                        // Brightness uses a 0..90 scale on the same half-height span. From 45 with
                        // height 1000 and 250 px, 90*250/500 adds 45, reaching 90.
                        var brightness = startBrightness + ((maxBrightness * relative) / (surfaceHeight / 2f)).toInt()
                        if (direction == Direction.DOWN) {
                            brightness =
                                startBrightness - ((maxBrightness * relative) / (surfaceHeight / 2f)).toInt()
                        }
                        if (brightness < 0) {
                            brightness = 0
                        } else if (brightness > maxBrightness) {
                            brightness = maxBrightness
                        }
                        // Dividing by 6 shows the 0..90 value as 0..15, so 90 reads 15.
                        val text =
                            String.format(resources.getString(R.string.brightness), brightness / 6)
                        positionText?.text = text
                        val layout = window?.attributes
                        if (layout != null) {
                            // The 0..90 value maps to the window's 0..1 screenBrightness, so 90
                            // gives 1.0 and 45 gives 0.5.
                            layout.screenBrightness = brightness.toFloat() / 90
                        }
                        window?.attributes = layout
                        // Each step is written under the same key name that onServiceBound reads
                        // when it restores brightness.
                        PreferenceStore.getEditor(this@VideoPlayerActivity)
                            .putInt("video_player_brightness", brightness).apply()
                    }
                }
            }

            override fun onSwipeStart(direction: Direction) {
                // Horizontal swipes only reveal the label; the seek values come from
                // onSwipeProgress.
                if (direction == Direction.LEFT || direction == Direction.RIGHT) {
                    positionText?.visibility = View.VISIBLE
                    return
                }
                maxBrightness = 90
                if (window?.attributes != null) {
                    // This reads the window's current override back onto the 0..90 scale. After
                    // onServiceBound that override is the stored value divided by 90.
                    startBrightness = (window?.attributes?.screenBrightness!! * 90).toInt()
                }
                // Without an AudioManager, both fall back to 100. The later setStreamVolume call
                // is then skipped through the null-safe call.
                maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100
                currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 100
                positionText?.visibility = View.VISIBLE
            }
        }

    override fun onStop() {
        super.onStop()

        isStopped = true
        val playInBg = PreferenceStore.getPreferences(this).getBoolean("is_video_play_in_bg", false)
        // Playback pauses on stop unless background playback is enabled or this stop comes from
        // the rotate button.
        if (!playInBg && !playerViewModel.isRotating) {
            exoPlayer?.playWhenReady = false
        }
        // Cleared on every stop, so a rotation spares only the one stop it triggers.
        playerViewModel.isRotating = false
    }

    override fun onResume() {
        super.onResume()
        isStopped = false
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Returns early below API 24 at run time, since the annotation does not stop calls on
        // older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) || !BaseActivity.isAppActive) {
            return
        }
        // Picture-in-picture is entered only for items whose isVideoFile is 1. A missing service
        // or item counts as not a video.
        val isVideo = playerService?.currentItem?.isVideoFile == 1
        if (!isVideo) {
            return
        }
        val sharedPrefs: SharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
        val isVideoPlayInBg = sharedPrefs.getBoolean("is_video_play_in_bg", false)
        if (isVideoPlayInBg) {
            if (isPipPermissionGranted()) {
                // Controls are hidden before the window shrinks, and onPictureInPictureModeChanged
                // turns them back on when the window expands.
                binding?.playerView?.useController = false
                // The params builder exists only from API 26; older devices use the parameterless
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val params: PictureInPictureParams =
                        PictureInPictureParams.Builder().build()
                    enterPictureInPictureMode(params)
                } else {
                    enterPictureInPictureMode()
                }
            }
        }
    }

    override fun onPause() {
        // The popup is closed on pause so it does not stay attached while the screen is covered or
        // shrunk.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        super.onPause()
    }

    override fun onBackPressed() {
        // With the same conditions that onUserLeaveHint checks, back enters picture-in-picture
        // instead of closing. This check reads the background flag through PreferenceStore, while
        // onUserLeaveHint reads it from getSharedPreferences with the app name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            ) && isAppActive && playerService?.currentItem?.isVideoFile == 1 && PreferenceStore.getPreferences(
                this
            ).getBoolean("is_video_play_in_bg", false) && isPipPermissionGranted()
        ) {
            onUserLeaveHint()
        } else super.onBackPressed()
    }

    override fun onPlayerPrepared() {

    }

    /**
     * Runs once the player is available. It sets up everything that needs the player, the window
     * or the views looked up here, then applies immersive mode last.
     */
    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {
        playerService2 = service
        binding?.playerView?.setPlayer(player)
        val preferences = getSharedPreferences(
            getString(R.string.app_name),
            MODE_PRIVATE
        )
        // Stored modes 0 to 4 pick fit, fixed width, fixed height, fill and zoom, each with its
        // own icon. Any other value leaves the layout's resize mode and icon unchanged.
        when (preferences.getInt("resize_modes", DEFAULT_MODE)) {
            0 -> {
                binding?.playerView?.resizeMode = RESIZE_MODE_FIT
                val imageButton = findViewById<AppCompatImageButton>(R.id.exo_ratio)
                imageButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        imageButton.context,
                        R.drawable.ic_action_portrait
                    )
                )
            }
            1 -> {
                binding?.playerView?.resizeMode = RESIZE_MODE_FIXED_WIDTH
                val imageButton = findViewById<AppCompatImageButton>(R.id.exo_ratio)
                imageButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        imageButton.context,
                        R.drawable.ic_action_landscape
                    )
                )
            }
            2 -> {
                binding?.playerView?.resizeMode = RESIZE_MODE_FIXED_HEIGHT
                val imageButton = findViewById<AppCompatImageButton>(R.id.exo_ratio)
                imageButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        imageButton.context,
                        R.drawable.ic_action_fullscreen
                    )
                )
            }
            3 -> {
                binding?.playerView?.resizeMode = RESIZE_MODE_FILL
                val imageButton = findViewById<AppCompatImageButton>(R.id.exo_ratio)
                imageButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        imageButton.context,
                        R.drawable.ic_action_zoom
                    )
                )
            }
            4 -> {
                binding?.playerView?.resizeMode = RESIZE_MODE_ZOOM
                val imageButton = findViewById<AppCompatImageButton>(R.id.exo_ratio)
                imageButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        imageButton.context,
                        R.drawable.ic_action_crop
                    )
                )
            }
        }
        if (findViewById<TextView?>(R.id.exo_title) != null) {
            (findViewById<TextView>(R.id.exo_title)).text =
                (currentMusicItem?.title).toString()
        }
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        window = getWindow()
        textureView = findViewById<TextureView>(R.id.textureview)
        textureView?.surfaceTextureListener = this
        // A listener set after the surface already exists is not called for it, so the size is
        // captured here by hand. The player view's measured size stands in for the texture size.
        if (textureView?.isAvailable == true) {
            val surfaceTexture = textureView?.surfaceTexture
            if (surfaceTexture != null) {
                onSurfaceTextureAvailable(
                    surfaceTexture,
                    binding?.playerView?.measuredWidth!!,
                    binding?.playerView?.measuredHeight!!
                )
            }
        }
        positionText = (findViewById<TextView>(R.id.position_textview))
        // The 3 px black shadow keeps the label readable over light video frames.
        positionText?.setShadowLayer(3f, 3f, 3f, Color.BLACK)
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            val preference = getSharedPreferences(
                getString(R.string.app_name),
                MODE_PRIVATE
            )
            // Without a stored value, 70 gives a screenBrightness of about 0.78.
            layoutParams.screenBrightness =
                preference.getInt("video_player_brightness", 70).toFloat() / 90
        }
        window?.attributes = layoutParams
        applyImmersiveMode()
    }


    /**
     * SYSTEM_UI_FLAG_IMMERSIVE hides both bars. An edge swipe brings them back, and they stay
     * visible until these flags are set again.
     */
    fun applyImmersiveMode() {
        binding?.playerView?.hideController()
        val decorView = getWindow().decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        val topLay = findViewById<LinearLayout>(R.id.topLay)
        val bottomLay = findViewById<LinearLayout>(R.id.bottomLay)
        applyLayoutMargins(topLay)
        applyLayoutMargins(bottomLay)
    }

    /**
     * The cast requires the layout's parent to be a RelativeLayout. The 10 margins are in pixels.
     */
    private fun applyLayoutMargins(layout: LinearLayout) {
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(10, 10, 10, 10)
        layout.layoutParams = params
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun isPipPermissionGranted(): Boolean {
        // With no AppOpsManager available, the check reports not granted.
        val appOps = (getSystemService(APP_OPS_SERVICE)) ?: return false
        val mode = (appOps as AppOpsManager).checkOpNoThrow(
            "android:picture_in_picture",
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).uid, packageName
        )
        // Only MODE_ALLOWED counts, so default, ignored and errored modes all return false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("RestrictedApi")
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // On API 24 and 25, the super call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        }
        val playerView = binding?.playerView
        if (isInPictureInPictureMode) {
            playerView?.useController = false
        } else {
            playerView?.useController = true
            // Leaving picture-in-picture while stopped means the small window was closed rather
            // than expanded, so the screen finishes and playback stops. Expanding only restores
            // the controls.
            if (isStopped) {
                finish()
                playerService2?.stopPlayback()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onDialogPositiveClick(di: DialogInterface?, dte: DialogTypeEnum?, extra: Any?) {
        di?.dismiss()
        val intent = Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS")
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    }

    /**
     * The menu and selection callbacks need no action on this screen and are left empty.
     */
    override fun onMenuItemSelected() {

    }

    override fun end() {

    }

    override fun onBackgroundChanged() {

    }

    override fun onSelectionCleared() {

    }

    fun onPlayerEvent() {

    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, isUser: Boolean) {
        // Only user drags seek, so progress set by code never triggers a seek back into the
        // player.
        if (isUser) {
            exoPlayer?.seekTo(progress.toLong())
            positionText?.text =
                MusicItemBindingAdapter.formatDuration(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        positionText?.visibility = View.VISIBLE
    }

    /**
     * The label hides when the drag ends, matching the reveal in onStartTrackingTouch.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        positionText?.visibility = View.GONE
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Nothing is rendered here; the size is only kept for the swipe maths.
        surfaceWith = width
        surfaceHeight = height
    }

    // Fits the texture into the surface while keeping the player view's aspect ratio.
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // With a 1080x1920 player view, the ratio is about 1.78. For a 1080x1000 texture, the
        // computed height 1920 does not fit, so the width becomes 1000/1.78, about 562. The scale
        // is then about 0.52 by 1, with a shift of 259 px to centre it.
        val vidView = binding?.playerView ?: return
        val aspectRatio = vidView.height.toDouble() / vidView.width.toDouble()
        val calculatedHeight = (width.toDouble() * aspectRatio).toInt()
        val calculatedWidth = (height.toDouble() / aspectRatio).toInt()
        val finalWidth = if (height > calculatedHeight) width else calculatedWidth
        val finalHeight = if (height > calculatedHeight) calculatedHeight else height
        val scaleX = (width - finalWidth) / 2
        val scaleY = (height - finalHeight) / 2
        val matrix = Matrix()
        textureView?.getTransform(matrix)
        matrix.setScale(finalWidth.toFloat() / width, finalHeight.toFloat() / height)
        matrix.postTranslate(scaleX.toFloat(), scaleY.toFloat())
        textureView?.setTransform(matrix)
    }

    /**
     * Returning false leaves releasing the SurfaceTexture to its owner instead of the TextureView.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    companion object {
        /**
         * 0 selects RESIZE_MODE_FIT in onServiceBound when no resize mode is stored.
         */
        const val DEFAULT_MODE: Int = 0
        const val STATIC_ID = 0
    }
}
