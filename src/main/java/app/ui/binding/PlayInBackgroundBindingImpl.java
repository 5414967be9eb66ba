/*
 * Binds a row with a text label and a checkbox inside a ConstraintLayout root, giving the inner
 * LinearLayout and the CheckBox to CheckableItemBaseBinding. The public constructor maps 4 slots:
 * slot 0 is the root, and slots 1 to 3 are filled through VIEWS_WITH_IDS. Nothing is data-bound,
 * so the flag methods only track whether a binding pass is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Binding object for layout
 */
public final class PlayInBackgroundBindingImpl extends CheckableItemBaseBinding {

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    /**
     * View ID collection
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The slot numbers must match the casts below: main layout in slot 1, text in slot 2,
        // checkbox in slot 3.
        VIEWS_WITH_IDS.put(R.id.vpsml_main_lay, 1);
        VIEWS_WITH_IDS.put(R.id.vpsml_play_in_bg_txt, 2);
        VIEWS_WITH_IDS.put(R.id.vpsml_play_in_bg_chk, 3);
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     */
    public PlayInBackgroundBindingImpl(DataBindingComponent component, View root) {
        // 4 slots cover the root and the three views found by ID.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEWS_WITH_IDS));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     * @param objects Mapped views
     */
    private PlayInBackgroundBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The base class receives the layout from slot 1 and the checkbox from slot 3, in that
        // order.
        super(component, root,
                (LinearLayout) objects[1],
                (CheckBox) objects[3]);

        TextView titleText = (TextView) objects[2];

        ((ConstraintLayout) objects[0]).setTag(null);
        // setRootTag links this binding to the root, after the root's layout tag is cleared above.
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
