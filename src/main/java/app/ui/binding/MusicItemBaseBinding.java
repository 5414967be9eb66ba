/*
 * Base binding for a music list row. It holds the row's image, text and container views plus the
 * bound music item, and leaves storing that item and scheduling a rebind to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

public abstract class MusicItemBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;

    /**
     * Written by the subclass's setMusicItem and read when the subclass executes its bindings;
     * null until set.
     */
    protected MusicItem mMusicItem;
    public final ImageView albumArt;
    public final TextView artistText;
    public final TextView durationText;
    public final ImageView thumbnailIcon;
    public final ImageView moreButton;
    public final CardView cardContainer;
    public final LinearLayout rootLayout;
    public final ImageView menuIcon;
    public final TextView sizeText;
    public final TextView titleText;

    public MusicItemBaseBinding(Object _bindingComponent, View _root, ImageView albumArt, TextView artistText, TextView durationText, ImageView thumbnailIcon, ImageView moreButton, CardView cardContainer, LinearLayout rootLayout, ImageView menuIcon, TextView sizeText, TextView titleText) {
        // No observed-field slots, so a change inside the music item reaches the views only
        // through another setMusicItem call.
        super(_bindingComponent, _root, 0);
        this.albumArt = albumArt;
        this.artistText = artistText;
        this.durationText = durationText;
        this.thumbnailIcon = thumbnailIcon;
        this.moreButton = moreButton;
        this.cardContainer = cardContainer;
        this.rootLayout = rootLayout;
        this.menuIcon = menuIcon;
        this.sizeText = sizeText;
        this.titleText = titleText;
    }

    public MusicItem getMusicItem() {
        return mMusicItem;
    }

    /**
     * An implementation must store the item in mMusicItem and mark the binding dirty, or the views
     * keep the old values.
     */
    public abstract void setMusicItem(MusicItem musicItem);
}
