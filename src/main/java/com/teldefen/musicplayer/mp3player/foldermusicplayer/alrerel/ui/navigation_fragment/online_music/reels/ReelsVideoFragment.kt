/*
 * Plays one video on a loop, using an address made from a base URL and an id taken from the
 * fragment arguments. The player is created lazily the first time it is used. Each onStart gives
 * it a new progressive media source and attaches it to the view, onStop saves the position and
 * stops it, and onDestroy releases it. Player state callbacks show or hide a progress bar.
 * onActivityCreated reads the id before onStart runs, so the id is set by the time the source is
 * built.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.reels

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.ui.binding.PlayerBinding
import app.listeners.MultiActionClickListener

class ReelsVideoFragment : Fragment(), Player.Listener {

    private val viewModel: ReelsViewModel by viewModels()

    // The system property alrerel.reels.url replaces the reels server (e.g. a local stand-in).
    private val baseUrl = System.getProperty("alrerel.reels.url") ?: "https://media.example/reels_videos/"

    /**
     * Holds the position in milliseconds, as read from currentPosition, for the next onStart to
     * seek to.
     */
    private var playbackPosition: Long = 0
    var prepared = false
    private var videoId: String? = null

    //ExoPlayer
    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(
            requireContext(), requireContext().packageName
        )
    }
    /**
     * Lazy, so the player is only built on first access, once the fragment has a context.
     * audioAttributes is set in the constructor, so it is ready here even though it is declared
     * below.
     */
    val player by lazy {
        SimpleExoPlayer.Builder(requireContext()).build().apply {
            // Pauses playback when audio output becomes noisy, for example when headphones are
            // unplugged.
            setHandleAudioBecomingNoisy(true)
            // Passing true lets the player request and manage audio focus itself.
            setAudioAttributes(audioAttributes, true)
        }
    }

    /**
     * Stays null until onCreateView runs, so every access uses safe calls.
     */
    var binding: PlayerBinding? = null
    private val audioAttributes = AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC).build()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null if there are no arguments or the key is absent.
        videoId = arguments?.getString("alrerel_video_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.reels_video_fragment, container, false, null)
        binding?.coverImage?.setOnClickListener(MultiActionClickListener(4, this))
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // No separator is added between the base and the id, so the base must end with one.
        val mediaUri: Uri = Uri.parse(baseUrl + videoId)
        // Only progressive playback is used; the DASH path stays selectable by type
        val mediaType = "default"
        val mediaSource: MediaSource =
            if (mediaType == "dash") {
                DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUri))
            } else {
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(mediaUri))
            }

        player.apply {
            // Passing true resets the position to the start, which is why seekTo comes after this
            // call. Swapping the two calls would lose the saved position.
            setMediaSource(mediaSource, true)
            // The player is attached again on each start because the binding can be recreated
            // along with the view.
            binding?.player?.player = this
            seekTo(playbackPosition)
            playWhenReady = true
            // Loops the single item without end.
            repeatMode = Player.REPEAT_MODE_ONE
            // Since playWhenReady is already true, playback starts as soon as loading allows.
            prepare()
            prepared = true
            addListener(this@ReelsVideoFragment)
        }
    }

    override fun onStop() {
        super.onStop()
        // Read the position before stopping so the next onStart can seek back to it; zero on the
        // first start. The player is only stopped here, as onStart reuses it; it is released with
        // the fragment.
        playbackPosition = player.currentPosition
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // For example, BUFFERING shows the bar and READY hides it. IDLE, which follows the stop in
        // onStop, leaves the bar as it was.
        when (playbackState) {
            Player.STATE_READY, Player.STATE_ENDED -> {
                binding?.progressBar?.visibility = View.INVISIBLE
            }

            else -> {
                if (playbackState == Player.STATE_BUFFERING)
                    binding?.progressBar?.visibility = View.VISIBLE
            }
        }
    }

}
