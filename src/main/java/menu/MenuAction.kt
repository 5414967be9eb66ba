package menu

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum

/** One choice of the song options popup: which action, for which row and song. */
class MenuAction(val service: MenuActionEnum, val tag: Int?, val data: MusicItem?)
