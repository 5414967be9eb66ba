/*
 * Binds a screen made of a root LinearLayout with a go-back include and two LinearLayouts, each
 * hosting a common recycler view include. It has no variables of its own, so it only coordinates
 * the three child bindings. Invalidating, checking or executing this binding does the same to each
 * child after its own flag is set or cleared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class SecondaryListBinding extends GroupBinding2 {
    /**
     * Slots 0 to 2 hold the root and the two host LinearLayouts; slots 3 to 5 receive the included
     * bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public long dirtyFlags = -1L;

    static {
        // The go-back include in view 0 goes to slot 3, and the recycler includes in views 1 and 2
        // go to slots 4 and 5.
        sIncludes.setIncludes(0, new String[]{"go_back_layout"}, new int[]{3}, new int[]{R.layout.go_back_layout});
        sIncludes.setIncludes(1, new String[]{"common_recycle_view"}, new int[]{4}, new int[]{R.layout.common_recycle_view});
        sIncludes.setIncludes(2, new String[]{"common_recycle_view"}, new int[]{5}, new int[]{R.layout.common_recycle_view});
    }

    public SecondaryListBinding(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 6, sIncludes, null));
    }

    private SecondaryListBinding(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        // The casts depend on that slot layout; a mismatch fails with ClassCastException while the
        // binding is built.
        super(view, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (CommonRecycleViewBinding) bindings[4], (CommonRecycleViewBinding) bindings[5], (GoBackBinding) bindings[3], dataBinderComponent);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        ViewDataBinding viewDataBinding = this.goBackLayout;
        // Making this the containing binding routes the child's rebind requests through this
        // binding.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.firstListView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ViewDataBinding viewDataBinding3 = this.secondListView;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Runs last, after all children are registered, so the first pass binds everything.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.goBackLayout.invalidateAll();
        this.firstListView.invalidateAll();
        this.secondListView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Its own flag is checked under the lock, then each child in turn; the first pending
            // one ends the search.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.goBackLayout.hasPendingBindings()) {
            return true;
        }
        if (this.firstListView.hasPendingBindings()) {
            return true;
        }
        if (this.secondListView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing first means an invalidation during the children's execution leaves the flag
            // set for the next pass.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.goBackLayout);
        executeBindingsOn(this.firstListView);
        executeBindingsOn(this.secondListView);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
