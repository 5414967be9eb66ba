/*
 * Binds a folder item to a card row, as the video-card binding type. setItem or setVariable stores
 * the item and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings then loads a fixed
 * folder icon with Glide and writes the item's title, subtitle and info into three text views.
 * Tagged views fill slots 0 to 4, and a layout and a delete image found by id fill slots 5 and 6.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import model.FolderItem;
import adapters.MusicItemBindingAdapter;
import app.ui.binding.adapters.TextBindingAdapter;
import intrinsics.KotlinIntrinsics;

public final class VideoFolderItemBindingImpl extends VideoCardBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        // Ids with no binding tag get the slots after the five tagged views.
        sparseIntArray.put(R.id.vfagr_lay, 5);
        sparseIntArray.put(R.id.vfagr_delete_img, 6);
    }

    public VideoFolderItemBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 7, null, viewIdIndexes));
    }

    private VideoFolderItemBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        // Slot 4 goes to the second text argument and slot 3 to the last; the superclass decides
        // which field each becomes.
        super(dataBinderComponent, view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (LinearLayout) bindings[5], (CardView) bindings[0], (TextView) bindings[3]);
        // the delete image is not kept as a field; the cast only checks its type
        ImageView deleteImage = (ImageView) bindings[6];
        this.dirtyFlags = -1L;
        this.albumArtView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        this.durationView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        String title;
        String subtitle;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a setItem during the pass sets a new
            // bit and schedules another pass.
            this.dirtyFlags = 0L;
        }
        FolderItem folderItem = this.mItem;
        String info = null;
        // flag 1: item changed, flag 2: full rebind
        long itemChanged = dirty & 3;
        // With no change bit, or with a null item, all three strings stay null. On a change they
        // are written as null, which clears the views.
        if (itemChanged == 0 || folderItem == null) {
            title = null;
            subtitle = null;
        } else {
            info = folderItem.info;
            title = folderItem.title;
            subtitle = folderItem.subtitle;
        }
        // Example: after setItem, dirty is 1 and 1 & 3 gives 1, so the views are rebound. With
        // dirty 0 they are left as they are.
        if (itemChanged != 0) {
            ImageView imageView = this.albumArtView;
            // The icon is the same drawable for every item, so each rebind reloads it, even when
            // the item is null. centerCrop scales it to fill the view.
            int iconRes = R.drawable.video_folder_icon;
            KotlinIntrinsics.checkNotNullParameter(imageView, "imageView");
            ((RequestBuilder) Glide.with(imageView.getContext()).load(iconRes).centerCrop()).into(imageView);
            TextBindingAdapter.setText(this.titleView, title);
            MusicItemBindingAdapter.setSubtitle(this.subtitleView, subtitle);
            TextBindingAdapter.setText(this.durationView, info);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Only id 11 is accepted; other ids return false.
        if (11 != variableId) {
            return false;
        }
        setItem((FolderItem) obj);
        return true;
    }

    @Override // VideoCardBinding
    public final void setItem(FolderItem folderItem) {
        this.mItem = folderItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of the same id that setVariable accepts.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
