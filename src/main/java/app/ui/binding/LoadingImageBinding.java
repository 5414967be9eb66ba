/*
 * Concrete binding for the loading-image layout: it finds the ImageView by id, passes it to its
 * base, and clears the tag on the ConstraintLayout in slot 0. With no variables or observed
 * fields, its only state is one dirty bit, so a rebind just clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class LoadingImageBinding extends LoadingImageBaseBinding {

    /**
     * Maps the image's view id to slot 1 of the bindings array, which the constructor casts to
     * ImageView; slot 0 is the tagged ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set (-1), so a new binding reports pending work; invalidateAll sets it
     * to 1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clav_loading_img, 1);
    }

    public LoadingImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2,
                        null,
                        sViewsWithIds
                )
        );
    }

    private LoadingImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
