/*
 * Binds a layout whose root view directly includes common_recycle_view and has no other mapped
 * views. It keeps no variables. Its invalidate, bind and pending checks manage one dirty bit and
 * forward to the included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class RecycleViewContentBinding extends RecycleViewBaseBinding {
    /**
     * Two slots: the root view in slot 0, which holds the include, and the include's binding in
     * slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(2);
    public long dirtyFlags = -1L;

    static {
        includeBindings.setIncludes(0, new String[]{"common_recycle_view"}, new int[]{1},
                new int[]{R.layout.common_recycle_view});
    }

    public RecycleViewContentBinding(DataBindingComponent bindingComponent, View view) {
        // Passes no view-id map because the only views needed come from the root tag and the
        // include.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includeBindings, null));
    }

    // Receives the views mapped once from the layout.
    private RecycleViewContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CommonRecycleViewBinding) bindings[1]);
        ViewDataBinding content = this.recycleContent;
        // The include is linked as a child only when mapBindings produced it.
        if (content != null) {
            setContainedBinding(content);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are cleared without being read, since no view here depends on a variable.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(recycleContent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding's pending work keeps this binding pending even when its own flags
        // are zero.
        if (recycleContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaced with 2, then the include is invalidated as well, so both rebind together.
            dirtyFlags = 2L;
        }
        recycleContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
