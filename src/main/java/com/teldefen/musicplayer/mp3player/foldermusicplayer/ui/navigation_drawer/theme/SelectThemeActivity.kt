/*
 * Shows the available theme colors in a four-column grid and saves the user's pick as the
 * "custom_theme" preference. ThemeViewModel's themes LiveData feeds a ThemeAdapter, and the
 * adapter gets this activity as its selection listener, so each tap returns to onLanguageSelected.
 * A pick is saved only when its name is non-empty and differs from the saved one. In that case the
 * activity reports RESULT_OK and closes; otherwise it stays open.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.ThemeColor
import theme.ThemeAdapter
import theme.ThemeViewModel
import app.ui.binding.LanguageListLayoutBinding
import callbacks.LanguageSelectionListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.google.android.exoplayer2.ExoPlayer

/**
 * Implements LanguageSelectionListener, so theme picks arrive through onLanguageSelected rather than
 * through a theme-specific callback.
 */
class SelectThemeActivity : BaseActivity(), LanguageSelectionListener {
    lateinit var binding: LanguageListLayoutBinding
    private val viewModel by viewModels<ThemeViewModel>()
    lateinit var mRecyclerView : RecyclerView

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.select_theme_color)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_theme)
        updateActionBar()
        loadBackgroundImages(binding.backgroundImageLayout?.imageView, null, false, null)
        mRecyclerView = binding.recyclerView
        // Four columns per row, so ten themes would fill three rows of 4, 4 and 2.
        val layoutManager = GridLayoutManager(this, 4)
        mRecyclerView.setLayoutManager(layoutManager)
        // If themes is null, no observer is registered and the grid stays empty. Each emission
        // replaces the adapter with one built from the newest list.
        viewModel.themes?.observe(this) { themeList ->
            // app.ui.dispatch.ResultObserver's theme case (that class stays out of the build).
            mRecyclerView.adapter = ThemeAdapter(this, themeList, this)
        }
        AppUtils.addSavedActivity(this@SelectThemeActivity, this::class.java.simpleName)
    }

    /**
     * Anything other than a ThemeColor is ignored, as is a ThemeColor with an empty themeName.
     * Re-picking the saved theme, compared case-insensitively so "Blue" matches "blue", also
     * changes nothing.
     */
    override fun onLanguageSelected(item: Any?) {
        if (item is ThemeColor) {
            var changeTheme = false
            if (AppUtils.isStringNotEmpty(item.themeName)) {
                val sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                val currentTheme = sharedPreferences.getString("custom_theme", null)
                // Only store the picked theme when it differs from the saved one
                if (!AppUtils.isStringNotEmpty(currentTheme) || !currentTheme.equals(item.themeName, ignoreCase = true)) {
                    // The preferences file is named by the app_name string. apply() updates the
                    // in-memory preferences at once and writes them to disk in the background.
                    getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                        .putString("custom_theme", item.themeName).apply()
                    changeTheme = true
                }
            }
            if (changeTheme) {
                // The result must be set before onBackPressed finishes the activity, or the caller
                // would not receive RESULT_OK.
                setResult(RESULT_OK)
                onBackPressed()
            }
        }
    }

    /**
     * Left empty because this screen does nothing with the bound player.
     */
    override fun onServiceBound(player: ExoPlayer, musicService: PlayerMusicService?) {

    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like Back, so the result set in onLanguageSelected follows the same
        // path.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
