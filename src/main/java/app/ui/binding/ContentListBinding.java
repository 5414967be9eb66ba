/*
 * Binds a screen whose root LinearLayout holds a go-back include and two LinearLayouts, each of
 * which includes a common recycler view. It declares no variables, so its binding work is managing
 * the three child bindings. Invalidation, pending checks and execution pass straight to the
 * children once its own dirty flag is handled. The constructor registers the children before
 * calling invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class ContentListBinding extends GroupBinding {
    /**
     * Six slots: 0 to 2 are the root and the two host LinearLayouts, and 3 to 5 receive the
     * bindings of the included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public long dirtyFlags = -1L;

    static {
        // Each entry puts an include's binding in a slot: the go-back layout inside view 0 lands
        // in slot 3, and the recycler includes inside views 1 and 2 land in slots 4 and 5.
        sIncludes.setIncludes(0, new String[]{"go_back_layout"}, new int[]{3}, new int[]{R.layout.go_back_layout});
        sIncludes.setIncludes(1, new String[]{"common_recycle_view"}, new int[]{4}, new int[]{R.layout.common_recycle_view});
        sIncludes.setIncludes(2, new String[]{"common_recycle_view"}, new int[]{5}, new int[]{R.layout.common_recycle_view});
    }

    public ContentListBinding(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 6, sIncludes, null));
    }

    private ContentListBinding(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (CommonRecycleViewBinding) bindings[4], (CommonRecycleViewBinding) bindings[5], (GoBackBinding) bindings[3], dataBinderComponent);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        ViewDataBinding viewDataBinding = this.goBackLayout;
        // Making this the containing binding routes each child's rebind requests through this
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
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The children are invalidated too, so a full rebind refreshes the go-back binding and
        // both list bindings.
        this.goBackLayout.invalidateAll();
        this.firstListView.invalidateAll();
        this.secondListView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // There are no variables here: every id is reported as handled and the value is dropped.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock before the children run, so an invalidation that
            // arrives during execution stays pending for the next pass.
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
