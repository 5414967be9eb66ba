/*
 * Concrete binding for a refreshable recent-videos list: mapBindings fills four slots from one
 * include entry and one id. The constructor passes the included progress binding, the
 * SwipeRefreshLayout from slot 0 and the RecyclerView from slot 3 to ListRefreshLayoutBinding. The
 * progress binding is attached as a child, so invalidation, pending checks and execution reach it
 * after this binding's own flag.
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

public final class YtRecentVideosBinding extends ListRefreshLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1, a ConstraintLayout, contains the include, and the included progress binding
        // lands in slot 2.
        sIncludes.setIncludes(1,
                    new String[] {"progress_bar_layout"},
                    new int[] {2},
                    new int[] {R.layout.progress_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // The list's id maps to slot 3, which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.ytrpf_videos_lst, 3);
    }
    public YtRecentVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private YtRecentVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingBinding) bindings[2], (SwipeRefreshLayout) bindings[0],
                (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // attach the included progress layout to this binding
        ViewDataBinding progressBarLayout = this.progressBarLayout;
        // Null when mapBindings found no include; then no child is attached.
        if (progressBarLayout != null) {
            setContainedBinding(progressBarLayout);
        }
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 is bit 1; any non-zero value marks this binding as pending.
            mDirtyFlags = 2L;
        }
        // Requires progressBarLayout to be non-null; invalidating it here keeps the child's
        // pending state in step with the parent's.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(progressBarLayout);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
