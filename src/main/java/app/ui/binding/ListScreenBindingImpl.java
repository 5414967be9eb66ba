/*
 * Concrete binding for the list screen. mapBindings fills six slots: the nested background include
 * becomes goBackBinding and the ListView is found by id. With no variables, its flag handling only
 * forwards invalidation, pending checks and execution to goBackBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class ListScreenBindingImpl extends ListScreenBinding {
    /**
     * Slots: 0 is the root ConstraintLayout, 1 the host RelativeLayout, 2 the container, 3 a view
     * bound with ToolbarIncludeBinding, 4 the included binding and 5 the ListView.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The include inside view 1 lands in slot 4. The ListView carries no binding tag, so its
        // id maps it to slot 5.
        sIncludes.setIncludes(1, new String[]{"background_image_layout"}, new int[]{4}, new int[]{R.layout.background_image_layout});
        sViewsWithIds.put(R.id.accfsr_list_view, 5);
    }

    public ListScreenBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (ListView) bindings[5], (ImageItemBaseBinding) bindings[4], (RelativeLayout) bindings[2]);
        ViewDataBinding viewDataBinding = this.goBackBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 3 may be empty; when a view is present it is bound through
        // ToolbarIncludeBinding.bind.
        View view2 = (View) bindings[3];
        if (view2 != null) {
            ToolbarIncludeBinding.bind(view2);
        }
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // A non-zero flag keeps hasPendingBindings true until executeBindings runs. The child
            // is invalidated as well, so both rebind together.
            this.dirtyFlags = 2L;
        }
        this.goBackBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.goBackBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Any id is reported as handled and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.goBackBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
