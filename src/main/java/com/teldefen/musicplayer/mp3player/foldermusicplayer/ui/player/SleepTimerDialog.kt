package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.listeners.MixedActionClickListener
import app.listeners.PopupMenuClickListener
import app.listeners.SleepTimerSeekListener
import app.ui.binding.PlayerControlsBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * The sleep timer dialog (custom_dialog_timer): the seek bar picks the minutes, Start stops
 * playback after them, End of song stops it when the playing song ends and Cancel timer clears a
 * running timer. In this binding titleText, remainingText and artistText are the positive,
 * negative and neutral buttons and elapsedText is the message.
 */
fun BaseActivity.showSleepTimerDialog() {
    // Ref holders let the seek bar and button listeners share the minutes, label and dialog.
    val timerMinutes = Ref.IntRef()
    val labelText = Ref.ObjectRef<String>()
    val dialogBinding = Ref.ObjectRef<PlayerControlsBinding>()
    dialogBinding.element =
        DataBindingUtil.inflate(layoutInflater, R.layout.custom_dialog_timer, null, false)
    val binding = dialogBinding.element

    val color = resources.getColor(getThemeColor())
    binding.titleText.setBackgroundColor(color)
    binding.remainingText.setBackgroundColor(color)
    binding.artistText.setBackgroundColor(color)
    binding.titleText.setText(R.string.sleep_timer_start)
    binding.remainingText.setText(R.string.sleep_timer_cancel)
    binding.artistText.setText(R.string.sleep_timer_end_of_song)
    binding.seekBar.setOnSeekBarChangeListener(
        SleepTimerSeekListener(timerMinutes, labelText, this, dialogBinding)
    )
    // Starts at 15 minutes; the listener writes the minutes and the message.
    binding.seekBar.progress = 15

    val dialog = Ref.ObjectRef<AlertDialog>()
    // Shown before the button listeners are set, because they need the created dialog.
    dialog.element = AlertDialog.Builder(this).setView(binding.root).show()
    binding.titleText.setOnClickListener(MixedActionClickListener(dialog, this, timerMinutes, 0))
    binding.remainingText.setOnClickListener(PopupMenuClickListener(0, dialog, this))
    binding.artistText.setOnClickListener {
        dialog.element?.dismiss()
        // Mode 2: stop when the playing song ends.
        playerService?.startSleepTimer(0, 2, false)
    }
}
