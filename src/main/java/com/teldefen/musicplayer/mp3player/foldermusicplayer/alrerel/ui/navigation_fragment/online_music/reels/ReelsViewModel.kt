package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.reels

import androidx.lifecycle.ViewModel

/** View model of the reels screens; it holds no state yet. */
class ReelsViewModel : ViewModel()
