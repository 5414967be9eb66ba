/*
 * Drives a sleep-timer seek bar: each progress change stores the minute count in a shared IntRef,
 * builds the label text into a shared string reference, and shows that text on the player
 * controls.
 */
package app.listeners

import android.widget.SeekBar
import app.ui.binding.PlayerControlsBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

class SleepTimerSeekListener(
    private val timerMinutes: Ref.IntRef,
    private val labelText: Ref.ObjectRef<String>,
    private val activity: BaseActivity,
    private val timerLabelRef: Ref.ObjectRef<PlayerControlsBinding>
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress 0 is treated as 1 minute, so the timer never holds zero, while the bar itself
        // keeps showing 0.
        if (progress == 0) {
            this.timerMinutes.element = 1
        } else {
            this.timerMinutes.element = progress
        }
        seekBar?.setProgress(progress)
        this.labelText.element =
            this.activity.getString(R.string.stop_after) + " " + timerMinutes.element + " " + this.activity.getString(
                R.string.minutes
            )
        this.timerLabelRef.element?.elapsedText?.setText(this.labelText.element)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
