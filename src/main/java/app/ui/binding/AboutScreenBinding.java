/*
 * Binds the about screen layout. The constructor maps the inflated views into a slot array, keeps
 * the header container and two text views through the base class, and schedules one rebind. No
 * variables or observable fields feed it, so each rebind only clears the dirty flag and writes
 * nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class AboutScreenBinding extends AboutHeaderBaseBinding {
    /**
     * Slots 1 to 4 are filled by id; slot 0 is not in this map.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.img_header_bg, 1);
        VIEW_ID_MAP.put(R.id.img_timer, 2);
        VIEW_ID_MAP.put(R.id.app_name, 3);
        VIEW_ID_MAP.put(R.id.tvAppVersion, 4);
    }

    public AboutScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for five slots, one more than the highest mapped index, so index 4 fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private AboutScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[0]);
        ImageView headerBackground = (ImageView) bindings[1];
        ImageView timerImage = (ImageView) bindings[2];
        // All bits stay set until invalidateAll below replaces them with 1, so the binding counts
        // as pending from the start.
        this.dirtyFlags = -1;
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
