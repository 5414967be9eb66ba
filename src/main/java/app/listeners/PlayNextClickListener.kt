/*
 * Closes the popup held in the shared reference, if one is there, and then sends a PLAY_NEXT menu
 * action carrying the given position and item.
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

class PlayNextClickListener(val popup: Ref.ObjectRef<*>, menuListener: BaseActivity, val position: Int?, val item: MusicItem?) : View.OnClickListener {
    /**
     * The BaseActivity argument is kept as a MenuListener, so BaseActivity must implement that
     * interface.
     */
    val listener: MenuListener = menuListener

    override fun onClick(v: View?) {
        (popup.element as PopupWindow?)?.dismiss()
        listener.onMenuAction(MenuAction(MenuActionEnum.PLAY_NEXT, position, item))
    }
}
