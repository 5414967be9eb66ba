/*
 * Binds a folder item to the video folder list row declared by the abstract row binding. The
 * constructor casts seven mapBindings slots into the superclass fields. setItem and setVariable
 * store the item and set dirty bit 1, and invalidateAll sets bit 2. executeBindings then loads the
 * fixed folder icon into the thumbnail with Glide and writes the title, subtitle and info.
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

public final class VideoFolderLayoutBindingImpl extends VideoFolderItemBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        // Slots 5 and 6 follow the five tagged views in slots 0 to 4.
        sparseIntArray.put(R.id.vfalr_lay, 5);
        sparseIntArray.put(R.id.vfalr_delete_img, 6);
    }

    public VideoFolderLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 7, null, viewIdIndexes));
    }

    private VideoFolderLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        // The argument order follows the superclass constructor: thumbnail, title, subtitle,
        // content layout, card, info.
        super(dataBinderComponent, view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[5], (CardView) bindings[0], (TextView) bindings[4]);
        // the delete image is not kept as a field; the cast only checks its type
        ImageView deleteImage = (ImageView) bindings[6];
        this.dirtyFlags = -1L;
        // The binding tags on these views were needed only by mapBindings and are cleared now.
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView.setTag(null);
        this.infoText.setTag(null);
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
            // Copying and clearing under the lock keeps the bit of a concurrent setItem for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        FolderItem folderItem = this.mItem;
        String info = null;
        // flag 1: item changed, flag 2: full rebind
        long itemChanged = dirty & 3;
        // info starts null and is only filled here, so a null item clears all three text views on
        // a rebind.
        if (itemChanged == 0 || folderItem == null) {
            title = null;
            subtitle = null;
        } else {
            info = folderItem.info;
            title = folderItem.title;
            subtitle = folderItem.subtitle;
        }
        // Bits 1 and 2 both trigger the update. For example, dirty 2 from invalidateAll gives 2 &
        // 3 = 2.
        if (itemChanged != 0) {
            ImageView imageView = this.thumbnailImage;
            // The drawable does not depend on the item, so every rebind reloads the same icon,
            // center-cropped to the view.
            int iconRes = R.drawable.video_folder_icon;
            KotlinIntrinsics.checkNotNullParameter(imageView, "imageView");
            ((RequestBuilder) Glide.with(imageView.getContext()).load(iconRes).centerCrop()).into(imageView);
            TextBindingAdapter.setText(this.titleText, title);
            MusicItemBindingAdapter.setSubtitle(this.subtitleText, subtitle);
            TextBindingAdapter.setText(this.infoText, info);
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
        // Any id other than 11 is refused with false.
        if (11 != variableId) {
            return false;
        }
        setItem((FolderItem) obj);
        return true;
    }

    @Override // VideoFolderItemBinding
    public final void setItem(FolderItem folderItem) {
        this.mItem = folderItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Fires a change for id 11, the id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
