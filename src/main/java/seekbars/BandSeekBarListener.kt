package seekbars

import android.widget.SeekBar
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity

/** Sets one equalizer band; progress is shifted back from 0-based to the band level range. */
class BandSeekBarListener(val activity: EqualizerActivity, val band: Short) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Seek bars start at 0 while band levels may be negative. For example, minBandLevel -1500
        // and progress 1500 give level 0.
        activity.boundService?.equalizer?.setBandLevel(
            band, (progress + activity.minBandLevel).toShort()
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
