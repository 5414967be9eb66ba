package player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.AlreRelPlayerActivity
import prefs.PreferenceStore

/**
 * Keeps the player of AlreRelPlayerActivity once it is ready and loads the activity's video; when
 * a video ends and autoplay is on, plays the next video of the recommended list.
 */
class PlayerInitListener(private val activity: AlreRelPlayerActivity) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Stored first, so the activity can control the player from here on.
        activity.youTubePlayer = youTubePlayer
        // Starts at 0 seconds. With no video id the player stays idle.
        activity.videoId?.let { youTubePlayer.loadVideo(it, 0f) }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        if (state != PlayerConstants.PlayerState.ENDED ||
            !PreferenceStore.getPreferences(activity).getBoolean("is_alrerel_next_song_auto_play", false)
        ) return
        val list = activity.adapter.currentList
        // When the current video is not in the list, indexOfFirst gives -1, so next is 0 and
        // nothing plays.
        val next = list.indexOfFirst { it.videoId == activity.videoId } + 1
        // After the last video next equals list.size, so playback stops there.
        if (next in 1 until list.size) activity.playItem(list[next], false)
    }
}
