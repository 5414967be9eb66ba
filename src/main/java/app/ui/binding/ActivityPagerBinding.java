/*
 * Binds a screen layout made of an image view, a toolbar, a recycler view and an included
 * common_recycle_view layout, and keeps no variables of its own. The constructor maps the views
 * once, links the included binding as a child and invalidates. After that, invalidateAll and
 * executeBindings only set or clear this binding's dirty bit and forward the work to the included
 * binding. That child's pending work also counts in hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class ActivityPagerBinding extends PagerBaseBinding {
    /**
     * Six slots in all: view 1 holds the common_recycle_view include, whose binding is placed in
     * slot 2, so slots 3 to 5 come from viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        includeBindings.setIncludes(1, new String[]{"common_recycle_view"}, new int[]{2},
                new int[]{R.layout.common_recycle_view});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.as_imgview, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.as_pager_recycle_view, 5);
    }

    public ActivityPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includeBindings, viewIdMap));
    }

    // Receives the views mapped once from the layout, indexed as in viewIdMap.
    private ActivityPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 holds the included layout's binding rather than a view, because includeBindings
        // routed it there.
        super(bindingComponent, view, (CommonRecycleViewBinding) bindings[2]);
        ViewDataBinding content = this.recycleContent;
        if (content != null) {
            setContainedBinding(content);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view here depends on the flags, so they are cleared unread before the include
            // runs its pending bindings.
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
        // Read outside the lock, so a clean parent still reports pending while the include has
        // work.
        if (recycleContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
