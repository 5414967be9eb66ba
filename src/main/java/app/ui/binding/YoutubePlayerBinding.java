/*
 * Binds a player screen layout with a background image, a video list and a player frame, but binds
 * no data. The base class keeps only the root, executeBindings just clears the flag that
 * invalidateAll sets, and setVariable accepts any id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class YoutubePlayerBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public YoutubePlayerBinding(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: the root FrameLayout in slot 0 and the three id-mapped views in slots 1 to
        // 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private YoutubePlayerBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        super(dataBindingComponent, view);
        // invalidateAll at the end of the constructor replaces this value with its single pending
        // bit.
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

        // These views are only type-checked; the base binding keeps no references to them.
        ImageView backgroundImage = (ImageView) arrayOfObject[1];
        RecyclerView videoList = (RecyclerView) arrayOfObject[2];
        FrameLayout playerFrame = (FrameLayout) arrayOfObject[3];

        ((FrameLayout) arrayOfObject[0]).setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(view);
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses, and it marks a pass as pending until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int fieldId, Object object) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aypm_bg_img, 1);
        sViewsWithIds.put(R.id.aypm_video_lst, 2);
        sViewsWithIds.put(R.id.alrerel_player_frame_layout, 3);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
