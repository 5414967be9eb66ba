/*
 * Binds the audio cutter screen's views to the fields of AudioCutterBinding. The public
 * constructor has mapBindings walk the inflated tree into a 16-slot array, using INCLUDES for the
 * background image include and VIEWS_WITH_IDS for the views found by ID. The private constructor
 * then casts chosen slots into the base class fields. The included background image binding is
 * registered as a child, so invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own dirtyFlags first and then forward to that child. No variables are bound, so a
 * binding pass only clears flags and runs the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.MarkerView;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.WaveformView;

/**
 * Layout binding
 */
public final class AudioCutterBindingImpl extends AudioCutterBinding {

    /**
     * Included layouts
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(16);

    /**
     * Dirty flags
     */
    public long dirtyFlags = -1;

    static {
        // The view at index 1 includes background_image_layout, and mapBindings stores that
        // include's binding in slot 4, which is the slot the private constructor casts to
        // ImageItemBaseBinding.
        INCLUDES.setIncludes(1, new String[] { "background_image_layout" }, new int[] { 4 }, new int[] { R.layout.background_image_layout });
    }

    /**
     * View ID collection
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Each layout ID maps to the array slot mapBindings writes that view into; slots 5 to 15
        // must match the casts in the private constructor, for example amc_rwd_img lands in slot
        // 11, which is passed on as the rewind image.
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.amc_sub_layout, 5);
        VIEWS_WITH_IDS.put(R.id.waveform, 6);
        VIEWS_WITH_IDS.put(R.id.startmarker, 7);
        VIEWS_WITH_IDS.put(R.id.endmarker, 8);
        VIEWS_WITH_IDS.put(R.id.info, 9);
        VIEWS_WITH_IDS.put(R.id.amc_bottom_lay, 10);
        VIEWS_WITH_IDS.put(R.id.amc_rwd_img, 11);
        VIEWS_WITH_IDS.put(R.id.amc_play_img, 12);
        VIEWS_WITH_IDS.put(R.id.amc_fwd_img, 13);
        VIEWS_WITH_IDS.put(R.id.amc_mark_start_edt, 14);
        VIEWS_WITH_IDS.put(R.id.amc_mark_end_edt, 15);
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     */
    public AudioCutterBindingImpl(DataBindingComponent component, View root) {
        // 16 is the array size, one slot for each index from 0 to 15 used by the tagged views, the
        // include and the ID table above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param objects Mapped views
     */
    private AudioCutterBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Order must follow the base constructor's parameters: rewind gets slot 11 and forward 13,
        // start marker 7 and end marker 8, and subLayout is the relative layout at slot 2.
        super(component, root,
                (LinearLayout) objects[10],
                (ImageView) objects[11],
                (ImageView) objects[12],
                (ImageView) objects[13],
                (ImageItemBaseBinding) objects[4],
                (MarkerView) objects[7],
                (TextView) objects[9],
                (MarkerView) objects[8],
                (RelativeLayout) objects[2]);

        EditText endEdit = (EditText) objects[15];
        EditText startEdit = (EditText) objects[14];

        LinearLayout subLayout = (LinearLayout) objects[5];

        WaveformView waveform = (WaveformView) objects[6];

        // Registering the included binding as contained makes it a child of this one, so its
        // rebind requests are routed through this binding.
        setContainedBinding(this.backgroundImage);

        ((ConstraintLayout) objects[0]).setTag(null);
        ((RelativeLayout) objects[1]).setTag(null);
        // Slot 3 can be null, so the toolbar include is bound only when mapBindings found that
        // view.
        if(objects[3] != null) ToolbarIncludeBinding.bind((View) objects[3]);

        // Clearing the tags removes the layout markers that mapBindings read; setRootTag then
        // stores this binding on the root view so it can be looked up from the view later.
        this.subLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the child is bound
        // before the screen is first drawn.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared under the lock because no variables are bound; the
            // child's own pending work runs through executeBindingsOn.
            dirtyFlags = 0;
        }
        executeBindingsOn(backgroundImage);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // After invalidateAll sets the flags to 2, this returns true until executeBindings
            // resets them to 0; otherwise the answer comes from the child.
            if (dirtyFlags != 0)
                return true;
        }
        if (backgroundImage.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The child is invalidated too, so the next pass redoes its work as well, and
            // requestRebind schedules that pass.
            dirtyFlags = 2;
        }
        backgroundImage.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }
}
