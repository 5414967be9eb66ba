/*
 * Maps a tab layout, a view pager and a swipe-to-refresh container into TabPagerLayoutBinding,
 * with no variables or expressions. The constructor fills a four-slot array, clears the tag on
 * slot 0 and marks itself dirty. executeBindings only clears that flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class TabPagerBindingImpl2 extends TabPagerLayoutBinding   {

    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 come from these ids; slot 0, the swipe container, has no entry here.
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.ay_main_content, 1);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.ay_tab_layout, 2);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.lmf_view_pager, 3);
    }

    public TabPagerBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private TabPagerBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass parameter order, slot 2 is the tab layout, slot 3 the pager and slot 0 the
        // swipe container.
        super(bindingComponent, root
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        androidx.constraintlayout.widget.ConstraintLayout mainContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Flag 0 is the single bit and stands for a full refresh; hasPendingBindings stays
            // true until executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, since there is no variable to store.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
