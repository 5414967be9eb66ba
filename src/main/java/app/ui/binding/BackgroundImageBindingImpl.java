/*
 * Binds a layout whose root is a single ImageView: mapBindings with one slot returns that view in
 * slot 0, and the base class stores it as imageView. No variables are bound, so executeBindings
 * only clears dirtyFlags, which invalidateAll sets to 1 just before scheduling a pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Binding object for layout
 */
public final class BackgroundImageBindingImpl extends ImageItemBaseBinding {

    /**
     * Dirty flag
     */
    public long dirtyFlags = -1;

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     */
    public BackgroundImageBindingImpl(DataBindingComponent component, View root) {
        // Slot 0 is the root view itself, so the layout's root must be an ImageView or this cast
        // throws.
        super(component, root, (ImageView)ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);

        // Clearing the tag removes the layout marker, and setRootTag links this binding to the
        // root view.
        imageView.setTag(null);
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
