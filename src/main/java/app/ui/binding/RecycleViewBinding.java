/*
 * Concrete binding for a layout whose LinearLayout holds an included recycle-view layout: the
 * constructor maps three slots, attaches the included binding as a child and schedules a first
 * rebind. Every dirty-state call passes through to that child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class RecycleViewBinding extends RecycleViewBaseBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    static {
        // There are three slots: 0 is a FrameLayout, 1 is the LinearLayout holding the include,
        // and 2 is the included recycle-view binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            1, new String[]{"common_recycle_view"}, new int[]{2}, new int[]{R.layout.common_recycle_view});
    }

    public RecycleViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private RecycleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CommonRecycleViewBinding) bindings[2]
        );
        // attach the included list layout to this binding
        ViewDataBinding recycleList = this.recycleList;
        if (recycleList != null) {
            setContainedBinding(recycleList);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is bit 1, just above the one local-field slot reserved by the base constructor.
            mDirtyFlags = 0x2L;
        }
        // Requires recycleList to be non-null; it is invalidated too, so hasPendingBindings
        // reports its pending state.
        recycleList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (recycleList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the child's bindings after clearing this binding's flag; this binding has no views
        // of its own to update.
        executeBindingsOn(recycleList);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
