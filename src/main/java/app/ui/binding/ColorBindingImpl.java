/*
 * Paints a square view in the color of a bound ThemeColor. setColor, called directly or through
 * setVariable with id 10, stores the object, raises dirty bit 0x1 and schedules a pass.
 * executeBindings takes and clears the flags under the lock, then, when bit 0x1 or the 0x2 set by
 * invalidateAll is present, sets the view's background to the color's value.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.popup.ThemeColor;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme.SquareRelativeLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ColorBindingImpl extends ColorBinding {

    public long dirtyFlags = -1;

    public ColorBindingImpl(DataBindingComponent component, View root) {
        super(component, root, (SquareRelativeLayout) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);

        this.colorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        // This is the fallback when no color is bound: 0x00000000 is fully transparent, so a null
        // mColor clears the background.
        int bgColor = 0x00000000;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setColor arriving
            // during the pass raises a new bit and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColor object = this.mColor;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so the view is
        // repainted even if setColor was never called.
        if ((dirtyFlags & (0x3L)) != 0) {
            if (object != null)
                bgColor = object.getValue();

            if ((dirtyFlags & (0x3L)) != 0)
                Intrinsics.checkNotNullParameter(colorView, "view");
            colorView.setBackgroundColor(bgColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean set;
        // Only id 10 is accepted; any other id returns false so the caller knows the variable was
        // not taken.
        switch (variableId) {
            // Id of the bound color variable
            case 10:
                setColor((ThemeColor) variable);
                break;
            default:
                set = false;
                return set;
        }
        set = true;
        return set;
    }

    @Override
    public final void setColor(ThemeColor object) {
        // The field is written before the flag is raised, so the scheduled pass reads the new
        // color; notifyChange then tells this binding's observers that it changed.
        this.mColor = object;
        synchronized (this) {
            dirtyFlags |= (0x1L);
        }
        notifyChange();
        requestRebind();
    }
}
