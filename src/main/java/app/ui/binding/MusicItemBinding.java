/*
 * Abstract binding for a music row. It holds final references to the thumbnail, text views, menu
 * and pin buttons, card and layout, plus the MusicItem variable that subclasses store through
 * setMusicItem. The static inflate method builds the binding from its row layout.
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
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

public abstract class MusicItemBinding extends ViewDataBinding {
    public static final int ITEM_INDEX = 0;
    public final TextView durationText;
    public final ImageView menuButton;
    public final TextView ownerText;
    protected MusicItem mMusicItem;
    public final ImageView pinButton;
    public final CardView cardContainer;
    public final LinearLayout mainLayout;
    public final ImageView settingsImage;
    public final TextView subtitleText;
    public final ImageView thumbnail;

    public abstract void setMusicItem(MusicItem musicItem);

    public MusicItem getMusicItem() {
        return mMusicItem;
    }

    /**
     * Argument order differs from field order: imageView is the thumbnail, imageView2 the menu
     * button, imageView3 the pin button and imageView4 the settings image. textView2 is ownerText
     * and textView3 is subtitleText.
     */
    public MusicItemBinding(Object obj, View view, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, CardView cardView, LinearLayout linearLayout, ImageView imageView4, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.thumbnail = imageView;
        this.durationText = textView;
        this.menuButton = imageView2;
        this.pinButton = imageView3;
        this.cardContainer = cardView;
        this.mainLayout = linearLayout;
        this.settingsImage = imageView4;
        this.ownerText = textView2;
        this.subtitleText = textView3;
    }

    /**
     * DataBindingUtil.inflate builds the view from the video_item_grid_row layout and returns its
     * binding. attachToRoot decides whether the new view is added to root.
     */
    public static MusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.video_item_grid_row, root, attachToRoot);
    }
}
