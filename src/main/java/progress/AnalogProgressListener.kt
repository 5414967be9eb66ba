package progress

import androidx.lifecycle.Observer
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.background.BackgroundActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.AnalogController
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity

/**
 * One class for a dial listener and three observers; [mode] picks the job. As a dial listener,
 * mode 0 drives the bass boost. As an observer, mode 0 is the play-mode observer of every screen,
 * 1 the background image of the background screen and 2 the current song of the equalizer.
 */
class AnalogProgressListener(val mode: Int, val target: Any) :
    AnalogController.OnProgressChangedListener, Observer<Any?> {

    override fun onProgressChanged(progress: Int) {
        // Whatever the mode, the target must be an EqualizerActivity here, or the cast throws.
        val activity = target as EqualizerActivity
        // With no bound service or bass boost yet, the dial move is ignored.
        val bassBoost = activity.playerService?.bassBoost ?: return
        val strength = activity.convertProgressToBassStrength(progress)
        // Strength 0 turns the effect off rather than leaving it on at zero.
        bassBoost.setEnabled(strength > 0)
        bassBoost.setStrength(strength)
        // Keeps the seek bar in step with the dial.
        activity.bassBoostSeekBar.progress = strength.toInt()
    }

    override fun onChanged(value: Any?) {
        // Any mode other than 0 or 1 falls to the equalizer case.
        when (mode) {
            0 -> (target as BaseActivity).playingRowListener
                ?.onPlayingRowChanged(PlayingRowPositionEnum.OTHER)
            1 -> {
                val activity = target as BackgroundActivity
                activity.loadBackgroundImages(
                    null, activity.binding?.backgroundImageLayout?.imageView, false, null
                )
                // Redraws every row so the selection follows the new picture.
                activity.backgroundRecyclerView?.adapter?.notifyDataSetChanged()
            }
            // A new song may come with a new audio session, so the equalizer is built again.
            else -> {
                val activity = target as EqualizerActivity
                // Skipped while no service is bound.
                if (activity.boundService != null) activity.setupEqualizer()
            }
        }
    }
}
