/*
 * Abstract base activity that keeps a screen tied to PlayerMusicService and gives subclasses
 * shared themed UI. Each onStart binds to the service and onStop unbinds it. On connection,
 * serviceConnection stores the service and its ExoPlayer, calls the subclass's onServiceBound, and
 * registers LiveData observers against this activity. The dialogs and the popup share state with
 * their click listeners through Ref holders, and they are coloured from ThemeViewModel. The class
 * also wraps the base context in the saved language and adds slide animations to every activity
 * start and finish.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AddToPlaylistLayoutBinding
import app.ui.binding.PlayerLayoutBinding
import app.ui.binding.SortDialogBaseBinding
import callbacks.DialogActionListener
import callbacks.MenuListener
import callbacks.PlayerEventListener
import callbacks.PlayingRowListener
import callbacks.SelectionListener
import checks.ArgChecks
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.repository.AppRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import helpers.LocaleContextWrapper
import helpers.GradientHelper
import helpers.ImageLoaderUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LanguageViewModel.LanguageCodes
import app.listeners.ChipCheckedChangeListener
import app.listeners.DeleteClickListener
import app.listeners.DialogActionClickListener
import app.listeners.DialogItemClickListener
import app.listeners.DismissDialogClickListener
import app.listeners.FavoritePopupClickListener
import app.listeners.FolderListObserver
import app.listeners.MenuActionListener
import app.listeners.MultiActionClickListener
import app.listeners.PlayNextClickListener
import app.listeners.PlaylistItemClickListener
import app.listeners.PlaylistMembershipClickListener
import app.listeners.PlayingItemObserver
import app.listeners.QueueRingClickListener
import app.listeners.SortConfirmClickListener
import app.listeners.SortDefaultClickListener
import app.listeners.SortRadioClickListener
import app.listeners.SortRadioClickListener2
import kotlin.jvm.internal.Ref
import prefs.PreferenceStore
import progress.AnalogProgressListener
import theme.ThemeViewModel
import transformations.BlurTransformation
import menu.MenuAction
import java.util.Locale
import section.HeaderItem

/**
 * Besides the abstract onServiceBound, it gives empty bodies to the PlayerEventListener,
 * MenuListener and SelectionListener callbacks, so a subclass overrides only the ones it needs.
 */
