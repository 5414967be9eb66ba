package adapters;

import android.graphics.Color;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

import java.util.Locale;

/**
 * Static helpers the song, video and folder row bindings call to fill their views from a
 * MusicItem. The set and bind names of one view kind do the same thing.
 */
public final class MusicItemBindingAdapter {
    private MusicItemBindingAdapter() {
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        // Integer division drops anything under a second: 3,725,000 ms is 3725 s and shows
        // "1:02:05", and 59,999 ms shows "0:59".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // Locale.US keeps Western digits whatever the device language is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour the minutes are not padded, so 125,000 ms shows "2:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void setSubtitle(TextView view, String subtitle) {
        view.setText(subtitle);
    }

    public static void setDuration(TextView view, long duration) {
        view.setText(formatDuration(duration));
    }

    public static void bindDuration(TextView view, long duration) {
        setDuration(view, duration);
    }

    /** File size in bytes, shown short (e.g. "3.2 MB"). */
    public static void setFileSize(TextView view, long size) {
        // The text follows the context's locale, so the same size can read differently per device.
        view.setText(Formatter.formatShortFileSize(view.getContext(), size));
    }

    public static void setSize(TextView view, long size) {
        setFileSize(view, size);
    }

    public static void bindSize(TextView view, long size) {
        setFileSize(view, size);
    }

    /** Album art of the item, the compact disc while loading or when there is none. */
    public static void setArtwork(ImageView view, MusicItem item) {
        // A null item loads a null model, so the disc shows instead of art.
        Glide.with(view.getContext())
                .load(item != null ? item.getAlbumImgUri() : null)
                .centerCrop()
                .placeholder(R.drawable.compact_disc)
                .error(R.drawable.compact_disc)
                .into(view);
    }

    public static void bindAlbumArt(ImageView view, MusicItem item) {
        setArtwork(view, item);
    }

    /** True unless the item is a video, whose thumbnail carries a play overlay. */
    public static boolean shouldHideOverlay(MusicItem item) {
        // Only the value 1 counts as a video; any other value, or a null item, hides the overlay.
        return item == null || item.isVideoFile() != 1;
    }

    /** The play icon marks video rows only. */
    public static void setPlayIcon(ImageView view, MusicItem item) {
        view.setVisibility(shouldHideOverlay(item) ? View.GONE : View.VISIBLE);
    }

    public static void bindThumbnail(ImageView view, MusicItem item) {
        setPlayIcon(view, item);
    }

    /** The favourite mark shows on favourite items only. */
    public static void setFavorite(ImageView view, MusicItem item) {
        // Only isFavorite() == 1 shows the mark; a null item hides it.
        view.setVisibility(item != null && item.isFavorite() == 1 ? View.VISIBLE : View.GONE);
    }

    public static void bindPinButton(ImageView view, MusicItem item) {
        setFavorite(view, item);
    }

    /** The menu button works only while the row holds an item. */
    public static void setMenuIcon(ImageView view, MusicItem item) {
        // A disabled view performs no click, so an empty row's menu cannot open.
        view.setEnabled(item != null);
    }

    public static void bindMenuIcon(ImageView view, MusicItem item) {
        setMenuIcon(view, item);
    }

    public static void setMenuItem(ImageView view, MusicItem item) {
        setMenuIcon(view, item);
    }

    public static void bindMenuButton(ImageView view, MusicItem item) {
        setMenuIcon(view, item);
    }

    /** Row cards are drawn without a background of their own, like the folder rows. */
    public static void bindCard(CardView view, MusicItem item) {
        // The item is not read; every card gets a transparent background.
        view.setCardBackgroundColor(Color.TRANSPARENT);
    }

    public static void setCardItem(CardView view, MusicItem item) {
        bindCard(view, item);
    }

    public static void bindCardContainer(CardView view, MusicItem item) {
        bindCard(view, item);
    }
}
