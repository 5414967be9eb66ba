/*
 * Binds a screen that holds a background image include and a recycler include. The public
 * constructor maps 7 slots through INCLUDES. The private constructor passes the two child bindings
 * and the slot 2 relative layout to the base class, then registers both children. invalidateAll,
 * hasPendingBindings and executeBindings each deal with this binding's dirtyFlags first and then
 * forward to both children, background image before recycler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Layout binding
 */
public final class BackgroundAndRecycleBindingImpl extends BackgroundAndRecycleBinding {

    /**
     * Included layouts
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    static {
        // The view at index 1 includes background_image_layout, and its binding goes to slot 5.
        INCLUDES.setIncludes(1, new String[] { "background_image_layout" }, new int[] { 5 }, new int[] { R.layout.background_image_layout });
        // The view at index 3 includes common_recycle_view, and its binding goes to slot 6; slots
        // 5 and 6 are what the private constructor casts.
        INCLUDES.setIncludes(3, new String[] { "common_recycle_view" }, new int[] { 6 }, new int[] { R.layout.common_recycle_view });
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     */
    public BackgroundAndRecycleBindingImpl(DataBindingComponent component, View root) {
        // No ID table is passed, so every slot among the 7 is filled from tagged views or the two
        // includes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, null));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param objects Mapped views
     */
    private BackgroundAndRecycleBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root,
                (ImageItemBaseBinding) objects[5],
                (CommonRecycleViewBinding) objects[6],
                (RelativeLayout) objects[2]);

        // Both includes become children of this binding, so their rebind requests are routed
        // through it.
        setContainedBinding(this.backgroundImage);
        setContainedBinding(this.recycleView);

        ((ConstraintLayout) objects[0]).setTag(null);

        ((RelativeLayout) objects[1]).setTag(null);
        // Slot 4 may be null, so the toolbar include is bound only when that view was found.
        if(objects[4] != null) ToolbarIncludeBinding.bind((View) objects[4]);

        ((LinearLayout) objects[3]).setTag(null);
        // Clearing the tags removes the layout markers that mapBindings read, and setRootTag links
        // this binding to its root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Children run after this binding's flags are cleared, background image first.
        executeBindingsOn(backgroundImage);
        executeBindingsOn(recycleView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // Returns on the first child with pending work, so the recycler is checked only when the
        // background image has none.
        if (this.backgroundImage.hasPendingBindings())
            return true;
        if (this.recycleView.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Both children are invalidated as well, so one requestRebind covers all three
            // bindings.
            dirtyFlags = 4;
        }
        this.backgroundImage.invalidateAll();
        this.recycleView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }
}
