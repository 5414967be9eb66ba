/*
 * Shows a YouTube video in an embedded player, with a list of related items, for the video named
 * in the launching intent. onCreate copies the intent extras into fields, restores the auto-play
 * switch from preferences and initializes the player view by hand. It then calls fetchAllItems,
 * which queries the local database on a background coroutine and passes the rows to the adapter on
 * the main thread. A list click goes through onItemClick to playItem, which saves the item, swaps
 * the current video id and text, loads the video into the player and reloads the list. Locale
 * comes from attachBaseContext and, on API 21 to 25, also from applyOverrideConfiguration.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.language.LanguageViewModel
import helpers.ImageLoaderUtils
import helpers.LocaleContextWrapper
import app.scroll.ViewBindingAdapter
import app.ui.binding.YtPlayerBaseBinding
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import adapters.ItemAdapter
import app.ui.binding.listeners.ItemClickListener
import prefs.PreferenceStore
import player.PlayerInitListener
import player.PlayerReadyListener

/**
 * Acts as the click listener for its own adapter, so list clicks come back to onItemClick.
 */
class AlreRelPlayerActivity : AppCompatActivity(), ItemClickListener<Items> {

    var binding: YtPlayerBaseBinding? = null
    var playerView: YouTubePlayerView? = null
    /**
     * The video currently shown; playItem replaces it and fetchAllItems uses it as the query key.
     */
    var videoId: String? = null
    /**
     * Falls back to 101 when extras exist without this key, and is null when there are no extras
     * at all, which makes fetchAllItems load nothing.
     */
    private var itemType: Int? = null
    private var title: String? = null
    private var publishedAt: String? = null
    private var viewCount: Long? = null
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Colon-separated video ids read from the "videosIds" extra and split in fetchAllItems.
     */
    private var videoIds: String? = null
    private var musicItem: MusicItem? = null
    var isFullscreen = false
    var fullscreenContainer: FrameLayout? = null
    var adapter: ItemAdapter = ItemAdapter(this)
    var playingIndex = -1
    /**
     * The last list loaded from the database; each load replaces it as a whole rather than
     * appending.
     */
    private var items: ArrayList<Items> = arrayListOf()


