/*
 * Abstract binding for a music player layout. The constructor stores the container, album image,
 * info, controls and title views, the header and footer included bindings, a cd RelativeLayout and
 * a PlayerControlView. It also declares 2 local fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MusicItemBinding2 extends ViewDataBinding {
  /**
   * Written by the subclass's setMusicItem and read back by getMusicItem. It stays null until an
   * item is set.
   */
  protected MusicItem mMusicItem;

  public final LinearLayout container;
  
  public final ShapeableImageView albumImage;
  
  public final LinearLayout infoLayout;
  
  public final LinearLayout controlsLayout;
  
  public final TextView titleText;
  
  public final ImageItemBaseBinding headerInclude;
  
  public final CommonRecycleViewBinding footerInclude;
  
  public final RelativeLayout cdLayout;
  
  public final PlayerControlView playerControls;
  
  public MusicItemBinding2(Object _bindingComponent, View _root, LinearLayout container, ShapeableImageView albumImage,
      LinearLayout infoLayout,
      LinearLayout controlsLayout, TextView titleText, ImageItemBaseBinding headerInclude, CommonRecycleViewBinding footerInclude,
      RelativeLayout cdLayout, PlayerControlView playerControls) {
    super(_bindingComponent, _root, 2);
    this.container = container;
    this.albumImage = albumImage;
    this.infoLayout = infoLayout;
    this.controlsLayout = controlsLayout;
    this.titleText = titleText;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.cdLayout = cdLayout;
    this.playerControls = playerControls;
  }
  
  public MusicItem getMusicItem() {
    return mMusicItem;
  }

  /**
   * The MusicPlayerBinding implementation stores the item, sets dirty bit 0x4, notifies observers
   * and requests a rebind.
   */
  public abstract void setMusicItem(MusicItem paramMusicItem);
}
