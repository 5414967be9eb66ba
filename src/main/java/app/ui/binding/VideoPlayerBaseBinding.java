/*
 * Base binding that holds the player view passed in by a concrete binding, with no observed-field
 * slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
   public final PlayerView playerView;

   public VideoPlayerBaseBinding(Object _bindingComponent, View _root, PlayerView playerView) {
      super(_bindingComponent, _root, 0);
      this.playerView = playerView;
   }
}
