/*
 * Saves the sort dialog's choices when it is confirmed: the checked radio button gives the sort
 * key and the check box the order, both kept in preferences named after the app, and then the
 * dialog closes.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

class SortConfirmClickListener(
    private val nameRadioRef: Ref.ObjectRef<*>,
    private val activity: BaseActivity,
    private val dateRadioRef: Ref.ObjectRef<*>,
    private val durationRadioRef: Ref.ObjectRef<*>,
    private val sizeRadioRef: Ref.ObjectRef<*>,
    private val artistRadioRef: Ref.ObjectRef<*>,
    private val descendingCheckRef: Ref.ObjectRef<*>,
    private val isUpdateFlag: Ref.BooleanRef,
    private val isChangedFlag: Ref.BooleanRef,
    private val showingDialogRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Buttons are tested in a fixed order, so the first checked one wins and none checked
        // means name; a null button reference makes !! throw.
        val sortingBy = when {
            (nameRadioRef.element as RadioButton?)?.isChecked!! -> "name"
            (dateRadioRef.element as RadioButton?)?.isChecked!! -> "date"
            (durationRadioRef.element as RadioButton?)?.isChecked!! -> "duration"
            (sizeRadioRef.element as RadioButton?)?.isChecked!! -> "size"
            (artistRadioRef.element as RadioButton?)?.isChecked!! -> "artist"
            else -> "name"
        }
        val prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Each key gets its own edit and apply, so the two writes are queued separately.
        prefs.edit().putString("sorting_by", sortingBy).apply()
        
        val descending = (descendingCheckRef.element as CheckBox?)?.isChecked!!
        prefs.edit().putBoolean("order_by", descending).apply()

        // isUpdateFlag is set on every confirm, but sortingChanged is only posted when a radio or
        // chip click has marked the dialog as changed.
        isUpdateFlag.element = true
        if (isChangedFlag.element) {
            activity.shareViewModel.sortingChanged.setValue(true)
        }
        (showingDialogRef.element as AlertDialog?)?.dismiss()
    }
}
