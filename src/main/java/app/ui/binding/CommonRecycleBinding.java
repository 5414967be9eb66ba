/*
 * Concrete binding for a layout whose ConstraintLayout root holds one RecyclerView. It binds no
 * variables, so its dirty-flag cycle only marks and clears a single bit. Construction maps the
 * views once, clears the root's tag and calls invalidateAll. That call requests a rebind, and
 * executeBindings answers it by zeroing mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class CommonRecycleBinding extends CommonRecycleViewBinding {
  /**
   * Maps the RecyclerView's id to slot 1 of the bindings array. Slot 0 is the root, which is why
   * mapBindings is asked for 2 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.crv_recycle_view, 1);
  }

  public CommonRecycleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // Receives the views found once by mapBindings.
  private CommonRecycleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    // All bits set so the binding counts as dirty until invalidateAll() sets the single flag.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      // Flag 1 is the only bit this binding uses, so any nonzero value means a rebind is due.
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
    // Reports every variable id as accepted although nothing is stored, so callers never see a
    // variable rejected.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
