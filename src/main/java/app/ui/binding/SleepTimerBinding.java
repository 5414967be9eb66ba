/*
 * Binds a sleep timer dialog layout. Eight views are found by id and passed to the base class in
 * the order its constructor expects, then a first rebind is scheduled. With no variables or
 * observed fields, each rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class SleepTimerBinding extends PlayerControlsBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.cdt_main_lay, 1);
        VIEW_ID_MAP.put(R.id.cdt_msg_txt, 2);
        VIEW_ID_MAP.put(R.id.cdt_seekbar, 3);
        VIEW_ID_MAP.put(R.id.cdt_pos_btn_txt, 4);
        VIEW_ID_MAP.put(R.id.cdt_f_view, 5);
        VIEW_ID_MAP.put(R.id.cdt_neg_btn_txt, 6);
        VIEW_ID_MAP.put(R.id.cdt_s_view, 7);
        VIEW_ID_MAP.put(R.id.cdt_neu_btn_txt, 8);
    }

    public SleepTimerBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 plus indexes 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
    }

    private SleepTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is 5, 1, 2, 6, 8, 4, 7, 3, not slot order. Text views or plain views
        // swapped here still pass the casts but land in the wrong base fields.
        super(bindingComponent, root, (View) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[4], (View) bindings[7], (SeekBar) bindings[3]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until executeBindings runs.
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
        // Any id is reported handled, and the value is dropped.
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
