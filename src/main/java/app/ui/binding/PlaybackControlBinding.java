/*
 * Binds a playback control layout of ten controls found by id: buttons, a position text, a time
 * bar and a duration text. The constructor casts each slot to its expected view type, clears the
 * tag on slot 0 and schedules a rebind. No variables or observed fields exist, so executeBindings
 * only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlaybackControlBinding extends PlaybackControlBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Indexes 1 to 10 follow the layout's control ids; slot 0 is outside this map.
        VIEW_ID_MAP.put(R.id.exo_prev, 1);
        VIEW_ID_MAP.put(R.id.exo_shuffle, 2);
        VIEW_ID_MAP.put(R.id.exo_play, 3);
        VIEW_ID_MAP.put(R.id.exo_pause, 4);
        VIEW_ID_MAP.put(R.id.exo_repeat_toggle, 5);
        VIEW_ID_MAP.put(R.id.exo_next, 6);
        VIEW_ID_MAP.put(R.id.exo_vr, 7);
        VIEW_ID_MAP.put(R.id.exo_position, 8);
        VIEW_ID_MAP.put(R.id.exo_progress, 9);
        VIEW_ID_MAP.put(R.id.exo_duration, 10);
    }

    public PlaybackControlBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 plus the ten mapped indexes.
        this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    private PlaybackControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast throws ClassCastException at construction if the layout's view at that id has
        // another type, so a layout change shows up here.
        TextView durationText = (TextView) bindings[10];
        ImageButton nextButton = (ImageButton) bindings[6];
        ImageButton pauseButton = (ImageButton) bindings[4];
        ImageButton playButton = (ImageButton) bindings[3];
        TextView positionText = (TextView) bindings[8];
        ImageButton prevButton = (ImageButton) bindings[1];
        DefaultTimeBar progressBar = (DefaultTimeBar) bindings[9];
        ImageButton repeatButton = (ImageButton) bindings[5];
        ImageButton shuffleButton = (ImageButton) bindings[2];
        ImageButton vrButton = (ImageButton) bindings[7];
        // Every bit stays set until invalidateAll narrows it to 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now; hasPendingBindings stays true
        // until it runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
