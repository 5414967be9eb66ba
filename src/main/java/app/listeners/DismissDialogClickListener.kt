/*
 * Closes the AlertDialog held in the shared reference on click; an empty reference makes the click
 * a no-op, and both kinds behave alike.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class DismissDialogClickListener(
    private val kind: Int,
    private val dialogRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (dialogRef.element as AlertDialog?)?.dismiss()
            else -> (dialogRef.element as AlertDialog?)?.dismiss()
        }
    }
}
