package app.listeners

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import kotlin.jvm.internal.Ref

class ChipCheckedChangeListener(
    private val type: Int,
    private val target: Any
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Type 0 expects a Ref.BooleanRef target and any other type expects a Chip; a mismatched
     * target throws ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            // marks the sort dialog as changed
            0 -> {
                val isChanged = target as Ref.BooleanRef
                isChanged.element = true
            }
            // forwards the event to the chip's own listener
            else -> {
                val chip = target as Chip
                // The chip's own listener is private to Material; setting the state on the chip
                // runs it (nothing happens when the chip already has that state).
                chip.isChecked = isChecked
            }
        }
    }
}
