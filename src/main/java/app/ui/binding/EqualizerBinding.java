/*
 * Abstract binding for an audio-effects screen. It holds final references to three
 * AnalogController knobs, three SeekBars with their labels, a preset Spinner, a panel, the root
 * RelativeLayout and a nested presetsBinding, all supplied by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.AnalogController;

public abstract class EqualizerBinding extends ViewDataBinding {
    public final AnalogController controller3D;
    public final AnalogController controllerBass;
    public final AnalogController analogVolume;
    public final LinearLayout panel;
    public final ImageItemBaseBinding presetsBinding;
    public final Spinner presetSpinner;
    public final TextView aeBassBoostLabel;
    public final TextView aeVolumeLabel;
    public final TextView aeReverb3dLabel;
    public final RelativeLayout rootLayout;
    public final SeekBar aeBassBoostSb;
    public final SeekBar aeVolumeSb;
    public final SeekBar aeReverb3dSb;

    /**
     * Argument order differs from field order: the controllers arrive as controller3D,
     * controllerBass and then analogVolume, and each label comes just before its SeekBar, in bass,
     * reverb, volume order.
     */
    public EqualizerBinding(Object obj, View view, TextView textView, SeekBar seekBar, LinearLayout linearLayout, TextView textView2, SeekBar seekBar2, TextView textView3, SeekBar seekBar3, ImageItemBaseBinding imageItemBaseBinding, AnalogController analogController, AnalogController analogController2, AnalogController analogController3, Spinner spinner, RelativeLayout relativeLayout) {
        // The 1 reserves one observable local field slot in ViewDataBinding.
        super(obj, view, 1);
        this.aeBassBoostLabel = textView;
        this.aeBassBoostSb = seekBar;
        this.panel = linearLayout;
        this.aeReverb3dLabel = textView2;
        this.aeReverb3dSb = seekBar2;
        this.aeVolumeLabel = textView3;
        this.aeVolumeSb = seekBar3;
        this.presetsBinding = imageItemBaseBinding;
        this.controller3D = analogController;
        this.controllerBass = analogController2;
        this.analogVolume = analogController3;
        this.presetSpinner = spinner;
        this.rootLayout = relativeLayout;
    }
}
