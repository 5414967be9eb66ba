/*
 * Binding for a swipe-to-refresh video list whose only bound content is an included progress
 * layout. It has no variables, so its own dirty flag only marks a rebind. Pending checks,
 * invalidation and execution are passed on to the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class VideoListBinding extends SwipeRefreshRecycleBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    // Four slots: the root SwipeRefreshLayout at 0, and a ConstraintLayout at 1 that hosts the
    // progress_bar_layout include. That include is bound into slot 2, and the list takes slot 3.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(1, new String[]{"progress_bar_layout"}, new int[]{2},
        new int[]{R.layout.progress_bar_layout});
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.ytef_videos_lst, 3);
  }

  public VideoListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // Receives the views found once by mapBindings.
  private VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LoadingBinding) bindings[2], (SwipeRefreshLayout) bindings[0],
        (RecyclerView) bindings[3]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Links the include to this binding as its container. The null check skips it if the layout
    // has none.
    if (this.progressLayout != null) {
      setContainedBinding(this.progressLayout);
    }
    this.refreshLayout.setTag(null);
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
    }
    // Reports pending work when the progress include has any, even while this binding's flags are
    // zero.
    if (this.progressLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full rebind. The include is invalidated too, so both redraw in the next
      // pass.
      mDirtyFlags = 2L;
    }
    this.progressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    // The include is executed on every pass, since this binding has nothing of its own to draw.
    executeBindingsOn(this.progressLayout);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
