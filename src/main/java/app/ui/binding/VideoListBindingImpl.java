/*
 * Binds a swipe-to-refresh video list: the SwipeRefreshLayout in slot 0, an included
 * progress_bar_layout whose binding sits in slot 2, and the RecyclerView found by ID in slot 3.
 * The public constructor maps 4 slots with both tables, and the private constructor passes these
 * to SwipeRefreshBinding and registers the loading binding as a child. invalidateAll,
 * hasPendingBindings and executeBindings each deal with this binding's flag first and then forward
 * to the loading binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Layout binding
 */
public final class VideoListBindingImpl extends SwipeRefreshBinding {

    /**
     * Included layouts
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(4);

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    static {
        // The view at index 1, cast to ConstraintLayout in the constructor, includes
        // progress_bar_layout, and its binding is stored in slot 2.
        INCLUDES.setIncludes(1, new String[] { "progress_bar_layout" }, new int[] { 2 },
                new int[] { R.layout.progress_bar_layout });
    }

    /**
     * View ID collection
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();

        // The video list goes to slot 3, which is cast to RecyclerView in the constructor.
        VIEWS_WITH_IDS.put(R.id.ytcf_videos_lst, 3);
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     */
    public VideoListBindingImpl(DataBindingComponent component, View root) {
        // 4 slots cover indices 0 to 3: the refresh layout, the include host, the include's
        // binding and the list.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, VideoListBindingImpl.INCLUDES, VideoListBindingImpl.VIEWS_WITH_IDS));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param objects Mapped views
     */
    private VideoListBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The argument order must follow the base constructor: loading binding from slot 2,
        // refresh layout from slot 0, list from slot 3.
        super(component, root,
                (LoadingBinding) objects[2],
                (SwipeRefreshLayout) objects[0],
                (RecyclerView) objects[3]);

        ((ConstraintLayout) objects[1]).setTag(null);
        // Registering the loading binding routes its rebind requests through this binding.
        setContainedBinding(this.progressLayout);

        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The loading binding runs its pending work once this binding's flags are cleared.
        executeBindingsOn(progressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Pending if this binding's flag is set, for example 2 right after invalidateAll, or if
        // the loading binding still has work.
        if (this.progressLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The loading binding is invalidated as well, so one scheduled pass refreshes both.
        this.progressLayout.invalidateAll();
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
