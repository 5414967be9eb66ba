/*
 * Binds a tab strip and a ViewPager2 under a ConstraintLayout root. The public constructor maps 3
 * slots: root in slot 0, tab layout in slot 1 and pager in slot 2, the last two found through
 * VIEWS_WITH_IDS. The private constructor passes the root layout and the pager to
 * ViewPagerBinding. Nothing is data-bound, so the binding methods only set and clear one dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding object for layout
 */
public final class TabPagerBindingImpl extends ViewPagerBinding {

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    /**
     * View ID collection
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The tab layout goes to slot 1 and the pager to slot 2; the casts in the private
        // constructor rely on these numbers.
        VIEWS_WITH_IDS.put(R.id.rf_tab_layout, 1);
        VIEWS_WITH_IDS.put(R.id.rf_view_pager, 2);
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     */
    public TabPagerBindingImpl(DataBindingComponent component, View root) {
        // 3 slots cover the root and the two views found by ID.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     * @param objects Mapped views
     */
    private TabPagerBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The base class receives slot 0 as its root layout and slot 2 as its pager.
        super(component, root,
                (ConstraintLayout) objects[0],
                (ViewPager2) objects[2]);

        TabLayout tabLayout = (TabLayout) objects[1];
        // this.root is the base class's ConstraintLayout field, not the View parameter of the same
        // name; setRootTag then links this binding to that parameter.
        this.root.setTag(null);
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
