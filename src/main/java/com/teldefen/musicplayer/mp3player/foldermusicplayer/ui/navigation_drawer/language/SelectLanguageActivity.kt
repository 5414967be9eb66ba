/*
 * Shows the available languages in a vertical list and applies the one the user taps. Each
 * emission of the view model's languages builds a new LanguageAdapter with this activity as its
 * selection listener, so taps come back through onLanguageSelected. That method asks the view
 * model to store the choice and either reports success to the caller and closes, or stays open
 * with a toast.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.language

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommonRecycleBaseBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import app.language.LanguageAdapter
import app.language.LanguageItem
import app.language.LanguageViewModel
import callbacks.LanguageSelectionListener

class SelectLanguageActivity : BaseActivity(), LanguageSelectionListener {
    lateinit var recyclerView: RecyclerView
    /**
     * The bound player and service are not used on this screen.
     */
    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {}

    private val viewModel: LanguageViewModel by viewModels()

    private lateinit var mBinding: CommonRecycleBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.select_laguage)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_language)
        updateActionBar()
        loadBackgroundImages(mBinding.includedHeader.imageView, null, false, null)
        recyclerView = mBinding.aslLangRecView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The whole adapter is replaced on every emission rather than updated in place.
        viewModel.languages.observe(this) {
            recyclerView.adapter = LanguageAdapter(this, it, this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onLanguageSelected(item: Any?) {
        // Items that are not a LanguageItem are ignored; a false status from updateUserLanguage
        // means the language is not changed and the screen stays open.
        if (item is LanguageItem) {
            val languageName: String = item.language
            val status = viewModel.updateUserLanguage(this, languageName)

            if (status) {
                // The result must be set before the back press finishes the activity, or the
                // caller would not receive RESULT_OK.
                setResult(Activity.RESULT_OK)
                onBackPressed()
            } else {
                showToast("${getString(R.string.language)} ${getString(R.string.already_selected)}")
            }
        }

    }
}
