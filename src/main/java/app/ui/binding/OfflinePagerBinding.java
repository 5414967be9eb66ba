/*
 * Binds the offline pager layout. Four slots are mapped, with the pager, its container and the tab
 * strip found by id, and one rebind is scheduled. No variables or observed fields exist, so every
 * rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.material.tabs.TabLayout;

public final class OfflinePagerBinding extends BaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot indexes 1 to 3; slot 0 is not listed here and is cast to a frame layout in the
        // constructor.
        VIEW_ID_MAP.put(R.id.offline_pager_lay, 1);
        VIEW_ID_MAP.put(R.id.tab_layout, 2);
        VIEW_ID_MAP.put(R.id.offline_pager, 3);
    }

    public OfflinePagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private OfflinePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ViewPager pager = (ViewPager) bindings[3];
        LinearLayout pagerLayout = (LinearLayout) bindings[1];
        TabLayout tabLayout = (TabLayout) bindings[2];
        // Starts with every bit set, then invalidateAll narrows it to 1; either way the binding
        // reports pending work.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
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
        // Accepts any variable id and reports it handled without storing the value.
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
