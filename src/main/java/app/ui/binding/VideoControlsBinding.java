/*
 * Concrete binding for a video controls layout: seven views are found by id into slots 1 to 7, and
 * slot 0 holds the ConstraintLayout. The base class receives only the component and root, so the
 * binding carries just its dirty flag, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class VideoControlsBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 makes a new binding report pending work until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor: 1 is any View, 2, 4
        // and 5 are TextViews, 3 is a ProgressBar, and 6 and 7 are Buttons.
        sViewsWithIds.put(R.id.panel, 1);
        sViewsWithIds.put(R.id.text_text1, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.video_current_time, 4);
        sViewsWithIds.put(R.id.video_duration, 5);
        sViewsWithIds.put(R.id.play_pause_button, 6);
        sViewsWithIds.put(R.id.enter_exit_fullscreen_button, 7);
    }

    public VideoControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8,
                        null,
                        sViewsWithIds
                )
        );

    }

    private VideoControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the mapped views are type-checked but not kept
        Button fullscreenButton = (Button) bindings[7];
        View panel = (View) bindings[1];
        Button playPauseButton = (Button) bindings[6];
        ProgressBar progressBar = (ProgressBar) bindings[3];
        TextView titleText = (TextView) bindings[2];
        TextView currentTimeText = (TextView) bindings[4];
        TextView durationText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is bit 0; nothing else is tracked.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
