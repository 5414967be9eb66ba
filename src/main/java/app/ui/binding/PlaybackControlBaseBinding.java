/*
 * Base binding for a playback control layout, with no view fields and no observed-field slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaybackControlBaseBinding extends ViewDataBinding {
   public PlaybackControlBaseBinding(Object _bindingComponent, View _root) {
      super(_bindingComponent, _root, 0);
   }
}
