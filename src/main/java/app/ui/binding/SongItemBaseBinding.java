/*
 * Base for a song row binding. It holds the row's album art, the duration text, the menu, favorite
 * and more buttons, the card, the layout and two text views. It also stores the MusicItem, which a
 * subclass sets through setMusicItem. inflate builds the video_item_list_row layout through
 * DataBindingUtil.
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

public abstract class SongItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    /**
     * Null until a subclass's setMusicItem stores an item.
     */
    protected MusicItem mMusicItem;
    public final ImageView albumArt;
    public final TextView durationView;
    public final ImageView menuButton;
    public final ImageView favoriteButton;
    public final CardView cardView;
    public final LinearLayout itemLayout;
    public final ImageView moreButton;
    public final TextView titleView;
    public final TextView artistView;

    static {
        defaultIndex = 0;
    }

    public SongItemBaseBinding(Object bindingComponent, View view, ImageView albumArt, TextView durationView,
            ImageView menuButton, ImageView favoriteButton, CardView cardView, LinearLayout itemLayout,
            ImageView moreButton, TextView titleView, TextView artistView) {
        // Zero observed local fields: the item is pushed in through the setter.
        super(bindingComponent, view, 0);
        this.albumArt = albumArt;
        this.durationView = durationView;
        this.menuButton = menuButton;
        this.favoriteButton = favoriteButton;
        this.cardView = cardView;
        this.itemLayout = itemLayout;
        this.moreButton = moreButton;
        this.titleView = titleView;
        this.artistView = artistView;
    }

    public abstract void setMusicItem(MusicItem musicItem);

    public MusicItem getMusicItem() {
        return mMusicItem;
    }

    public static SongItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type by inference, so the binding class for
        // video_item_list_row must extend SongItemBaseBinding, or the call throws
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.video_item_list_row, root, attachToRoot);
    }
}
