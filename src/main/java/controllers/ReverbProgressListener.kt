package controllers

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.AnalogController
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity

/** The 3D dial: its 19 steps map to the 7 reverb presets. */
class ReverbProgressListener(val activity: EqualizerActivity) :
    AnalogController.OnProgressChangedListener {

    override fun onProgressChanged(progress: Int) {
        val service = activity.playerService ?: return
        if (service.presetReverb == null) return
        val preset = activity.convertProgressToPreset(progress)
        service.setReverbPreset(preset)
        activity.reverb3dSeekBar.progress = preset.toInt()
    }
}
