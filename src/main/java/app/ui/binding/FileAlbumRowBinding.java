/*
 * Fills a row card from a FolderItem. setFolderItem stores the item, sets dirty bit 1 and requests
 * a rebind. executeBindings later reads the name, subtitle, path and description, starts a Glide
 * load for the cover and writes the texts. The dirty bits are swapped to zero under the object's
 * lock at the start of each pass, so a setter call made during a bind marks the next pass.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import adapters.MusicItemBindingAdapter;
import artwork.FolderArtwork;
import model.FolderItem;

public final class FileAlbumRowBinding extends AlbumRowBaseBinding {
    /**
     * Only slots 5 and 6 are found by id; slots 0 to 4 are tagged views in the layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.falr_lay, 5);
        viewIdMap.put(R.id.falr_delete_img, 6);
    }

    public FileAlbumRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    // Receives the views mapped once from the layout, indexed as in viewIdMap.
    private FileAlbumRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 6, the view with the delete image id, is passed as iconView, and slot 4 as
        // deleteButton; the order follows the superclass constructor.
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[6], (TextView) bindings[2],
                (TextView) bindings[3], (LinearLayout) bindings[5], (CardView) bindings[0], (TextView) bindings[4]);
        artView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        cardView.setTag(null);
        deleteButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FolderItem folderItem = this.mFolderItem;
        // Mask 3 covers bit 1 from setFolderItem and bit 2 from invalidateAll. For example, flags
        // of 2 after the constructor give changed 2, so the first pass binds even before any item
        // is set.
        long changed = dirtyFlags & 3L;
        String folderImage = null;
        String name;
        String description;
        String subtitle;
        // With no change, or a null item, every text stays null and folderImage stays null.
        if (changed != 0L && folderItem != null) {
            subtitle = folderItem.subtitle;
            name = folderItem.name;
            folderImage = folderItem.path;
            description = folderItem.description;
        } else {
            subtitle = null;
            name = null;
            description = null;
        }
        if (changed != 0L) {
            ImageView artView = this.artView;
            // Folder cover, falling back to the folder icon
            BaseRequestOptions request;
            if (AppUtils.isStringNotEmpty(folderImage)) {
                Context context = artView.getContext();
                // The stored path is not loaded directly; FolderArtwork.findImage turns it into
                // the image path handed to Glide.
                String imagePath = FolderArtwork.findImage(context, folderImage);
                request = ((RequestBuilder) ((RequestBuilder) Glide.with(artView.getContext()).load(imagePath)
                        .centerCrop()).placeholder(R.drawable.folder)).error(R.drawable.folder);
            } else {
                request = Glide.with(artView.getContext()).load(R.drawable.folder).centerCrop();
            }
            ((RequestBuilder) request).into(artView);
            TextViewBindingAdapter.setText(titleView, name);
            MusicItemBindingAdapter.setSubtitle(subtitleView, subtitle);
            // The item's description is written to the view held as deleteButton.
            TextViewBindingAdapter.setText(this.deleteButton, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // There is no included binding, so only this binding's flags decide.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags to 2, which still lies inside mask 3, so a pending bit 1 is
            // replaced without losing the rebind.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 3 is the only id this class accepts, for the FolderItem; any other id returns false and
        // leaves the item unchanged.
        if (3 == variableId) {
            setFolderItem((FolderItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFolderItem(FolderItem folderItem) {
        // The field is written before the flag, so the pass that requestRebind schedules reads the
        // new item.
        this.mFolderItem = folderItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // notifyChange reports every property of this binding as changed, not only the item.
        notifyChange();
        requestRebind();
    }
}
