/*
 * Binds a go-back header: a container row with an arrow image and a title. The public constructor
 * maps 3 slots, where slot 0 is the root LinearLayout and slots 1 and 2 are found through
 * VIEWS_WITH_IDS. The private constructor hands the container and the title text to GoBackBinding.
 * No data is bound, so the binding methods only set and clear one dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Binding object for layout
 */
public final class GoBackBindingImpl extends GoBackBinding {

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    /**
     * View ID collection
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the private constructor: the arrow goes to
        // slot 1 and the title to slot 2.
        VIEWS_WITH_IDS.put(R.id.gbl_go_back_arrow_img, 1);
        VIEWS_WITH_IDS.put(R.id.gbl_go_back_title_txt, 2);
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     */
    public GoBackBindingImpl(DataBindingComponent component, View root) {
        // 3 slots cover the root at index 0 and the two views found by ID.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root layout
     * @param objects Mapped views
     */
    private GoBackBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The base class takes the container from slot 0 and the title from slot 2; slot 1, the
        // arrow image, is cast separately below.
        super(component, root,
                (LinearLayout) objects[0],
                (TextView) objects[2]);

        ImageView imageView = (ImageView) objects[1];

        // Clearing the tag removes the layout marker, and setRootTag links this binding to its
        // root view.
        container.setTag(null);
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