abstract class BaseActivity : AppCompatActivity(),
    PlayerEventListener, MenuListener, SelectionListener {

    /**
     * Called from onServiceConnected once the binder has given a non-null player, and again on
     * every reconnection. It runs before the playState, playMode, musicItems and playbackStatus
     * observers are registered.
     */
    abstract fun onServiceBound(
        exoPlayer: ExoPlayer,
        playerClass: PlayerMusicService?
    )

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It stays null until the
     * first connection, so callers must null-check it.
     */
    var playerService: PlayerMusicService? = null
    /**
     * Taken from the bound service's player. It is not cleared on disconnect, so after a
     * disconnect it still holds the last player.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Public, with no accessors on the JVM side, so any code holding the activity can assign the
     * listener directly.
     */
    @JvmField
    var playingRowListener: PlayingRowListener? = null
    /**
     * Guards onStop: unbindService on a connection that is not bound throws
     * IllegalArgumentException, so the flag must be true only between a connection and the
     * matching unbind.
     */
    var isServiceBound = false
    /**
     * Both references are set to the current activity each time binding starts, in
     * startAndBindService and in onStart.
     */
    var bindingActivity: BaseActivity? = null
    var serviceActivity: BaseActivity? = null

    private val themeViewModel: ThemeViewModel by viewModels()

    /**
     * Returns a colour resource id, not a colour value; callers resolve it through
     * resources.getColor or ContextCompat.getColor.
     */
    fun getThemeColor(): Int {
        return themeViewModel.getColor(this)
    }

    /**
     * Loads album art into imageView, then picks the background source in this order: a gradient
     * theme, then a custom image (only at theme position 0), then blurred album art or the default
     * drawable.
     */
    fun loadBackgroundImages(
        imageView: ImageView?,
        backgroundImageView: ImageView?,
        isChange: Boolean,
        selectedMusicItem: MusicItem?
    ) {

        // The foreground view always shows the selected item's art, whatever theme is set.
        imageView?.let {
            ImageLoaderUtils.loadAlbumArt(
                it,
                this@BaseActivity,
                selectedMusicItem
            )
        }

        backgroundImageView?.let {
            // The custom background path saved in preferences; it is only used when no colour
            // theme is selected.
            val customBackground =
                PreferenceStore.getString(this, "background_image")

            // Theme position 0 means no colour theme; any other position picks an entry from the
            // gradient colour list, and one past its end shows the default.
            val isThemeSet = PreferenceStore.getThemePosition(this) in 1 until GradientHelper.getGradientColors(this).size

            val requestBuilder: RequestBuilder<Drawable> =
                when {
                    // Gradient or color theme case
                    isThemeSet -> {
                        val themePosition = PreferenceStore.getThemePosition(this)
                        val colorValue: Int = GradientHelper.getGradientColors(this)[themePosition]
                        val requestManager = Glide.with(this)
                        // themes after the sixth go straight into the view without a transition
                        if (themePosition > 6) {
                            requestManager.load(colorValue).centerCrop().into(it)
                            return
                        }
                        requestManager.load(colorValue)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                    }

                    // Custom image theme case
                    AppUtils.isStringNotEmpty(customBackground) && PreferenceStore.getThemePosition(this) == 0 -> {
                        Glide.with(this)
                            .load(customBackground)
                            .centerCrop()
                            .signature(ObjectKey(System.currentTimeMillis().toString()))
                            .transition(DrawableTransitionOptions.withCrossFade())
                    }

                    // Default case
                    else -> {
                        val albumArtUri =
                            ImageLoaderUtils.getAlbumArtUri(this, selectedMusicItem?.albumImgUri)

                        // Album art if available, otherwise the default drawable; both are blurred
                        if (selectedMusicItem?.albumImgUri != null) {
                            Glide.with(this)
                                .load(albumArtUri)
                                .override(200, 200)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .transform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        BlurTransformation(this)
                                    )
                                )
                        } else {
                            Glide.with(this)
                                .load(
                                    ImageLoaderUtils.getDrawableUri(
                                        R.drawable.bg1, this,
                                        selectedMusicItem?.defaultAlbumArt
                                    )
                                )
                                .override(200, 200)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .transform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        BlurTransformation(this)
                                    )
                                )
                        }
                    }
                }

            // The branches above only build requests; this single call runs whichever request was
            // chosen.
            ImageLoaderUtils.loadInto(it, requestBuilder)
        }
    }

    /**
     * Builds a themed add-to-playlist dialog whose playlist list comes from
     * shareViewModel.playlistNames. The binding, the dialog and the list state are held in Ref
     * holders, so the observer and click listeners created here all see the same objects.
     */
    fun showAddToPlaylistDialog(musicItem: MusicItem) {
        // Stays empty here; FolderListObserver receives the holder and is the only code given it.
        val playlistState = Ref.ObjectRef<ArrayList<HeaderItem>?>()

        val dialogBinding = Ref.ObjectRef<AddToPlaylistLayoutBinding?>()
        dialogBinding.element = AddToPlaylistLayoutBinding.inflate(layoutInflater)

        // The same resolved theme colour tints the title and all three buttons.
        val color = resources.getColor(getThemeColor())
        dialogBinding.element?.titleText?.setBackgroundColor(color)
        dialogBinding.element?.addButton?.setBackgroundColor(color)
        dialogBinding.element?.cancelButton?.setBackgroundColor(color)
        dialogBinding.element?.addToPlaylistButton?.setBackgroundColor(color)
        // The observer's owner is the activity, not the dialog, so it stays registered after the
        // dialog closes and is only removed when the activity is destroyed. Each call to this
        // method adds another observer.
        shareViewModel.playlistNames.observe(
            this,
            FolderListObserver(
                playlistState,
                dialogBinding,
                this
            )
        )

        var alertDialogBuilder = AlertDialog.Builder(this)
            .setView(
                dialogBinding.element?.root
            )
            .setCancelable(false)
        val dialog = Ref.ObjectRef<AlertDialog>()
        // The dialog is shown before the listeners below are attached; they reach it through the
        // Ref once it has been assigned.
        dialog.element = alertDialogBuilder.show()

        dialogBinding.element?.playlistListView?.onItemClickListener =
            PlaylistItemClickListener(
                musicItem,
                this,
                dialogBinding,
                dialog
            )
        // The integer argument selects a mode inside the listener; the sort dialog's cancel button
        // passes 0 to the same class.
        dialogBinding.element?.cancelButton?.setOnClickListener(DismissDialogClickListener(1, dialog))

        dialogBinding.element?.addToPlaylistButton?.setOnClickListener(
            MultiActionClickListener(0, dialogBinding)
        )
        dialogBinding.element?.addButton?.setOnClickListener(
            MenuActionListener(
                musicItem,
                this,
                dialogBinding,
                dialog
            )
        )
    }

    /**
     * Shows a dialog from AppUtils' builder. Both buttons report to myListener, together with dte
     * and, for the positive button only, the musicItem.
     */
    fun showConfirmDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        isCancelable: Boolean,
        myListener: DialogActionListener,
        dte: DialogTypeEnum?,
        musicItem: MusicItem?
    ) {
        val ad =
            AppUtils.showAlertDialog(this)

        // A null title or message is simply not set, so the dialog shows only the parts that were
        // supplied.
        if (message != null) {
            ad.setMessage(message)
        }

        if (title != null) {
            ad.setTitle(title)
        }

        // Cancelability is applied twice in this chain; both calls use the same value, so the
        // outcome is the same.
        ad.setCancelable(isCancelable)
            .setPositiveButton(
                positiveButton, DialogItemClickListener(
                    myListener,
                    dte,
                    musicItem
                )
            )
            .setNegativeButton(
                negativeButton,
                DialogActionClickListener(myListener, dte, 0)
            )
            .setCancelable(isCancelable)
            .create()
            .show()
    }

    /**
     * Inflates the per-song options popup and anchors it below selectedView. It returns early
     * without showing anything when musicItem is null or the layout has no arrowImage view.
     */
    fun showBaseSettingMenuPopup(
        selectedView: View, selectedPosition: Int?,
        musicItem: MusicItem?, b: Boolean, menuListener: BaseActivity
    ) {
        val binding: PlayerLayoutBinding = PlayerLayoutBinding.inflate(layoutInflater)

        binding.sectionLayout?.setBackgroundColor(resources.getColor(getThemeColor()))

        // Before a player has been bound, the play-next and queue rows are hidden.
        if (exoPlayer?.isPlaying == true) {
            binding.topLayout?.visibility =  View.VISIBLE
            binding.bottomLayout?.visibility =  View.VISIBLE

        } else {
            binding.topLayout?.visibility =  View.GONE
            binding.bottomLayout?.visibility =  View.GONE

        }

        // The local copy lets the compiler smart-cast the item to non-null for the rest of the
        // method.
        var popupItem: MusicItem? = null

        if (musicItem != null) {
            popupItem = musicItem
        }

        if (popupItem != null) {

            val songUri = popupItem.songUri
            if (songUri != null) {

                // The favourite lookup runs in a coroutine tied to the activity's lifecycle. The
                // label and icon are filled in when the lookup returns, which can be after the
                // popup is already on screen.
                lifecycleScope.launch(Dispatchers.Main) {
                    val favouriteItem =
                        AppRepository(shareViewModel.getApplication()).isFavoriteSong(
                            songUri
                        )
                    // An item already in favourites is offered the un-favourite action with the
                    // border icon; otherwise the favourite action with the filled icon.
                    if (favouriteItem) {
                        binding.labelText?.setText(getString(R.string.un_favorite))
                        binding.iconImage?.setImageResource(R.drawable.ic_favorite_border)
                    } else {
                        binding.labelText?.setText(getString(R.string.favorite))
                        binding.iconImage?.setImageResource(R.drawable.ic_favorite)
                    }
                }
            } else {
                binding.labelText?.setText(getString(R.string.favorite))

                binding.iconImage?.setImageResource(R.drawable.ic_favorite)
            }

            // The flag only chooses between the remove-from-playlist and add-to-playlist labels
            // and icons here; it is also passed on to PlaylistMembershipClickListener.
            if (b) {
                binding.valueText?.setText(getString(R.string.remove_from_playlist))
                binding.arrowImage?.setImageResource(R.drawable.ic_delete)
            } else {
                binding.valueText?.setText(getString(R.string.add_to_playlist))
                binding.arrowImage?.setImageResource(R.drawable.ic_playlist_add)
            }

            // the popup is only shown when the playlist icon view exists
            if (binding.arrowImage == null) {
                return
            }
        } else {
            return
        }


        val popupWindow = Ref.ObjectRef<PopupWindow>()
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. The final true
        // makes the popup focusable, so it takes key and touch input while open.
        popupWindow.element = PopupWindow(binding.root, -2, -2, true)
        // An empty background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it, which on older platforms only works when a background is set.
        popupWindow.element?.setBackgroundDrawable(BitmapDrawable())
        popupWindow.element?.setOutsideTouchable(true)

        val viewRect = AppUtils.getViewRect(selectedView)
        // The popup's top-left corner is placed at the anchor's bottom-left corner in window
        // coordinates. If no rect comes back, the popup is never shown, although the listeners
        // below are still attached.
        if (viewRect != null) {
            popupWindow.element?.dismiss()
            popupWindow.element?.showAtLocation(selectedView, Gravity.LEFT or Gravity.TOP, viewRect.left, viewRect.bottom)
        }

        // Every row listener gets the same popup Ref, the position and the item, so a row can
        // close the popup and act on that song. The trailing 0 or 1 on the shared listener classes
        // selects which action the row runs.
        binding.rowLayout?.setOnClickListener(
            FavoritePopupClickListener(popupWindow,this, menuListener, selectedPosition, popupItem)
        )
        binding.middleLayout?.setOnClickListener(
            PlaylistMembershipClickListener(popupWindow,this, b, menuListener, selectedPosition, popupItem)
        )

        binding.topLayout?.setOnClickListener(
            PlayNextClickListener(popupWindow, menuListener, selectedPosition, popupItem)
        )
        binding.bottomLayout?.setOnClickListener(
            QueueRingClickListener(popupWindow, menuListener, selectedPosition, popupItem, 0)
        )
        binding.extraLayout?.setOnClickListener(
            MenuActionListener(popupWindow, menuListener, selectedPosition, popupItem, 0)
        )
        binding.actionLayout?.setOnClickListener(
            DeleteClickListener(popupWindow, this, menuListener, selectedPosition, popupItem)
        )
        binding.footerLayout?.setOnClickListener(
            QueueRingClickListener(popupWindow, menuListener, selectedPosition, popupItem, 1)
        )
        binding.buttonLayout?.setOnClickListener(
            MenuActionListener(popupWindow, menuListener, selectedPosition, popupItem, 1)
        )
    }

    /**
     * Builds the sort dialog. The radios and the checkbox are put in Ref holders, and isUpdate and
     * isSortApplied are passed as BooleanRefs, so every listener and the OK handler read and write
     * the same state.
     */
    fun showSongSortingDialog() {
        val isUpdate = Ref.BooleanRef()
        val isSortApplied = Ref.BooleanRef()

        val dialogBinding =
            SortDialogBaseBinding.inflate(layoutInflater)

        val color = resources.getColor(getThemeColor())
        dialogBinding.titleText?.setBackgroundColor(color)
        dialogBinding.okButton?.setBackgroundColor(color)
        dialogBinding.cancelButton?.setBackgroundColor(color)


        val sortBySizeLayout = dialogBinding.sortBySizeLayout
        val sortByDateLayout = dialogBinding.sortByDateLayout
        val sortByDurationLayout = dialogBinding.sortByDurationLayout
        val sortByArtistLayout = dialogBinding.sortByArtistLayout
        val sortByNameLayout = dialogBinding.sortByNameLayout

        val sortBySizeRadio = Ref.ObjectRef<RadioButton>()
        sortBySizeRadio.element = dialogBinding.sortBySizeRadio
        val sortByDateRadio = Ref.ObjectRef<RadioButton>()
        sortByDateRadio.element = dialogBinding.sortByDateRadio
        val sortByDurationRadio = Ref.ObjectRef<RadioButton>()
        sortByDurationRadio.element = dialogBinding.sortByDurationRadio
        val sortByArtistRadio = Ref.ObjectRef<RadioButton>()
        sortByArtistRadio.element = dialogBinding.sortByArtistRadio
        val sortByNameRadio = Ref.ObjectRef<RadioButton>()
        sortByNameRadio.element = dialogBinding.sortByNameRadio

        val descendingCheckBox = Ref.ObjectRef<CheckBox>()
        descendingCheckBox.element = dialogBinding.descendingCheckBox
        val okButton = dialogBinding.okButton
        val cancelButton = dialogBinding.cancelButton

        // The saved sort key is read once; a missing key is first written as "name" and then read
        // back.
        var sortingBy = PreferenceStore.getString(
            this,
            "sorting_by"
        )


        // A missing "order_by" value is read as false here, unless PreferenceStore uses another
        // default, which leaves the checkbox unticked.
        val isAscending = PreferenceStore.getBoolean(
            this,
            "order_by"
        )
        if(sortingBy==null) {
            PreferenceStore.putString(this,    "sorting_by","name")
            sortingBy = PreferenceStore.getString(this, "sorting_by")
        }


        // An unknown value falls back to the name radio, the same as "name".
        when (sortingBy) {
            "duration" -> sortByDurationRadio.element?.isChecked = true
            "artist" -> sortByArtistRadio.element?.isChecked = true
            "date" -> sortByDateRadio.element?.isChecked = true
            "name" -> sortByNameRadio.element?.isChecked = true
            "size" -> sortBySizeRadio.element?.isChecked = true
            else -> sortByNameRadio.element?.isChecked = true
        }

        // The stored flag is copied straight into the checkbox state.
        if (isAscending) {
            descendingCheckBox.element?.isChecked = true
        } else {
            descendingCheckBox.element?.isChecked = false
        }

        // Each row layout and each radio gets its own listener, along with the other four radios
        // (likely so they can be unchecked; BaseActivity.uncheckAll is available for that). The
        // listener classes and the trailing index vary from row to row, so a change to one row's
        // behaviour needs checking against that row's class and index.
        sortBySizeLayout?.setOnClickListener(
            SortRadioClickListener2(
                isUpdate,
                sortBySizeRadio,
                this,
                sortByArtistRadio,
                sortByDateRadio,
                sortByDurationRadio,
                sortByNameRadio,
                0
            )
        )
        sortByDateLayout?.setOnClickListener(
            SortRadioClickListener(
                isUpdate,
                sortByDateRadio,
                this,
                sortBySizeRadio,
                sortByArtistRadio,
                sortByDurationRadio,
                sortByNameRadio,
                0
            )
        )
        sortByDurationLayout?.setOnClickListener(
            SortDefaultClickListener(
                isUpdate,
                sortByDurationRadio,
                this,
                sortBySizeRadio,
                sortByArtistRadio,
                sortByDateRadio,
                sortByNameRadio,
                0
            )
        )
        sortByArtistLayout?.setOnClickListener(
            SortRadioClickListener2(
                isUpdate,
                sortByArtistRadio,
                this,
                sortBySizeRadio,
                sortByDurationRadio,
                sortByDateRadio,
                sortByNameRadio,
                1
            )
        )
        sortByNameLayout?.setOnClickListener(
            SortRadioClickListener(
                isUpdate,
                sortByNameRadio,
                this,
                sortBySizeRadio,
                sortByDateRadio,
                sortByArtistRadio,
                sortByDurationRadio,
                1
            )
        )

        sortBySizeRadio.element?.setOnClickListener(
            SortDefaultClickListener(
                isUpdate,
                sortBySizeRadio,
                this,
                sortByDateRadio,
                sortByArtistRadio,
                sortByDurationRadio,
                sortByNameRadio,
                1
            )
        )
        sortByDateRadio.element?.setOnClickListener(
            SortRadioClickListener2(
                isUpdate,
                sortByDateRadio,
                this,
                sortBySizeRadio,
                sortByArtistRadio,
                sortByDurationRadio,
                sortByNameRadio,
                2
            )
        )
        sortByDurationRadio.element?.setOnClickListener(
            SortRadioClickListener(
                isUpdate,
                sortByDurationRadio,
                this,
                sortBySizeRadio,
                sortByArtistRadio,
                sortByDateRadio,
                sortByNameRadio,
                2
            )
        )
        sortByArtistRadio.element?.setOnClickListener(
            SortDefaultClickListener(
                isUpdate,
                sortByArtistRadio,
                this,
                sortBySizeRadio,
                sortByDurationRadio,
                sortByDateRadio,
                sortByNameRadio,
                2
            )
        )
        sortByNameRadio.element?.setOnClickListener(
            SortRadioClickListener2(
                isUpdate,
                sortByNameRadio,
                this,
                sortBySizeRadio,
                sortByDateRadio,
                sortByArtistRadio,
                sortByDurationRadio,
                3
            )
        )
        // Toggling the checkbox is handed to the listener together with isUpdate, the same flag
        // the radio listeners receive.
        descendingCheckBox.element?.setOnCheckedChangeListener(
            ChipCheckedChangeListener(0, isUpdate)
        )

        val alertDialogBuilder =
            AlertDialog.Builder(this)
                .setView(dialogBinding.root)
                .setCancelable(false)
        val dialog = Ref.ObjectRef<AlertDialog>()
        dialog.element = alertDialogBuilder.show()

        // The OK handler receives every radio, the checkbox, both flags and the dialog, so it has
        // all the state needed to apply the chosen sort and close the dialog.
        okButton?.setOnClickListener(
            SortConfirmClickListener(
                sortByNameRadio,
                this,
                sortByDateRadio,
                sortByDurationRadio,
                sortBySizeRadio,
                sortByArtistRadio,
                descendingCheckBox,
                isSortApplied,
                isUpdate,
                dialog
            )
        )

        // Mode 0 here and mode 1 in the playlist dialog select different behaviour in the same
        // listener class.
        cancelButton?.setOnClickListener(DismissDialogClickListener(0, dialog))
    }

    /**
     * Starts the service so it keeps running after unbinding, then binds to it. On API 26 and
     * above startForegroundService is used, and the platform then expects the service to call
     * startForeground soon after it starts.
     */
    fun startAndBindService(musicService: Intent) {
        bindingActivity = this
        serviceActivity = this
        // The "is_binding" extra is read by the service.
        musicService.putExtra("is_binding", true)
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(musicService)
        } else {
            startService(musicService)
        }

        // BIND_AUTO_CREATE creates the service if it is not already running. The connection result
        // arrives later in serviceConnection.onServiceConnected on the main thread.
        bindService(musicService, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * The single connection object is reused for every bind and unbind of this activity.
     * unbindService must receive this same instance.
     */
    var serviceConnection: ServiceConnection = object : ServiceConnection {
        // Each observer is created lazily and once, so every observe call below passes the same
        // instance. LiveData ignores a repeat registration of the same observer with the same
        // owner.
        private val playStateObserver by lazy { PlayingItemObserver(this@BaseActivity, 0) }
        private val playModeObserver by lazy { AnalogProgressListener(0, this@BaseActivity) }
        private val musicItemsObserver by lazy { ArgChecks() }
        private val playbackStatusObserver by lazy { PlayingItemObserver(this@BaseActivity, 1) }

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // A binder of any other type would throw a ClassCastException here, so this connection
            // only suits PlayerMusicService's own binder.
            val binder =
                service as PlayerMusicService.PlayerMusicServiceBinder
            playerService = binder.service

            exoPlayer = playerService!!.player

            // The flag is set before the subclass callback and the observer registration, so code
            // running in onServiceBound already sees the activity as bound.
            isServiceBound = true

            exoPlayer?.let { onServiceBound(it, playerService) }



            // Observers are tied to this activity's lifecycle and reused, so a reconnect after
            // onStart does not register them again; they stop at destroy.
            playerService?.playState?.observe(
                this@BaseActivity,
                playStateObserver
            )

            // The play mode and music items come from the activity's ShareViewModel, not from the
            // service, but their observers are still only registered once a connection exists.
            shareViewModel.playMode.observe(
                this@BaseActivity, playModeObserver
            )

            shareViewModel.musicItems.observe(
                this@BaseActivity,
                musicItemsObserver
            )

            playerService?.playbackStatus?.observe(
                this@BaseActivity,
                playbackStatusObserver
            )
        }

        // Called when the service process dies unexpectedly, not on unbindService. Clearing the
        // flag stops onStop from unbinding a connection the system already dropped.
        override fun onServiceDisconnected(arg0: ComponentName?) {
            isServiceBound = false
            playerService = null
        }
    }

    /**
     * Final, so every subclass rebinds on each start. It pairs with the unbind in onStop.
     */
    final override fun onStart() {
        super.onStart()
        // bind again
        bindingActivity = this
        serviceActivity = this

        val bindIntent = PlayerMusicService.newIntent(this, false)
        bindIntent.putExtra("is_binding", true)
        // This only binds; unlike startAndBindService it does not start the service. With
        // BIND_AUTO_CREATE the service runs only while some client is bound, unless it was started
        // elsewhere.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onPlayerReleased() {}

    /**
     * When no action bar is set, the first Toolbar in the window's view tree is installed as the
     * action bar, and the up button is then shown.
     */
    fun updateActionBar() {
        // The app's theme has no action bar: the toolbar a screen's layout carries becomes it.
        if (supportActionBar == null) {
            findToolbar(window.decorView)?.let { setSupportActionBar(it) }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Activity-scoped, so the dialogs, the popup's favourite lookup and the connection observers
     * all use the same instance for this activity's lifetime.
     */
    val shareViewModel: ShareViewModel by viewModels()

    /**
     * Searches the view tree depth-first and returns the first Toolbar in child order, or null
     * when there is none.
     */
    private fun findToolbar(view: View): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onPlayerPrepared() {}

    override fun onMenuAction(action: MenuAction?) {}

    override fun onPlayingRowChanged(prpe: PlayingRowPositionEnum?) {}

    override fun onSelectionCleared() {}

    override fun onBackgroundChanged() {}

    /**
     * ColorStateList.valueOf builds a list with a single colour, so the selected and unselected
     * items get the same tint for both text and icons.
     */
    fun tintBottomNavigation(bottomNav: BottomNavigationView?) {

        bottomNav?.setItemTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, getThemeColor()
                )
            )
        )

        bottomNav?.setItemIconTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, getThemeColor()
                )
            )
        )
    }

    /**
     * On API 21 to 25, the saved language is applied to the override configuration before it is
     * handed on. An empty or missing code leaves the configuration unchanged.
     */
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        //APi between 21-25
        if (Build.VERSION.SDK_INT in 21..25) {
            val code = LanguageCodes.getLanguageCode(this)
            if (AppUtils.isStringNotEmpty(code)) {
                val locale = Locale(code)
                overrideConfiguration?.setLocale(locale)
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Wraps the new base context in the saved locale. When newBase is null, the superclass method
     * is not called at all.
     */
    final override fun attachBaseContext(newBase: Context?) {
        val code = LanguageCodes.getLanguageCode(newBase)
        if (AppUtils.isStringNotEmpty(code)) {
            val locale = Locale(code)
            if (newBase != null) {
                super.attachBaseContext(LocaleContextWrapper.wrap(newBase, locale))
            }
        } else if (newBase != null) {
            super.attachBaseContext(newBase)
        }
    }

    fun showToast(msg: String) {
        AppUtils.showToast(this, msg, ToastEnum.LONG)
    }

    /**
     * Every start from a subclass slides the new screen in from the right. The method is final, so
     * subclasses cannot drop the animation.
     */
    final override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    final override fun startActivityForResult(intent: Intent, requestCODE: Int) {
        super.startActivityForResult(intent, requestCODE)
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * The reverse slide runs after finishing, matching the forward animation used in
     * startActivity.
     */
    final override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }

    /**
     * Unbinds only while the flag is set, so a second unbind or an unbind after the service died
     * is skipped. The flag is cleared straight away because onServiceDisconnected is not called
     * for a normal unbind.
     */
    override fun onStop() {
        super.onStop()
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }

    override fun end() {}

    /**
     * These fields are static, so they are shared by every activity instance and survive a single
     * activity being recreated.
     */
    companion object {

        @JvmField
        var isAppActive = false

        @JvmField
        var currentMusicItem: MusicItem? = null

        @JvmField
        var currentPlayStatus: Boolean? = null

        @JvmStatic
        fun logMessage(tag: String?, msg: String) {
            AppUtils.logDebug(tag, msg)
        }

        /**
         * Null entries in the argument list are skipped, so radios from a layout that lacks a view
         * can be passed as is.
         */
        @JvmStatic
        fun uncheckAll(vararg radios: RadioButton?) {
            for (radio in radios) {
                radio?.isChecked = false
            }
        }

    }
}
