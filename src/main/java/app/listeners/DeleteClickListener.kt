/*
 * Click handler for a popup's delete entry: it closes the popup held in the shared reference, then
 * reports a DELETE menu action carrying the position and the track to the activity that acts as
 * the menu listener.
 */
package app.listeners

import android.view.View
import android.widget.PopupWindow
import callbacks.MenuListener
import menu.MenuAction
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

class DeleteClickListener(
    private val popupRef: Ref.ObjectRef<*>,
    private val activity: BaseActivity,
    menuActivity: BaseActivity,
    private val num: Int?,
    private val musicItem: MusicItem
) : View.OnClickListener {
    private val menuListener: MenuListener = menuActivity

    override fun onClick(view: View) {
        (this.popupRef.element as PopupWindow?)?.dismiss()
        // The popup is dismissed first, so it is already gone when the listener handles the
        // deletion.
        this.menuListener.onMenuAction(
            MenuAction(
                MenuActionEnum.DELETE,
                this.num,
                this.musicItem
            )
        )
    }
}
