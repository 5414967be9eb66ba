/*
 * Binds the favorite fragment layout. The includes table puts a nested common recycler binding
 * into slot 1 of a two-slot array, with the root in slot 0. The nested binding is attached as a
 * child, and each override handles this binding's own flag before forwarding to the child.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class RecycleViewLayoutBindingImpl extends RecycleViewLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;

    public RecycleViewLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 2, includes, null));
    }

    private RecycleViewLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (CommonRecycleViewBinding) bindings[1]);
        this.dirtyFlags = -1L;
        CommonRecycleViewBinding commonRecycleViewBinding = this.commonRecycleView;
        if (commonRecycleViewBinding != null) {
            // Attaching routes the nested binding's rebind requests through this binding.
            setContainedBinding(commonRecycleViewBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nothing of its own is applied; the pass only runs the nested binding's pending work.
        executeBindingsOn(this.commonRecycleView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked first, under the lock; otherwise the answer comes from the
        // nested binding.
        return this.commonRecycleView.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the bit just above the single observed-field bit.
            this.dirtyFlags = 2L;
        }
        this.commonRecycleView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(2);
        includes = includedLayouts;
        // Parent slot 0, the root, contains the common recycler layout, bound into slot 1.
        includedLayouts.setIncludes(0, new String[]{"common_recycle_view"}, new int[]{1}, new int[]{R.layout.common_recycle_view});
    }
}
