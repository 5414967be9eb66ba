/*
 * Fills VideoFeedBinding from a four-slot view array and keeps the included loading layout in step
 * with it. The constructor registers that child and invalidates both. invalidateAll sets bit 2 and
 * invalidates the child. executeBindings clears the bit and runs the child's pending bindings.
 * hasPendingBindings checks this binding first and then the child.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class VideoFeedBindingImpl extends VideoFeedBinding   {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slot 0 is the swipe container, slot 1 is the ConstraintLayout that hosts the
        // progress_bar_layout include stored in slot 2, and slot 3 is the recycler view found by
        // id.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(1, 
            new String[] {"progress_bar_layout"},
            new int[] {2},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.progress_bar_layout});
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.ytmf_videos_lst, 3);
    }

    public VideoFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private VideoFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass order: slot 2 as progressBarLayout, slot 0 as swipeRefresh and slot
        // 3 as recyclerView.
        super(bindingComponent, root
            , (LoadingBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // link the included progress bar binding to this parent binding
        ViewDataBinding progressBinding = this.progressBarLayout;
        if (progressBinding != null) {
            // Once registered, a rebind requested by the loading layout is forwarded to this
            // binding.
            setContainedBinding(progressBinding);
        }
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        executeBindingsOn(progressBarLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated before requestRebind, so the next pass runs its bindings as
        // well.
        progressBarLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id is reported as handled without storing anything.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
