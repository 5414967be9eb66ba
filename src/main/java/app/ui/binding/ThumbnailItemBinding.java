/*
 * Shows a ThumbnailInfo in a thumbnail row. setItemState stores it as viewModel and flags it, and
 * executeBindings copies its image, background and title into the thumbnail and label. No id map
 * is passed to mapBindings, so all three views come from binding tags, with the overlay
 * RelativeLayout as the root in slot 0.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import app.ui.binding.adapters.TextBindingAdapter;
import model.ThumbnailInfo;

public final class ThumbnailItemBinding extends PlayerItemBaseBinding {

    public long mDirtyFlags;

    public ThumbnailItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private ThumbnailItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        super(dataBindingComponent, view, (ImageView) arrayOfObject[1], (RelativeLayout) arrayOfObject[0], (TextView) arrayOfObject[2]);
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        thumbnail.setTag(null);
        overlay.setTag(null);
        label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItemState(ThumbnailInfo thumbnailInfo) {
        this.viewModel = thumbnailInfo;
        synchronized (this) {
            // Bit 1 marks the state as changed; bit 2 is set by invalidateAll() to force a full rebind.
            this.mDirtyFlags |= 1L;
        }
        // Field id 2 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        // Reading and clearing the flags under the lock lets a state set during binding schedule a
        // new pass.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable background = null;
        Drawable image = null;
        String title = null;
        ThumbnailInfo vm = this.viewModel;
        long l2;
        // Either bit 1 (new state) or bit 2 (invalidateAll) triggers the update; when the flags
        // are 0, no view is touched.
        l2 = l & 3L;
        if (l2 != 0L && vm != null) {
            title = vm.title;
            image = vm.image;
            background = vm.background;
        }
        if (l2 != 0L) {
            // With a null viewModel, the image, background and title are all passed on as null.
            thumbnail.setImageDrawable(image);
            thumbnail.setBackground(background);
            TextBindingAdapter.setText(label, title);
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
            // Overwrites any pending bit 1, but bit 2 alone still passes the mask in
            // executeBindings, so the next pass rebinds everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int fieldId, Object object) {
        if (2 == fieldId) {
            setItemState((ThumbnailInfo) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
