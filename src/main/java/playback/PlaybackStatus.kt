package playback

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum

/**
 * What the player service reports after each change: the current item, its index in the queue,
 * the play state and whether the player is set to play. Java observers read the fields directly.
 */
class PlaybackStatus(
    @JvmField val musicItem: MusicItem?,
    @JvmField val position: Int?,
    @JvmField val playMode: MusicPlayEnum?,
    @JvmField val status: Boolean
)
