/*
 * Binds a layout with a constraint-layout root and two linear layouts, as the two-panel binding
 * type. The id table places the two layouts in slots 1 and 2 of a three-slot array. There are no
 * variables or nested bindings, so the overrides only keep a one-bit dirty flag, which
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class GroupLayoutBindingImpl extends TwoPanelBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.cp_main_lay, 1);
        sparseIntArray.put(R.id.ysm_delete_lay, 2);
    }

    public GroupLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        // Three slots: the root in 0 and the two id-mapped layouts. No includes table is needed.
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 3, null, viewIdIndexes));
    }

    private GroupLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        // All bits are set until invalidateAll below replaces them with 1 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Any id returns true; there is nothing to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
