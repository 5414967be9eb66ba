/*
 * Binds a pager item made of a RelativeLayout root that holds two image views. The public
 * constructor maps 3 slots, with slot 0 as the root and slots 1 and 2 found through
 * VIEWS_WITH_IDS. The private constructor passes them to SlideBinding. No variables are bound, so
 * the binding methods only set and clear one dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Binding object for layout
 */
public final class SlideBindingImpl extends SlideBinding {

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    /**
     * Views with ID
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // sl_img goes to slot 1 and sl_add_img to slot 2; the constructor's casts depend on these
        // numbers.
        VIEWS_WITH_IDS.put(R.id.sl_img, 1);
        VIEWS_WITH_IDS.put(R.id.sl_add_img, 2);
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     */
    public SlideBindingImpl(DataBindingComponent component, View root) {
        // 3 slots cover the root and the two images found by ID.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param objects Mapped views
     */
    private SlideBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The arguments follow the base order image, addImage, slideLayout, which here means slots
        // 2, 1 and 0; changing this order changes which view each field refers to.
        super(component, root,
                (ImageView) objects[2],
                (ImageView) objects[1],
                (RelativeLayout) objects[0]);

        // Clearing the tag removes the layout marker, and setRootTag links this binding to the
        // root view.
        slideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from the moment invalidateAll sets the flag to 1 until executeBindings
            // resets it to 0.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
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
