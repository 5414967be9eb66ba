/*
 * Click handler for a sort dialog's radio options: it marks the choice as changed, checks the
 * selected radio, and passes the four option radios to BaseActivity.uncheckAll. The flag and the
 * radio references are shared Ref objects, so the dialog code sees the updated state after the
 * click.
 */
package app.listeners

import android.view.View
import android.widget.RadioButton
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

class SortRadioClickListener2(
    private val isChanged: Ref.BooleanRef,
    private val selectedRadio: Ref.ObjectRef<RadioButton>,
    private val activity: BaseActivity,
    private val radioOne: Ref.ObjectRef<RadioButton>,
    private val radioTwo: Ref.ObjectRef<RadioButton>,
    private val radioThree: Ref.ObjectRef<RadioButton>,
    private val radioFour: Ref.ObjectRef<RadioButton>,
    private val sortMode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every sortMode branch, including else, runs the same three steps, so the result of a
        // click does not depend on sortMode.
        when (this.sortMode) {
            0 -> {
                // Setting the shared flag tells the code that holds this BooleanRef that the user
                // picked a sort option.
                this.isChanged.element = true
                this.selectedRadio.element?.setChecked(true)
                // The selected radio is checked before uncheckAll runs on the four radios; the
                // null-safe call skips the check when the selected reference is still empty.
                BaseActivity.uncheckAll(
                    this.radioOne.element,
                    this.radioTwo.element,
                    this.radioThree.element,
                    this.radioFour.element
                )
            }

            1 -> {
                this.isChanged.element = true
                this.selectedRadio.element?.setChecked(true)
                BaseActivity.uncheckAll(
                    this.radioOne.element,
                    this.radioTwo.element,
                    this.radioThree.element,
                    this.radioFour.element
                )
            }

            2 -> {
                this.isChanged.element = true
                this.selectedRadio.element?.setChecked(true)
                BaseActivity.uncheckAll(
                    this.radioOne.element,
                    this.radioTwo.element,
                    this.radioThree.element,
                    this.radioFour.element
                )
            }

            else -> {
                this.isChanged.element = true
                this.selectedRadio.element?.setChecked(true)
                BaseActivity.uncheckAll(
                    this.radioOne.element,
                    this.radioTwo.element,
                    this.radioThree.element,
                    this.radioFour.element
                )
            }
        }
    }
}
