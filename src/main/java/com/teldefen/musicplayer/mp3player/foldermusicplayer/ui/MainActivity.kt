package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui

import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Created through viewModels(), so the same instance survives configuration changes such as
     * rotation.
     */
    private val mainViewModel: MainActivityViewModel by viewModels()

    // Reselecting a bottom navigation item does nothing.
    class NavItemListener : BottomNavigationView.OnNavigationItemReselectedListener {
        override fun onNavigationItemReselected(item: MenuItem) {
        }
    }

    /**
     * Runs the scan in lifecycleScope, so it is cancelled when this activity is destroyed; passing
     * true and a refresh tag lets the log tell user refreshes apart from other scans.
     */
    fun onItemClick() {
        lifecycleScope.launch {
            mainViewModel.scanMedia(this@MainActivity, true, "$logTag on refresh ")
        }
    }
}
