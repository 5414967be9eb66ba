/*
 * Binds the video player layout. Three views are found by id, the player view is handed to the
 * base class, and a first rebind is scheduled. No variables or observed fields exist, so each
 * rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding extends VideoPlayerBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Indexes 1 to 3; slot 0 is cast to a relative layout in the constructor and is not in
        // this map.
        VIEW_ID_MAP.put(R.id.playerView, 1);
        VIEW_ID_MAP.put(R.id.textureview, 2);
        VIEW_ID_MAP.put(R.id.position_textview, 3);
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 plus the three mapped indexes.
        this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (PlayerView) bindings[1]);
        TextView positionText = (TextView) bindings[3];
        TextureView textureView = (TextureView) bindings[2];
        // All bits stay set until invalidateAll narrows them to 1, so the binding counts as
        // pending from construction.
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for every id and keeps nothing.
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
