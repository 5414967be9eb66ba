/*
 * Binds a ConstraintLayout root whose content is an included common_recycle_view, used here as
 * recycleContent. The public constructor maps 2 slots, and the private one passes the slot 1 child
 * binding to RecycleBaseBinding and registers it as contained. invalidateAll, hasPendingBindings
 * and executeBindings each handle this binding's flag and then forward to that child.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Layout binding
 */
public final class RecycleLayoutBindingImpl extends RecycleBaseBinding {

    /**
     * Included layouts
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    static {
        // The include sits directly in the root, at view index 0, and its binding is stored in
        // slot 1.
        INCLUDES.setIncludes(0, new String[] { "common_recycle_view" }, new int[] { 1 }, new int[] { R.layout.common_recycle_view });
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     */
    public RecycleLayoutBindingImpl(DataBindingComponent component, View root) {
        // No ID table is needed, because the 2 slots hold only the root and the include's binding.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, INCLUDES, null));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param objects Mapped views
     */
    private RecycleLayoutBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, (CommonRecycleViewBinding) objects[1]);

        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(recycleContent);

        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The child runs its own pending bindings once this binding's flags are cleared.
        executeBindingsOn(recycleContent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Pending if this binding's flags are non-zero, for example 2 right after invalidateAll,
        // or if the child still has work.
        if (recycleContent.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The child is invalidated too, so the single requestRebind below refreshes both
            // bindings.
            dirtyFlags = 2;
        }
        recycleContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
