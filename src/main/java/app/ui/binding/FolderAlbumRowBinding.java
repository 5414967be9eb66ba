/*
 * Fills a folder row card from a FolderItem. setFolderItem stores the item, sets dirty bit 1 and
 * requests a rebind. executeBindings then reads the name, subtitle, path and description, resolves
 * and loads a cover through Glide, and writes the texts. The nine view slots go to the
 * AlbumItemBinding superclass, which owns the view fields used here. The dirty bits are swapped to
 * zero under the lock at the start of each pass, so changes made during a bind are kept.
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

public final class FolderAlbumRowBinding extends AlbumItemBinding {
    /**
     * Slots 5 to 8 are found by id; slots 0 to 4 are tagged views in the layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.fagr_lay, 5);
        viewIdMap.put(R.id.fagr_delete_img, 6);
        viewIdMap.put(R.id.fagr_folder_name_lay, 7);
        viewIdMap.put(R.id.fagr_folder_path_lay, 8);
    }

    public FolderAlbumRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    // Receives the views mapped once from the layout, indexed as in viewIdMap.
    private FolderAlbumRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position; the name and path
        // layouts found by id arrive as slots 7 and 8.
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[6], (TextView) bindings[2],
                (LinearLayout) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[4],
                (LinearLayout) bindings[5], (CardView) bindings[0], (TextView) bindings[3]);
        coverView.setTag(null);
        titleView.setTag(null);
        subtitleView2.setTag(null);
        cardView2.setTag(null);
        footerView.setTag(null);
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
        // Mask 3 takes bit 1 from setFolderItem and bit 2 from invalidateAll. For example, a
        // freshly built row has flags 2, so changed is 2 and the views are written on the first
        // pass.
        long changed = dirtyFlags & 3L;
        String folderImage = null;
        String name;
        String description;
        String subtitle;
        // The texts are read only when something changed and an item exists; otherwise they are
        // null, and folderImage stays null.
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
            ImageView coverView = this.coverView;
            // Folder cover, falling back to the folder icon
            BaseRequestOptions request;
            if (AppUtils.isStringNotEmpty(folderImage)) {
                Context context = coverView.getContext();
                // FolderArtwork.findImage maps the item's path to the image Glide actually loads,
                // with the folder drawable shown while loading and on error.
                String imagePath = FolderArtwork.findImage(context, folderImage);
                request = ((RequestBuilder) ((RequestBuilder) Glide.with(coverView.getContext()).load(imagePath)
                        .centerCrop()).placeholder(R.drawable.folder)).error(R.drawable.folder);
            } else {
                request = Glide.with(coverView.getContext()).load(R.drawable.folder).centerCrop();
            }
            ((RequestBuilder) request).into(coverView);
            TextViewBindingAdapter.setText(titleView, name);
            MusicItemBindingAdapter.setSubtitle(subtitleView2, subtitle);
            // The item's description is written to footerView.
            TextViewBindingAdapter.setText(footerView, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // No included binding exists, so the flags alone decide.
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
            // Assigned as 2, which mask 3 still covers, so replacing a pending bit 1 keeps the
            // rebind.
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
        // Only id 3, the FolderItem variable, is accepted; for any other id nothing is stored and
        // false is returned.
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
        // Stored before the dirty bit so the scheduled pass sees the new item.
        this.mFolderItem = folderItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Tells observers that every property of this binding changed.
        notifyChange();
        requestRebind();
    }
}
