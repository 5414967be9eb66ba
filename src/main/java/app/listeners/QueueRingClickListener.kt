/*
 * Dismisses the popup held in the shared reference and sends a menu action for the given position
 * and item to the activity acting as MenuListener.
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

class QueueRingClickListener(val popup: Ref.ObjectRef<*>, menuListener: BaseActivity, val position: Int?, val item: MusicItem?, val action: Int) : View.OnClickListener {
    val listener: MenuListener = menuListener

    override fun onClick(v: View?) {
        // Action 0 sends ADD_TO_QUEUE, and every other value sends RING_CUTTER.
        when (action) {
            0 -> { (popup.element as PopupWindow?)?.dismiss(); listener.onMenuAction(MenuAction(MenuActionEnum.ADD_TO_QUEUE, position, item)) }
            else -> { (popup.element as PopupWindow?)?.dismiss(); listener.onMenuAction(MenuAction(MenuActionEnum.RING_CUTTER, position, item)) }
        }
    }
}
