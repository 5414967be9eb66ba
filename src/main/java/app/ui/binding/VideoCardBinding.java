/*
 * Abstract binding for a folder card in a grid. It keeps the card's image, text views and
 * containers in final fields, and keeps the bound FolderItem in mItem, which a subclass sets
 * through setItem. inflate builds the binding from video_folder_item_grid_row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import model.FolderItem;

public abstract class VideoCardBinding extends ViewDataBinding {

    public static final int NO_ID;
    protected FolderItem mItem;
    public final ImageView albumArtView;
    public final LinearLayout container;
    public final CardView cardView;
    public final TextView durationView;
    public final TextView subtitleView;
    public final TextView titleView;

    public abstract void setItem(FolderItem item);

    public FolderItem getItem() {
        return mItem;
    }

    /**
     * Each view is handed in by the caller and stored as given; nothing is checked here, so a null
     * argument stays null in its field.
     */
    public VideoCardBinding(Object dataBindingComponent, View root, ImageView albumArtView, TextView titleView, TextView subtitleView, LinearLayout container, CardView cardView, TextView durationView) {
        super(dataBindingComponent, root, 0);
        this.albumArtView = albumArtView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.cardView = cardView;
        this.durationView = durationView;
    }

    static {
        NO_ID = 0;
    }

    public static VideoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets layout params from the XML be resolved against it, and
        // attachToRoot decides whether the root is added to that parent right away.
        return DataBindingUtil.inflate(inflater, R.layout.video_folder_item_grid_row, root, attachToRoot);
    }
}
