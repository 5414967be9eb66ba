/*
 * Abstract binding for a folder row: it keeps final references to the row's views and the
 * FolderItem currently shown. Storing that item, and any view updates it causes, is left to a
 * subclass's setFolderItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import model.FolderItem;

public abstract class AlbumItemBinding extends ViewDataBinding {
    public static final int ITEM_INDEX = 0;
    public final ImageView badgeView;
    public final ImageView coverView;
    public final CardView cardView2;
    public final LinearLayout actionLayout;
    public final TextView footerView;
    public final TextView subtitleView2;
    public final TextView titleView;
    /**
     * Row data, set only through setFolderItem.
     */
    protected FolderItem mFolderItem;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public FolderItem getFolderItem() {
        return mFolderItem;
    }

    /**
     * getFolderItem returns only what an implementation stores in mFolderItem, so it returns null
     * until this has been called.
     */
    public abstract void setFolderItem(FolderItem folderItem);

    /**
     * Parameters do not follow field order: the first ImageView becomes coverView and the second
     * badgeView, the first TextView becomes titleView, and the third LinearLayout becomes
     * actionLayout.
     */
    public AlbumItemBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, LinearLayout linearLayout3, CardView cardView, TextView textView3) {
        // The final argument 0 tells ViewDataBinding that this binding tracks no observable local
        // fields.
        super(obj, view, 0);
        this.coverView = imageView;
        this.badgeView = imageView2;
        this.titleView = textView;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.subtitleView2 = textView2;
        this.actionLayout = linearLayout3;
        this.cardView2 = cardView;
        this.footerView = textView3;
    }
}
