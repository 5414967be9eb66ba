/*
 * Declares a folder row binding for the video folder list row layout: an image, three text views,
 * a content layout and the card. It also holds a protected folder item, which subclasses set in
 * setItem. getItem returns whatever was last set, or null before any set.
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

public abstract class VideoFolderItemBinding extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    /**
     * Set only by subclasses and read back through getItem.
     */
    protected FolderItem mItem;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView thumbnailImage;
    public final TextView infoText;

    public VideoFolderItemBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, CardView cardView, TextView textView3) {
        super(obj, view, 0);
        this.thumbnailImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.contentLayout = linearLayout;
        this.cardView = cardView;
        this.infoText = textView3;
    }

    public abstract void setItem(FolderItem folderItem);

    public FolderItem getItem() {
        return mItem;
    }

    /**
     * Inflates one row; with attachToRoot false, the caller is responsible for attaching it.
     */
    public static VideoFolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.video_folder_item_list_row, root, attachToRoot);
    }
}
