/*
 * Abstract binding for a music row: it holds the art, menu, favorite and play image views, the
 * title and duration texts, and the MusicItem last bound. getMusicItem only returns mMusicItem, so
 * it reflects setMusicItem only if the subclass's implementation assigns that field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

public abstract class MusicItemRowBaseBinding extends ViewDataBinding {
    public final ImageView artImage;
    public final TextView titleText;
    public final ImageView menuButton;
    public final ImageView favoriteButton;
    public final ImageView playButton;
    public final TextView durationText;
    /**
     * Null until a subclass assigns it.
     */
    protected MusicItem mMusicItem;

    public MusicItemRowBaseBinding(Object bindingComponent,
        View root, ImageView artImage, TextView titleText,
        ImageView menuButton, ImageView favoriteButton,
        ImageView playButton, TextView durationText) {
        super(bindingComponent, root, 0);
        this.artImage = artImage;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.favoriteButton = favoriteButton;
        this.playButton = playButton;
        this.durationText = durationText;
    }
    public abstract void setMusicItem(MusicItem musicItem);

    public MusicItem getMusicItem() {
        return mMusicItem;
    }
}
