/*
 * Click handler shared by several menu entries, with actionKind choosing the behaviour: kinds 0
 * and 1 close a popup and report SHARE or MP3_CUTTER to the activity, and any other kind reads a
 * playlist name from a layout binding. The popupRef and extra fields change meaning with the kind.
 * For menu entries they hold a popup and a position. For the playlist action they hold the
 * playlist binding and a reference to the dialog.
 */
package app.listeners

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import callbacks.MenuListener
import app.ui.binding.AddToPlaylistLayoutBinding
import menu.MenuAction
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MenuActionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import kotlin.jvm.internal.Ref
import java.io.Serializable

class MenuActionListener private constructor(
    private val popupRef: Ref.ObjectRef<*>,
    private val target: MenuListener,
    private val extra: Serializable?,
    private val musicItem: MusicItem,
    private val actionKind: Int
) : View.OnClickListener {

    /**
     * Menu-entry form: the activity must implement MenuListener, and the position is stored as
     * extra so the SHARE and MP3_CUTTER branches can cast it back to Int?.
     */
    constructor(
        popupRef: Ref.ObjectRef<*>,
        activity: BaseActivity,
        num: Int?,
        musicItem: MusicItem,
        actionKind: Int
    ) : this(popupRef, activity as MenuListener, num as Serializable?, musicItem, actionKind)

    // Add-to-playlist action: bindingRef holds the playlist layout binding, dialogRef the shown dialog
    constructor(
        musicItem: MusicItem,
        activity: BaseActivity,
        bindingRef: Ref.ObjectRef<*>,
        dialogRef: Ref.ObjectRef<*>
    ) : this(bindingRef, activity as MenuListener, dialogRef, musicItem, 2)

    override fun onClick(view: View) {
        if (actionKind == 0) {
            (this.popupRef.element as PopupWindow?)?.dismiss()
            this.target.onMenuAction(
                MenuAction(
                    MenuActionEnum.SHARE,
                    this.extra as Int?,
                    this.musicItem
                )
            )
        } else if (actionKind == 1) {
            (this.popupRef.element as PopupWindow?)?.dismiss()
            this.target.onMenuAction(
                MenuAction(
                    MenuActionEnum.MP3_CUTTER,
                    this.extra as Int?,
                    this.musicItem
                )
            )
        } else {
            // This branch is reached by actionKind 2 and by any kind other than 0 or 1; the target
            // is cast back to BaseActivity for its view model, toasts and strings.
            val baseActivity: BaseActivity = this.target as BaseActivity
            val addToPlaylistLayoutBinding: AddToPlaylistLayoutBinding? =
                this.popupRef.element as AddToPlaylistLayoutBinding?
            val playlistName: String? =
                addToPlaylistLayoutBinding?.addNameEdit?.text?.toString()
            // If the name passes the emptiness check, it is saved on the track, the input row is
            // hidden, the keyboard is closed and the dialog is dismissed; otherwise only a toast
            // asks for a name, and the dialog stays open.
            if (AppUtils.isStringNotEmpty(playlistName)) {
                this.musicItem.playListName = playlistName
                baseActivity.shareViewModel.updateItem(this.musicItem)
                baseActivity.showToast(baseActivity.getString(R.string.added_to_playlist_successfully))
                (this.popupRef.element as AddToPlaylistLayoutBinding?)?.addNameLayout?.visibility = View.GONE
                AppUtils.hideKeyboard(baseActivity)
                val alertDialog: AlertDialog? =
                    (this.extra as Ref.ObjectRef<*>).element as AlertDialog?
                alertDialog?.dismiss()
                return
            }
            baseActivity.showToast(baseActivity.getString(R.string.please_add_playlist_name))
        }
    }
}
