/*
 * Holds the views of one song row and the MusicItem shown in it. The subclass setter stores the
 * item in mMusicItem and marks the row dirty. A later binding pass reads the item into the views,
 * while getMusicItem returns whatever was last set, possibly null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

public abstract class SongItemBinding2 extends ViewDataBinding {

  /**
   * Final, so the 0 assigned in the static block is its only value.
   */
  public static final int INITIAL_VALUE;

  /**
   * Null until the first setMusicItem call, and null again whenever null is passed.
   */
  protected MusicItem mMusicItem;

  @NonNull
  public final ImageView artworkView;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  static {
    INITIAL_VALUE = 0;
  }

  public SongItemBinding2(Object _bindingComponent, View _root,
      ImageView artworkView, TextView artistText, TextView durationText, ImageView playIcon,
      ImageView menuIcon, CardView cardView, LinearLayout rowLayout, ImageView settingsIcon,
      TextView sizeText, TextView titleText) {
    // 0 tells ViewDataBinding there are no observed local fields.
    super(_bindingComponent, _root, 0);
    this.artworkView = artworkView;
    this.artistText = artistText;
    this.durationText = durationText;
    this.playIcon = playIcon;
    this.menuIcon = menuIcon;
    this.cardView = cardView;
    this.rowLayout = rowLayout;
    this.settingsIcon = settingsIcon;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }

  @Nullable
  public MusicItem getMusicItem() {
    return mMusicItem;
  }

  public abstract void setMusicItem(@Nullable MusicItem musicItem);
}
