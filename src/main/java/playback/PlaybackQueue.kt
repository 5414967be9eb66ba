package playback

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem

/**
 * A list handed to the player service: playback starts at [position] of [items]. Every caller
 * passes type 1 (a local list).
 */
class PlaybackQueue(val type: Int, val position: Int, val items: ArrayList<MusicItem>?)
