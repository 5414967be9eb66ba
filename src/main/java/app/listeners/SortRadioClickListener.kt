/*
 * Handles a click on a sort option by setting the shared changed flag, checking the target radio
 * button and clearing the four given ones, so the dialog shows a single choice. All three kinds
 * run these same steps; only the buttons passed in differ between instances.
 */
package app.listeners

import android.view.View
import android.widget.RadioButton
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

class SortRadioClickListener(
    private val isChangedFlag: Ref.BooleanRef,
    private val targetRadioRef: Ref.ObjectRef<*>,
    private val activity: BaseActivity,
    private val nameRadioRef: Ref.ObjectRef<*>,
    private val secondRadioRef: Ref.ObjectRef<*>,
    private val thirdRadioRef: Ref.ObjectRef<*>,
    private val fourthRadioRef: Ref.ObjectRef<*>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // date
                // The flag outlives this click, since the confirm listener reads it to decide
                // whether to post sortingChanged.
                isChangedFlag.element = true
                (targetRadioRef.element as RadioButton?)?.isChecked = true
                // If the target were also passed among the four, it would end up unchecked,
                // because clearing runs after checking.
                BaseActivity.uncheckAll(
                    nameRadioRef.element as RadioButton?,
                    secondRadioRef.element as RadioButton?,
                    thirdRadioRef.element as RadioButton?,
                    fourthRadioRef.element as RadioButton?
                )
            }
            1 -> { // artist
                isChangedFlag.element = true
                (targetRadioRef.element as RadioButton?)?.isChecked = true
                BaseActivity.uncheckAll(
                    nameRadioRef.element as RadioButton?,
                    secondRadioRef.element as RadioButton?,
                    thirdRadioRef.element as RadioButton?,
                    fourthRadioRef.element as RadioButton?
                )
            }
            else -> { // duration
                isChangedFlag.element = true
                (targetRadioRef.element as RadioButton?)?.isChecked = true
                BaseActivity.uncheckAll(
                    nameRadioRef.element as RadioButton?,
                    secondRadioRef.element as RadioButton?,
                    thirdRadioRef.element as RadioButton?,
                    fourthRadioRef.element as RadioButton?
                )
            }
        }
    }
}
