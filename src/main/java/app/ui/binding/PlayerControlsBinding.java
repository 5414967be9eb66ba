/*
 * Holds the views of a playback control strip: a divider, a controls row, elapsed and remaining
 * time labels, artist and title labels, a progress track and a seek bar. A subclass passes every
 * view in through the constructor. The class declares no bound variable and passes 0 as the
 * local-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding {

  /**
   * Final, so the 0 assigned in the static block below is its only value.
   */
  public static final int INITIAL_VALUE;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View progressTrack;

  @NonNull
  public final SeekBar seekBar;

  static {
    INITIAL_VALUE = 0;
  }

  public PlayerControlsBinding(Object _bindingComponent, View _root,
      View dividerView, LinearLayout controlsLayout, TextView elapsedText, TextView remainingText,
      TextView artistText, TextView titleText, View progressTrack, SeekBar seekBar) {
    super(_bindingComponent, _root, 0);
    this.dividerView = dividerView;
    this.controlsLayout = controlsLayout;
    this.elapsedText = elapsedText;
    this.remainingText = remainingText;
    this.artistText = artistText;
    this.titleText = titleText;
    this.progressTrack = progressTrack;
    this.seekBar = seekBar;
  }
}
