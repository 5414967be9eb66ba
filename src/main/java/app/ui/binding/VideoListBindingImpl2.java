/*
 * Fills VideoListBaseBinding from a four-slot view array for a layout with a swipe container, a
 * recycler view and an included loading layout. It registers the loading layout as a child in the
 * constructor and marks both dirty. On each binding pass it clears its own bit and runs the
 * child's pending bindings. hasPendingBindings reports true if either one still has work.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class VideoListBindingImpl2 extends VideoListBaseBinding   {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slot 0 is the swipe container, slot 1 is the ConstraintLayout holding the
        // progress_bar_layout include in slot 2, and slot 3 is the recycler view found by id.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(1, 
            new String[] {"progress_bar_layout"},
            new int[] {2},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.progress_bar_layout});
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.ytetf_videos_lst, 3);
    }

    public VideoListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private VideoListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 2, then slot 0, then slot 3.
        super(bindingComponent, root
            , (LoadingBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // link the included progress bar binding to this parent binding
        ViewDataBinding progressBinding = this.progressBarLayout;
        if (progressBinding != null) {
            // Registration forwards rebinds requested by the loading layout to this binding.
            setContainedBinding(progressBinding);
        }
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value of mDirtyFlags, assigned when the field initializers ran
        // after the superclass constructor, with bit 2.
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
        // Invalidating the child first means the requested pass updates it too.
        progressBarLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
