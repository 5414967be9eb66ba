/*
 * Maps the playlist detail layout into an 11-slot bindings array, using a static table of four
 * included layouts, and hands the typed entries to BaseDetailBinding. The four included bindings
 * become children, so invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flag first and then every child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class PlaylistDetailBinding extends BaseDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    static {
        // Slots 7 to 10 receive the included bindings; the first argument of each setIncludes call
        // is the slot of the view that contains the include, so slot 1 holds the background image,
        // 3 the go-back layout, and 4 and 5 one recycle view each.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            1, new String[]{"background_image_layout"}, new int[]{7}, new int[]{R.layout.background_image_layout});
        sIncludes.setIncludes(
            3, new String[]{"go_back_layout"}, new int[]{8}, new int[]{R.layout.go_back_layout});
        sIncludes.setIncludes(
            4, new String[]{"common_recycle_view"}, new int[]{9}, new int[]{R.layout.common_recycle_view});
        sIncludes.setIncludes(
            5, new String[]{"common_recycle_view"}, new int[]{10}, new int[]{R.layout.common_recycle_view});
    }

    public PlaylistDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, null));
    }

    private PlaylistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageItemBaseBinding) bindings[7],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5],
                (GoBackBinding) bindings[8],
                (CommonRecycleViewBinding) bindings[9],
                (CommonRecycleViewBinding) bindings[10],
                (RelativeLayout) bindings[2]
        );
        // attach the included layouts to this binding
        ViewDataBinding toolbar = this.toolbar;
        // Skips an include whose slot mapBindings left null; otherwise this binding becomes its
        // parent.
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        // Clears the tags mapBindings used to find these views.
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        ViewDataBinding progressPanel = this.progressPanel;
        if (progressPanel != null) {
            setContainedBinding(progressPanel);
        }
        ViewDataBinding leftButtonView = this.leftButtonView;
        if (leftButtonView != null) {
            setContainedBinding(leftButtonView);
        }
        ViewDataBinding rightButtonView = this.rightButtonView;
        if (rightButtonView != null) {
            setContainedBinding(rightButtonView);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 6 is bound through ToolbarIncludeBinding.bind, but the result is not stored, so
        // none of this class's methods invalidate or execute it.
        Object nestedView = bindings[6];
        if (nestedView != null) {
            ToolbarIncludeBinding.bind((View) nestedView);
        }
        ((LinearLayout) bindings[3]).setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 1 << 4, the bit just above the four local-field slots given to the base
            // constructor.
            mDirtyFlags = 16L;
        }
        // Requires all four included bindings to be non-null; each is invalidated so its own
        // pending state is set as well.
        toolbar.invalidateAll();
        progressPanel.invalidateAll();
        leftButtonView.invalidateAll();
        rightButtonView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Any child with dirty flags makes this binding pending; the checks stop at the first hit.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (progressPanel.hasPendingBindings()) {
            return true;
        }
        if (leftButtonView.hasPendingBindings()) {
            return true;
        }
        if (rightButtonView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(progressPanel);
        executeBindingsOn(leftButtonView);
        executeBindingsOn(rightButtonView);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        // Returns true for every id and ignores the value, so setting a variable here has no
        // effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
