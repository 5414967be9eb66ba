/*
 * Binds a video list screen: a swipe-to-refresh container in slot 0, a list found by id, and an
 * included progress bar layout bound as a nested binding. The constructor maps four slots,
 * registers the nested binding as contained and schedules a rebind. Invalidation, the pending
 * check and execution each forward to the nested binding, since this one writes no values itself.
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

public final class VideoListBinding2 extends ListRefreshBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEWS_MAP;
    public long dirtyFlags;

    static {
        // The include inside slot 1 is bound into slot 2 from the progress bar layout, so
        // bindings[2] is a nested binding, not a view.
        INCLUDES.setIncludes(1, new String[]{"progress_bar_layout"}, new int[]{2}, new int[]{R.layout.progress_bar_layout});

        VIEWS_MAP = new SparseIntArray();
        VIEWS_MAP.put(R.id.ytnf_videos_lst, 3);
    }

    public VideoListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_MAP));
    }

    private VideoListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingBinding) bindings[2], (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(this.progressBarLayout);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full invalidation; the nested binding keeps its own flags.
            this.dirtyFlags = 2;
        }
        this.progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.progressBarLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
