/*
 * Handles a click by dismissing the dialog held in the shared reference when action is 0, or
 * otherwise by handing that reference and the clicked view to ApiClient.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import kotlin.jvm.internal.Ref

class DismissOrApiClickListener(val action: Int, val dialogRef: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> { (dialogRef.element as AlertDialog?)?.dismiss() }
            else -> { ApiClient.dismissDialog(dialogRef, v) }
        }
    }
}
