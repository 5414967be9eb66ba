package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Binding for a screen that is only the shared recycler view include; it has no variables.
 */
public final class RecycleViewContentBinding extends RecycleViewBaseBinding {
    /**
     * Two slots: slot 0 is the root layout and slot 1 is the included recycler layout.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(2);
    public long dirtyFlags = -1L;

    static {
        includeBindings.setIncludes(0, new String[]{"common_recycle_view"}, new int[]{1},
                new int[]{R.layout.common_recycle_view});
    }

    public RecycleViewContentBinding(DataBindingComponent bindingComponent, View view) {
        // With no viewIdMap, only tagged views and the include are mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includeBindings, null));
    }

    // Receives the views mapped once from the layout.
    private RecycleViewContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CommonRecycleViewBinding) bindings[1]);
        ViewDataBinding content = this.recycleContent;
        if (content != null) {
            // Links the child to this parent so its changes trigger a rebind here.
            content.i = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // There is nothing local to bind, so the rebind only passes on to the child.
        recycleContent.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending changes in the child also count as pending here.
        if (recycleContent.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // A full invalidate is passed down so the child also rebinds completely.
        recycleContent.g();
        j();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted, even though none is stored.
        return true;
    }
}
