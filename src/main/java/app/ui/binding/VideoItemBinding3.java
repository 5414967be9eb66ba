/*
 * Binding for a video item whose ConstraintLayout root holds a PlayerView, a progress bar and a
 * play button. It has no variables, so invalidateAll sets flag 1 and requests a rebind, and
 * executeBindings only zeroes the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoItemBinding3 extends PlayerBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slots 1 to 3 take the player view, progress bar and play button. Slot 0 is the root, which
    // gives the 4 slots passed to mapBindings.
    sparseIntArray.put(R.id.exoplayerView, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.playVideoButton, 3);
  }

  public VideoItemBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Receives the views found once by mapBindings.
  private VideoItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives the views in its own order: player view, root, play button, then
    // progress bar.
    super(bindingComponent, root, (PlayerView) bindings[1], (ConstraintLayout) bindings[0],
        (ImageView) bindings[3], (ProgressBar) bindings[2]);
    // All bits set keep the binding dirty until invalidateAll narrows the flags to 1.
    this.mDirtyFlags = -1L;
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      long dirtyFlags = mDirtyFlags;
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, although this binding stores none.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
