/*
 * Inflates the online music layout without attaching it to the container and returns it as the
 * fragment's root view; the view model is obtained lazily through viewModels(), scoped to this
 * fragment.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import musicmodel.OnlineMusicViewModel

class OnlineMusicFragment : Fragment() {

    private val viewModel: OnlineMusicViewModel by viewModels()

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot is required because the fragment manager adds the
        // returned view to the container itself.
        val view = inflater.inflate(R.layout.online_music_fragment, container, false)

        return view
    }
}
