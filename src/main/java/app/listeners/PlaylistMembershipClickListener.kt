/*
 * Dismisses the popup held in the shared reference and forwards a playlist menu action for the
 * song to the activity acting as MenuListener.
 */
package app.listeners

import android.view.View
import android.widget.PopupWindow
import menu.MenuAction
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref
import callbacks.MenuListener

class PlaylistMembershipClickListener(
    val popup: Ref.ObjectRef<*>,
    val host: BaseActivity,
    val inPlaylist: Boolean,
    menuListener: BaseActivity,
    val songId: Int?,
    val song: MusicItem?
) : View.OnClickListener {
    val listener: MenuListener = menuListener

    override fun onClick(v: View?) {
        (popup.element as PopupWindow?)?.dismiss()
        // inPlaylist picks the direction: true sends REMOVE_FROM_PLAYLIST and false sends
        // ADD_TO_PLAYLIST, each carrying songId and song.
        listener.onMenuAction(MenuAction(if (inPlaylist) MenuActionEnum.REMOVE_FROM_PLAYLIST else MenuActionEnum.ADD_TO_PLAYLIST, songId, song))
    }
}
