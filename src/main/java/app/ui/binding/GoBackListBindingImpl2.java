/*
 * Builds the two-panel list binding from an eight-slot view array and keeps its three included
 * child bindings in step with it. The constructor registers each child, clears tags and
 * invalidates everything. invalidateAll marks this binding and every child dirty. executeBindings
 * clears its own flag and then runs each child's pending bindings. hasPendingBindings reports true
 * if this binding or any child still has work.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class GoBackListBindingImpl2 extends GoBackListBinding2   {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slot layout: 0 is a ConstraintLayout and 1 to 3 are the LinearLayouts that host the
        // includes. Slot 4 is the go_back_layout include inside view 1. Slots 5 and 6 are the same
        // common_recycle_view layout, included once in view 2 and once in view 3. Slot 7 is the
        // swipe container found by id.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(1, 
            new String[] {"go_back_layout"},
            new int[] {4},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.go_back_layout});
        includedLayouts.setIncludes(2, 
            new String[] {"common_recycle_view"},
            new int[] {5},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.common_recycle_view});
        includedLayouts.setIncludes(3, 
            new String[] {"common_recycle_view"},
            new int[] {6},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.common_recycle_view});
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.swipeToRefresh, 7);
    }

    public GoBackListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
    }
    private GoBackListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become leftPanel and rightPanel, and slots 4 to 6 become the child
        // bindings, in the order the superclass expects.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (GoBackBinding) bindings[4]
            , (CommonRecycleViewBinding) bindings[5]
            , (CommonRecycleViewBinding) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        // link the included bindings to this parent binding
        ViewDataBinding goBackBinding = this.goBackLayout;
        // Each child is registered so that a rebind it requests is forwarded to this binding; the
        // null checks skip slots the mapping left empty.
        if (goBackBinding != null) {
            setContainedBinding(goBackBinding);
        }
        ViewDataBinding firstListBinding = this.firstRecycleList;
        if (firstListBinding != null) {
            setContainedBinding(firstListBinding);
        }
        ViewDataBinding secondListBinding = this.secondRecycleList;
        if (secondListBinding != null) {
            setContainedBinding(secondListBinding);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Children run in the order of the includes: the go-back bar, then the first list, then
        // the second.
        executeBindingsOn(goBackLayout);
        executeBindingsOn(firstRecycleList);
        executeBindingsOn(secondRecycleList);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first child with pending work, so a true result does not say
        // which child it was.
        if (goBackLayout.hasPendingBindings()) {
            return true;
        }
        if (firstRecycleList.hasPendingBindings()) {
            return true;
        }
        if (secondRecycleList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the coming pass finds them dirty as
        // well.
        goBackLayout.invalidateAll();
        firstRecycleList.invalidateAll();
        secondRecycleList.invalidateAll();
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
