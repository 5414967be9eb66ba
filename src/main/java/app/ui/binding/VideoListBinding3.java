/*
 * Binds a swipe-to-refresh list screen whose ConstraintLayout includes a progress bar layout that
 * has its own binding. Each lifecycle step is forwarded to that included binding: invalidateAll
 * invalidates it, executeBindings runs its pending work, and hasPendingBindings also reports its
 * state. The screen itself has no variables or expressions.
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

public final class VideoListBinding3 extends SwipeRecycleBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public VideoListBinding3(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VideoListBinding3(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        // Slot 0 is the SwipeRefreshLayout root, slot 2 is the included binding and slot 3 is the
        // list.
        super(dataBindingComponent, view, (LoadingBinding) arrayOfObject[2], (SwipeRefreshLayout) arrayOfObject[0], (RecyclerView) arrayOfObject[3]);
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        ((ConstraintLayout) arrayOfObject[1]).setTag(null);

        // The included layout is bound as part of this binding.
        if (toolbarPanel != null) {
            setContainedBinding(toolbarPanel);
        }
        refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The included binding runs after this binding's own flags are cleared, so its views
        // update in the same pass.
        executeBindingsOn(toolbarPanel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (toolbarPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating the included binding as well makes the next pass redraw the progress bar
        // views along with this layout.
        toolbarPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int fieldId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Tells mapBindings that the view in slot 1 includes progress_bar_layout, whose binding
        // goes into slot 2; the list RecyclerView is found by id into slot 3.
        sIncludes.setIncludes(1, new String[] { "progress_bar_layout" }, new int[] { 2 }, new int[] { R.layout.progress_bar_layout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ytstlf_videos_lst, 3);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
