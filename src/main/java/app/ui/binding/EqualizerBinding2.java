/*
 * Binds the equalizer screen. The constructor maps seventeen slots and passes the labels, seek
 * bars, spinner, analog controllers and the included background image binding to the superclass.
 * It links that binding as a child and binds the included toolbar view. There are no variables:
 * invalidateAll, executeBindings and hasPendingBindings manage one dirty bit and forward to the
 * background image binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.AnalogController;

public final class EqualizerBinding2 extends EqualizerBinding {
    /**
     * Seventeen slots: view 1 contains background_image_layout, whose binding goes to slot 4;
     * slots 5 to 16 are found through viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        includeBindings.setIncludes(1, new String[]{"background_image_layout"}, new int[]{4},
                new int[]{R.layout.background_image_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ae_bg_lay, 5);
        viewIdMap.put(R.id.spinner, 6);
        viewIdMap.put(R.id.ae_volume_label, 7);
        viewIdMap.put(R.id.ae_volume_sb, 8);
        viewIdMap.put(R.id.ae_bass_boost_label, 9);
        viewIdMap.put(R.id.ae_bass_boost_sb, 10);
        viewIdMap.put(R.id.ae_reverb_3d_label, 11);
        viewIdMap.put(R.id.ae_reverb_3d_sb, 12);
        viewIdMap.put(R.id.ae_equalizer_lay, 13);
        viewIdMap.put(R.id.controllerBass, 14);
        viewIdMap.put(R.id.controllerVolume, 15);
        viewIdMap.put(R.id.controller3D, 16);
    }

    public EqualizerBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includeBindings, viewIdMap));
    }

    // Receives the views mapped once from the layout, indexed as in viewIdMap.
    private EqualizerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects at that position, so an
        // index that no longer matches the layout fails here with ClassCastException.
        super(bindingComponent, view, (TextView) bindings[9], (SeekBar) bindings[10], (LinearLayout) bindings[13],
                (TextView) bindings[11], (SeekBar) bindings[12], (TextView) bindings[7], (SeekBar) bindings[8],
                (ImageItemBaseBinding) bindings[4], (AnalogController) bindings[16], (AnalogController) bindings[14],
                (AnalogController) bindings[15], (Spinner) bindings[6], (RelativeLayout) bindings[2]);
        // This included binding is the only child the class links, rebinds and checks for pending
        // work.
        ViewDataBinding presets = this.presetsBinding;
        if (presets != null) {
            setContainedBinding(presets);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slot 3 is neither an include nor an id entry and may be null, so it is bound as the
        // toolbar include only when present.
        Object includedView = bindings[3];
        if (includedView != null) {
            ToolbarIncludeBinding.bind((View) includedView);
        }
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is read from the flags because no view here depends on a variable; clearing
            // them marks this binding clean.
            dirtyFlags = 0L;
        }
        executeBindingsOn(presetsBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock; the child's pending work keeps the whole screen pending.
        if (presetsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the single bit 2 instead of OR-ing, then invalidates the
            // child as well.
            dirtyFlags = 2L;
        }
        presetsBinding.invalidateAll();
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
