/*
 * Binds the playlist fragment layout. mapBindings fills six slots: the root in 0, the two linear
 * layouts in 1 and 2, and, from the includes table, the go-back binding in 3 and the two recycler
 * bindings in 4 and 5. Each nested binding is attached as a child, so the overrides handle this
 * binding's flag first and then forward to all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class GoBackListBindingImpl extends GoBackListBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;

    public GoBackListBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        // No id table is passed, so every slot is filled from binding tags and the includes table.
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 6, includes, null));
    }

    private GoBackListBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (CommonRecycleViewBinding) bindings[4], (CommonRecycleViewBinding) bindings[5], (GoBackBinding) bindings[3], dataBinderComponent);
        this.dirtyFlags = -1L;
        GoBackBinding goBackLayout = this.goBackLayout;
        if (goBackLayout != null) {
            setContainedBinding(goBackLayout);
        }
        CommonRecycleViewBinding commonRecycleViewBinding = this.firstListView;
        if (commonRecycleViewBinding != null) {
            setContainedBinding(commonRecycleViewBinding);
        }
        CommonRecycleViewBinding commonRecycleViewBinding2 = this.secondListView;
        if (commonRecycleViewBinding2 != null) {
            setContainedBinding(commonRecycleViewBinding2);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // The tags on these views only served mapBindings, so they are cleared once mapping is
        // done.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nested bindings run in layout order: the go-back bar, then the first list, then the
        // second list.
        executeBindingsOn(this.goBackLayout);
        executeBindingsOn(this.firstListView);
        executeBindingsOn(this.secondListView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked first under the lock, then each nested binding in turn; the
        // first true ends the check.
        if (this.goBackLayout.hasPendingBindings()) {
            return true;
        }
        if (this.firstListView.hasPendingBindings()) {
            return true;
        }
        return this.secondListView.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, just above the three observed-field bits.
            this.dirtyFlags = 8L;
        }
        this.goBackLayout.invalidateAll();
        this.firstListView.invalidateAll();
        this.secondListView.invalidateAll();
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
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        includes = includedLayouts;
        // Parent slot 0, the root, holds the go-back layout, bound into slot 3. Slots 1 and 2 each
        // hold a copy of the common recycler layout, bound into slots 4 and 5.
        includedLayouts.setIncludes(0, new String[]{"go_back_layout"}, new int[]{3}, new int[]{R.layout.go_back_layout});
        includedLayouts.setIncludes(1, new String[]{"common_recycle_view"}, new int[]{4}, new int[]{R.layout.common_recycle_view});
        includedLayouts.setIncludes(2, new String[]{"common_recycle_view"}, new int[]{5}, new int[]{R.layout.common_recycle_view});
    }
}
