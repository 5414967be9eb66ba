/*
 * Concrete binding for the search-results list, with the same four-slot arrangement as the
 * recent-videos binding: the included progress layout is in slot 2, the SwipeRefreshLayout in slot
 * 0 and the RecyclerView, found by id, in slot 3, all handed to SwipeListBaseBinding. The progress
 * binding becomes a child, and all three dirty-state methods visit it after this binding's flag.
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

public final class YtSearchVideosBinding extends SwipeListBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 is the ConstraintLayout that holds the include, and its included binding goes to
        // slot 2, cast to LoadingBinding.
        sIncludes.setIncludes(
                1, new String[]{"progress_bar_layout"}, new int[]{2}, new int[]{R.layout.progress_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // Maps the list id to slot 3; the other slots are filled by tag or by the include table.
        sViewsWithIds.put(R.id.ytsf_videos_lst, 3);
    }

    public YtSearchVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private YtSearchVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingBinding) bindings[2], (SwipeRefreshLayout) bindings[0],
                (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // attach the included progress layout to this binding
        ViewDataBinding progressLayout = this.progressLayout;
        // mapBindings leaves slot 2 null if the include is absent, and then no child is attached.
        if (progressLayout != null) {
            setContainedBinding(progressLayout);
        }
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The child's bindings run after this flag clears; nothing else is bound here.
        executeBindingsOn(progressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, one bit past the single local-field slot that SwipeListBaseBinding
            // reserves.
            mDirtyFlags = 2L;
        }
        progressLayout.invalidateAll();
        requestRebind();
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
