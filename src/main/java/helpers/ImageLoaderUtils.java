package helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

/**
 * Loads album art with Glide, with the song's default artwork while loading and when it has none.
 */
public final class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    /**
     * The album art uri of a song, or null when the song has none.
     */
    public static String getAlbumArtUri(Context context, String albumImgUri) {
        // An empty uri counts as no art, the same as null.
        return albumImgUri == null || albumImgUri.isEmpty() ? null : albumImgUri;
    }

    /**
     * The drawable named by defaultAlbumArt (such as "album_3"), or fallbackRes when there is no
     * drawable of that name.
     */
    public static Drawable getDrawableUri(int fallbackRes, Context context, String defaultAlbumArt) {
        // getIdentifier returns 0 for an unknown name, and 0 is also the signal to use
        // fallbackRes.
        int res = 0;
        if (defaultAlbumArt != null && !defaultAlbumArt.isEmpty()) {
            res = context.getResources().getIdentifier(defaultAlbumArt, "drawable", context.getPackageName());
        }
        return ContextCompat.getDrawable(context, res != 0 ? res : fallbackRes);
    }

    /**
     * A null item loads melody_tune. With a uri, the default art shows while loading and if the
     * load fails. Without one, the default art itself is loaded.
     */
    public static void loadAlbumArt(ImageView imageView, Context context, MusicItem musicItem) {
        String uri = getAlbumArtUri(context, musicItem != null ? musicItem.getAlbumImgUri() : null);
        Drawable defaultArt = getDrawableUri(R.drawable.melody_tune, context,
                musicItem != null ? musicItem.getDefaultAlbumArt() : null);
        RequestBuilder<Drawable> request = uri != null
                ? Glide.with(context).load(uri).centerCrop().placeholder(defaultArt).error(defaultArt)
                : Glide.with(context).load(defaultArt).centerCrop();
        loadInto(imageView, request);
    }

    public static void loadInto(ImageView imageView, RequestBuilder<?> request) {
        request.into(imageView);
    }
}
