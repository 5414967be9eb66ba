/*
 * Holds the views of a bottom bar layout and the MusicItem shown in it: a navigation view, a
 * movable floating button, an included play row binding and the LinearLayout that contains that
 * row. A subclass fills the final fields through the constructor and supplies setMusicItem, which
 * stores the item in mMusicItem and pushes it into the views. getMusicItem just reads the field
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.MovableFloatingActionButton;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {

  /**
   * Written by the subclass setter; stays null until the first call.
   */
  protected MusicItem mMusicItem;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final MovableFloatingActionButton fab;

  @NonNull
  public final MusicItemRowBaseBinding playRow;

  @NonNull
  public final LinearLayout bottomBar;

  public BottomNavBinding(Object _bindingComponent, View _root,
      BottomNavigationView bottomNavigationView, MovableFloatingActionButton fab,
      MusicItemRowBaseBinding playRow, LinearLayout bottomBar) {
    // The 1 passed up is the local-field count given to ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.bottomNavigationView = bottomNavigationView;
    this.fab = fab;
    this.playRow = playRow;
    this.bottomBar = bottomBar;
  }

  public abstract void setMusicItem(@Nullable MusicItem musicItem);

  public MusicItem getMusicItem() {
    return mMusicItem;
  }
}
