/*
 * Selects one sort option in the sort dialog on click: it marks the dialog as changed, checks the
 * target radio button and clears the four others through BaseActivity.uncheckAll. The buttons
 * arrive as shared references, so one class serves several options; each kind runs the same steps.
 */
package app.listeners

import android.view.View
import android.widget.RadioButton
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

class SortDefaultClickListener(
    private val isChangedFlag: Ref.BooleanRef,
    private val targetRadioRef: Ref.ObjectRef<*>,
    private val activity: BaseActivity,
    private val firstRadioRef: Ref.ObjectRef<*>,
    private val secondRadioRef: Ref.ObjectRef<*>,
    private val thirdRadioRef: Ref.ObjectRef<*>,
    private val artistRadioRef: Ref.ObjectRef<*>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // duration
                // This flag is what later lets the confirm click post sortingChanged.
                isChangedFlag.element = true
                (targetRadioRef.element as RadioButton?)?.isChecked = true
                // The target is checked before the others are cleared, so exactly one stays
                // checked as long as the target is not among the four.
                BaseActivity.uncheckAll(
                    firstRadioRef.element as RadioButton?,
                    secondRadioRef.element as RadioButton?,
                    thirdRadioRef.element as RadioButton?,
                    artistRadioRef.element as RadioButton?
                )
            }
            1 -> { // name
                isChangedFlag.element = true
                (targetRadioRef.element as RadioButton?)?.isChecked = true
                BaseActivity.uncheckAll(
                    firstRadioRef.element as RadioButton?,
                    secondRadioRef.element as RadioButton?,
                    thirdRadioRef.element as RadioButton?,
                    artistRadioRef.element as RadioButton?
                )
            }
            else -> { // size
                isChangedFlag.element = true
                (targetRadioRef.element as RadioButton?)?.isChecked = true
                BaseActivity.uncheckAll(
                    firstRadioRef.element as RadioButton?,
                    secondRadioRef.element as RadioButton?,
                    thirdRadioRef.element as RadioButton?,
                    artistRadioRef.element as RadioButton?
                )
            }
        }
    }
}