    // Handle back press when in fullscreen
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Because the callback is registered enabled, every back press lands here, so outside
        // fullscreen it must call finish() itself.
        override fun handleOnBackPressed() {
            if (isFullscreen) {
                youTubePlayer?.toggleFullscreen()
            } else {
                finish()
            }
        }
    }

    /**
     * Built when the activity is constructed so it is ready for initialize in onCreate.
     */
    private val playerOptions = IFramePlayerOptions.Builder()
        .controls(1) // Enable player controls
        .fullscreen(1) // Show fullscreen button
        .build()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alrerel_player)

        // Each default applies only when an extras bundle exists; without one these fields stay
        // null. The ids key is "videosIds", not "videoId".
        videoId = intent.extras?.getString("videoId", "")
        itemType = intent.extras?.getInt("itemType", 101)
        videoIds = intent.extras?.getString("videosIds", "")
        title = intent.extras?.getString("title", "")
        val channelId = intent.extras?.getString("channelId", "")
        val channelTitle = intent.extras?.getString("channelTitle", "")
        publishedAt = intent.extras?.getString("published_at", "")
        viewCount = intent.extras?.getLong("no_of_views", 0L)

        // The current music item arrives as a JSON string
        val musicItemString: String? = intent.extras?.getString("currentMusicItem", null)
        if (musicItemString != null) {
            // Gson throws on malformed JSON here; without the extra, musicItem stays null.
            this.musicItem = Gson().fromJson<MusicItem>(
                musicItemString,
                MusicItem::class.java
            )
        }


        // Register back press callback for proper fullscreen handling
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding?.recommendedContainer?.imageView?.let {
            ImageLoaderUtils.loadAlbumArt(
                it,
                this,
                musicItem
            )
        }


        // Runs before the switch listener is attached, so setting the switch from the stored value
        // does not write the preference back.
        updateAutoPlayState(
            PreferenceStore.getPreferences(this).getBoolean(
                "is_alrerel_next_song_auto_play",
                false
            ), false
        )
        // User toggles pass true so only the label changes, then the choice is saved for the next
        // launch.
        binding?.autoPlaySwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            updateAutoPlayState(isChecked, true)
            PreferenceStore.getEditor(this)
                .putBoolean("is_alrerel_next_song_auto_play", isChecked).apply()
        }
        updateTitleAndInfo()
        playerView = binding?.youtubePlayer
        fullscreenContainer = binding?.fullScreenContainer

        // Do not initialize automatically
        playerView?.enableAutomaticInitialization = false;
        playerView?.addFullscreenListener(PlayerReadyListener(this))
        // Since automatic initialization is off, this explicit call is the only thing that starts
        // the player, using the fullscreen-enabled options.
        playerView?.initialize(PlayerInitListener(this), playerOptions)


        // The !! throws if the layout has no player view; the observer ties the player to this
        // activity's lifecycle.
        lifecycle.addObserver(playerView!!)

        val layoutManager = LinearLayoutManager(this)
        binding?.recommendedList?.layoutManager = layoutManager
        binding?.recommendedList?.adapter = adapter

        fetchAllItems()


    }

    private fun fetchAllItems() {
        val currentVideoId = videoId
        val currentItemType = itemType
        // Both values must be present; otherwise the list stays empty.
        if (currentVideoId != null && currentItemType != null) {

            GlobalScope.launch(Dispatchers.IO) {
                val repository = AlreRelRepository(
                    ApiClient.doGetApiService(this@AlreRelPlayerActivity)
                )
                // Initialize Database
                val youTubeDatabase =
                    repository.getDatabase(this@AlreRelPlayerActivity)
                // For example "a:b" gives two ids, passed with the type and current id to the DAO
                // query.
                val videoIdsList: List<String> = if (videoIds != null) {
                    videoIds!!.split(":")
                } else {
                    emptyList()
                }
                // Get Offline Data from db
                val result = youTubeDatabase!!.itemDao
                    .fetchSearchVideosByIds(currentItemType, currentVideoId, videoIdsList)
                // A null result leaves the current list untouched; adapter updates switch to Main
                // because views are touched only on the main thread.
                result?.let {
                    items = ArrayList(it)
                    withContext(Dispatchers.Main) {
                        adapter.setItems(items, true)
                    }
                }
            }

        }
    }


    /**
     * Items without a channel id are ignored with no message; a blank video id shows a toast
     * instead.
     */
    fun playItem(mItem: Items, fromAdapterClick: Boolean) {
        val channelId = mItem.snippet?.channelId
        if (channelId != null) {
            val videoId = Utils.INSTANCE.getVideoId(mItem.id)
            if (videoId != null && videoId.trim().isNotEmpty()) {

                // The save runs in the background and is not awaited; the UI updates below go
                // ahead at once.
                GlobalScope.launch(Dispatchers.IO) {
                    val repository = AlreRelRepository(
                        ApiClient.doGetApiService(this@AlreRelPlayerActivity)
                    )
                    repository.saveItem(
                        this@AlreRelPlayerActivity, mItem
                    )

                }

                this.videoId = videoId

                title = mItem.snippet?.title
                mItem.snippet?.channelId
                mItem.snippet?.channelTitle
                publishedAt = mItem.snippet?.publishedAt
                viewCount = mItem.statistics?.viewCount
                // Until youTubePlayer has been assigned, only the fields and text change and no
                // video is loaded.
                if (youTubePlayer != null) {
                    if (this.videoId != null) {
                        youTubePlayer?.loadVideo(
                            this.videoId!!, 0f
                        )
                    }
                }
                updateTitleAndInfo()
                // Only list clicks reload the related list, now keyed on the new video id.
                if (fromAdapterClick) {
                    fetchAllItems()
                }

            } else {
                AppUtils.showToast(this, "Video id is blank", ToastEnum.LONG)
            }
        }
    }


    /**
     * Reads the title, view count and published date fields, so call it after they change.
     */
    fun updateTitleAndInfo() {
        // A null title shows an empty text.
        binding?.titleText?.text = title ?: ""


        // viewCount and publishedAt may be null, for example when extras were missing.
        binding?.viewsText?.let {
            ViewBindingAdapter.bindCountAndDate(
                it, viewCount,
                publishedAt
            )
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape stretches the player to fill the screen; portrait keeps full width but lets
        // the height wrap its content.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView?.let {
                val params = it.getLayoutParams()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.setLayoutParams(params)
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerView?.let {
                val params = it.getLayoutParams()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = params
            }
        }
    }


    override fun onItemClick(view: View, mItem: Items) {
        playItem(mItem, true)
    }


    /**
     * Only on API 21 to 25 is the stored language also forced onto the override configuration; an
     * empty code leaves it unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
        ) {
            val languageCode =
                LanguageViewModel.LanguageCodes.getLanguageCode(this)
            if (AppUtils.isStringNotEmpty(languageCode)) {
                val locale = Locale(languageCode)
                overrideConfiguration?.setLocale(locale)
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    /**
     * Wraps the base context in the stored language's locale so resources resolve in that language
     * from the start.
     */
    override fun attachBaseContext(base: Context?) {
        val languageCode =
            LanguageViewModel.LanguageCodes.getLanguageCode(base)
        if (AppUtils.isStringNotEmpty(languageCode)) {
            val locale = Locale(languageCode)
            base?.let { super.attachBaseContext(LocaleContextWrapper.wrap(it, locale)) }
        } else {
            super.attachBaseContext(base)
        }
    }


    /**
     * For example, a stored true shows the "on" label and, when not called from a user toggle,
     * checks the switch to match the stored preference.
     */
    private fun updateAutoPlayState(isAutoPlayEnabled: Boolean, fromInteraction: Boolean) {
        if (isAutoPlayEnabled) {
            binding?.nextTitleText?.setText(R.string.autoplay_is_on)
        } else {
            binding?.nextTitleText?.setText(R.string.autoplay_is_off)
        }
        if (!fromInteraction) {
            val defaultValue = PreferenceStore.getPreferences(this@AlreRelPlayerActivity).getBoolean(
                "is_alrerel_next_song_auto_play", false
            )
            binding?.autoPlaySwitch?.isChecked = defaultValue
        }
    }
}
