/*
 * Handles a click on the favourite entry of an item's popup menu by closing the popup and passing
 * a FAVORITE action to the menu listener.
 */
package app.listeners

import android.view.View
import android.widget.PopupWindow
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref
import menu.MenuAction

class FavoritePopupClickListener(
    private val popupRef: Ref.ObjectRef<*>,
    private val activity: BaseActivity,
    private val menuListener: BaseActivity,
    private val position: Int?,
    private val musicItem: MusicItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (popupRef.element as PopupWindow?)?.dismiss()
        // The popup closes first; the item and the possibly null position are handed on unchanged.
        menuListener.onMenuAction(MenuAction(MenuActionEnum.FAVORITE, position, musicItem))
    }
}
