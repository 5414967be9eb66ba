/*
 * Base for row bindings that show a FolderItem. It holds the row's image, text, layout and card
 * views, which a concrete subclass passes in once. It also stores the current item, which
 * subclasses write in setFolderItem and getFolderItem returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import model.FolderItem;

public abstract class AlbumRowBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    /**
     * Null until a subclass's setFolderItem stores an item, just before it requests a rebind.
     */
    protected FolderItem mFolderItem;
    public final ImageView artView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout rowLayout;
    public final CardView cardView;
    public final TextView deleteButton;

    static {
        defaultIndex = 0;
    }

    public AlbumRowBaseBinding(Object bindingComponent, View view, ImageView artView, ImageView iconView,
            TextView titleView, TextView subtitleView, LinearLayout rowLayout, CardView cardView,
            TextView deleteButton) {
        // Zero observed local fields: the item is pushed in through the setter and not observed.
        super(bindingComponent, view, 0);
        this.artView = artView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rowLayout = rowLayout;
        this.cardView = cardView;
        this.deleteButton = deleteButton;
    }

    public FolderItem getFolderItem() {
        return mFolderItem;
    }

    public abstract void setFolderItem(FolderItem folderItem);
}
