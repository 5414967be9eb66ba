/*
 * Binds the background pager screen. mapBindings fills an eight-slot array: the includes table
 * puts nested bindings into slots 5 and 6, the id table puts the recycler view into slot 7, and
 * tagged views fill the rest. The nested bindings are attached as children, so executeBindings,
 * hasPendingBindings and invalidateAll handle this binding's own flag and then forward to both
 * children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class BackgroundPagerBindingImpl extends BackgroundPagerBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public BackgroundPagerBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 8, includes, viewIdIndexes));
    }

    private BackgroundPagerBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (RecyclerView) bindings[7], (ImageItemBaseBinding) bindings[5], (CommonRecycleViewBinding) bindings[6], (RelativeLayout) bindings[2]);
        this.dirtyFlags = -1L;
        ImageItemBaseBinding backgroundImageLayoutBinding = this.backgroundImageLayout;
        if (backgroundImageLayoutBinding != null) {
            // Makes this binding the nested binding's parent, so the child's rebind requests go
            // through this binding.
            setContainedBinding(backgroundImageLayoutBinding);
        }
        CommonRecycleViewBinding commonRecycleViewBinding = this.commonRecycleView;
        if (commonRecycleViewBinding != null) {
            setContainedBinding(commonRecycleViewBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 4 is a tagged toolbar view with no field. bind runs only when that view is present,
        // and the returned binding is not stored.
        Object obj = bindings[4];
        if (obj != null) {
            ToolbarIncludeBinding.bind((View) obj);
        }
        ((LinearLayout) bindings[3]).setTag(null);
        this.pagerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The own flags guard no view updates here; the real work is running each nested binding's
        // pending bindings.
        executeBindingsOn(this.backgroundImageLayout);
        executeBindingsOn(this.commonRecycleView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock and in order; the first nested binding that reports pending
        // work ends the check.
        if (this.backgroundImageLayout.hasPendingBindings()) {
            return true;
        }
        return this.commonRecycleView.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2, the bit just above the two observed-field bits.
            this.dirtyFlags = 4L;
        }
        // The nested bindings are invalidated too, so a full rebind also refreshes the included
        // layouts.
        this.backgroundImageLayout.invalidateAll();
        this.commonRecycleView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        includes = includedLayouts;
        // Parent slot 1 contains the background image layout, whose nested binding goes into slot
        // 5. The next call does the same for slot 3 and slot 6.
        includedLayouts.setIncludes(1, new String[]{"background_image_layout"}, new int[]{5}, new int[]{R.layout.background_image_layout});
        includedLayouts.setIncludes(3, new String[]{"common_recycle_view"}, new int[]{6}, new int[]{R.layout.common_recycle_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.ab_pager_recycle_view, 7);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
