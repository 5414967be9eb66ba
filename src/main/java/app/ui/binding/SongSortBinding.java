/*
 * Holds the views of a sorting and shuffle header layout for its base class and binds no data.
 * executeBindings only clears the pending flag that invalidateAll sets, and setVariable accepts
 * every id without storing anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class SongSortBinding extends ListItemBaseBinding {

    /**
     * Gives each of the seven id-mapped views its slot, 1 to 7, in the array that mapBindings
     * fills; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public SongSortBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private SongSortBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        // Slots are passed out of numeric order, and each slot's position here must match the
        // matching parameter of the base constructor.
        super(dataBindingComponent, view, (ImageView) arrayOfObject[3], (LinearLayout) arrayOfObject[2], (TextView) arrayOfObject[4], (LinearLayout) arrayOfObject[1], (LinearLayout) arrayOfObject[6], (TextView) arrayOfObject[7], (LinearLayout) arrayOfObject[5]);
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        ((ConstraintLayout) arrayOfObject[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so binding consists only of clearing the flags that
            // make hasPendingBindings true.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int fieldId, Object object) {
        // Returns true for any id, including ids this layout does not declare, and ignores the
        // object.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ssmpl_main_lay, 1);
        sViewsWithIds.put(R.id.ssmpl_grid_list_lay, 2);
        sViewsWithIds.put(R.id.ssmpl_grid_list_img, 3);
        sViewsWithIds.put(R.id.ssmpl_grid_list_txt, 4);
        sViewsWithIds.put(R.id.ssmpl_sorting_lay, 5);
        sViewsWithIds.put(R.id.ssmpl_shuffle_lay, 6);
        sViewsWithIds.put(R.id.ssmpl_shuffle_text, 7);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
