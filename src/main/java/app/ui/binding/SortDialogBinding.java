/*
 * Binds the sort dialog layout. Sixteen views are found by id, fifteen of them go to the base
 * class as the option rows, radio buttons, check box and buttons, and a first rebind is scheduled.
 * No variables or observed fields exist, so each rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class SortDialogBinding extends SortDialogBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Indexes 1 to 16 pair each row layout with its radio button at the next index, for
        // example the name row at 3 and its radio at 4.
        VIEW_ID_MAP.put(R.id.ssl_main_lay, 1);
        VIEW_ID_MAP.put(R.id.ssl_title_txt, 2);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_name_lay, 3);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_name_rd, 4);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_date_lay, 5);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_date_rd, 6);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_duration_lay, 7);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_duration_rd, 8);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_size_lay, 9);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_size_rd, 10);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_artist_lay, 11);
        VIEW_ID_MAP.put(R.id.ssl_sort_by_artist_rd, 12);
        VIEW_ID_MAP.put(R.id.ssl_decending_orider_lay, 13);
        VIEW_ID_MAP.put(R.id.ssl_decending_orider_chk, 14);
        VIEW_ID_MAP.put(R.id.ssl_ok_btn, 15);
        VIEW_ID_MAP.put(R.id.ssl_cancel_btn, 16);
    }

    public SortDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: slot 0, which this map does not cover, plus indexes 1 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_ID_MAP));
    }

    private SortDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor: cancel 16, check box 14, its layout 13, ok 15,
        // then name 3/4, date 5/6, duration 7/8, size 9/10, artist 11/12, title 2. A wrong index
        // swaps same-type views without an error.
        super(bindingComponent, root, (Button) bindings[16], (CheckBox) bindings[14], (LinearLayout) bindings[13], (Button) bindings[15], (LinearLayout) bindings[3], (RadioButton) bindings[4], (LinearLayout) bindings[5], (RadioButton) bindings[6], (LinearLayout) bindings[7], (RadioButton) bindings[8], (LinearLayout) bindings[9], (RadioButton) bindings[10], (LinearLayout) bindings[11], (RadioButton) bindings[12], (TextView) bindings[2]);
        LinearLayout mainLayout = (LinearLayout) bindings[1];
        // All bits stay set until the invalidateAll call below sets exactly 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view to this binding after the root slot's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame instead of running it now, so
        // hasPendingBindings reads true in between.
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
        // Any variable id is accepted and ignored.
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
        // False, because no observed field can trigger a rebind.
        return false;
    }
}
