package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.AnalogController;

/**
 * Base for the equalizer screen: three labelled seek bars, three rotary controls and a preset
 * spinner.
 */
public abstract class EqualizerBinding extends ViewDataBinding {
    public final AnalogController analogBass;
    public final AnalogController analogTreble;
    public final AnalogController analogVolume;
    public final LinearLayout panel;
    /**
     * Included binding for the header row.
     */
    public final ImageItemBaseBinding presetsBinding;
    public final Spinner presetSpinner;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final RelativeLayout root;
    public final SeekBar seekOne;
    public final SeekBar seekThree;
    public final SeekBar seekTwo;

    public EqualizerBinding(Object obj, View view, TextView textView, SeekBar seekBar, LinearLayout linearLayout, TextView textView2, SeekBar seekBar2, TextView textView3, SeekBar seekBar3, ImageItemBaseBinding imageItemBaseBinding, AnalogController analogController, AnalogController analogController2, AnalogController analogController3, Spinner spinner, RelativeLayout relativeLayout) {
        // One observable field, the included header binding.
        super(1, view, obj);
        this.labelOne = textView;
        this.seekOne = seekBar;
        this.panel = linearLayout;
        this.labelTwo = textView2;
        this.seekTwo = seekBar2;
        this.labelThree = textView3;
        this.seekThree = seekBar3;
        this.presetsBinding = imageItemBaseBinding;
        this.analogBass = analogController;
        this.analogTreble = analogController2;
        this.analogVolume = analogController3;
        this.presetSpinner = spinner;
        this.root = relativeLayout;
    }
}
