/*
 * Concrete binding for the tab-and-pager layout: it finds the tab layout and pager by id, takes
 * the ConstraintLayout from slot 0, and passes all three up. With no variables, the dirty flag is
 * the only state; invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding extends TabPagerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 and 2, which the constructor casts to TabLayout and ViewPager;
        // views of any other type there would throw ClassCastException.
        sViewsWithIds.put(R.id.ay_tab_layout, 1);
        sViewsWithIds.put(R.id.ay_view_pager, 2);
    }
    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3,
                        null,
                        sViewsWithIds
                )
        );
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TabLayout) bindings[1],
                (ViewPager) bindings[2]);
        // this.root is slot 0; clearing its tag removes the marker mapBindings used to place it
        // there.
        this.root.setTag(null);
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
            // 1 is bit 0, the only bit, since no local-field slots are reserved.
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
