/*
 * Binds the add-to-playlist layout, which has no variables. The static table maps view ids to
 * slots of a nine-entry array, and the constructor casts those slots into the superclass fields.
 * The overrides only keep a one-bit dirty flag: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class AddToPlaylistLayoutBindingImpl extends AddToPlaylistLayoutBinding {
    /**
     * Maps each view id to a slot index. Slot 0 is the root, so the ids take slots 1 to 8, which
     * is why mapBindings is asked for 9 entries.
     */
    public static final SparseIntArray viewIdIndexes;
    /**
     * Nonzero while a rebind is pending; it is read and written only under the instance lock.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.atpl_main_lay, 1);
        sparseIntArray.put(R.id.atpl_title_txt, 2);
        sparseIntArray.put(R.id.atpl_list_view, 3);
        sparseIntArray.put(R.id.atpl_add_name_lay, 4);
        sparseIntArray.put(R.id.atpl_add_name_edt, 5);
        sparseIntArray.put(R.id.atpl_add_btn, 6);
        sparseIntArray.put(R.id.atpl_cancel_btn, 7);
        sparseIntArray.put(R.id.atpl_add_to_playlist_btn, 8);
    }

    public AddToPlaylistLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 9, null, viewIdIndexes));
    }

    private AddToPlaylistLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (Button) bindings[6], (EditText) bindings[5], (LinearLayout) bindings[4], (Button) bindings[8], (Button) bindings[7], (ListView) bindings[3], (TextView) bindings[2]);
        // the main layout is not kept as a field; the cast only checks its type
        LinearLayout mainLayout = (LinearLayout) bindings[1];
        // -1 sets every bit, so the binding counts as pending until invalidateAll below narrows
        // the flags to 1 and requests the first pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * There are no variables to store, so the value is dropped and every id reports true.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
