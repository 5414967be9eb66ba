package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import bindingadapter.TextBindingAdapter;
import imageloader.ImageLoaderUtils;

public final class PlayerRowBinding extends MusicItemRowBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public PlayerRowBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects 7 views: index 0 is the root, 1 to 3 are tagged views, and 4 to 6
        // come from the id table below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private PlayerRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        super(dataBindingComponent, view, (ImageView) arrayOfObject[1], (TextView) arrayOfObject[3], (ImageView) arrayOfObject[6], (ImageView) arrayOfObject[5], (ImageView) arrayOfObject[4], (TextView) arrayOfObject[2]);
        // All bits start set so the first binding pass treats every field as changed.
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        ((LinearLayout) arrayOfObject[0]).setTag(null);
        artImage.setTag(null);
        titleText.setTag(null);
        durationText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Resets the flags to the single invalidate-all bit before requesting a rebind.
        g();
    }

    @Override
    public final void setMusicItem(MusicItem musicItem) {
        this.musicItem = musicItem;
        synchronized (this) {
            // Bit 1 marks the music item as changed; b() checks it together with the
            // invalidate-all bit 2.
            this.mDirtyFlags |= 1L;
        }
        a();
        j();
    }

    @Override
    public final void b() {
        long l1;
        synchronized (this) {
            l1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title_text = null;
        String artist_name = null;
        String albumImg = null;
        MusicItem musicItem = this.musicItem;

        long l2;
        // Mask 3 covers both bits, so a new item or a full invalidate (mask 3, flags 2) rebinds
        // the row.
        l2 = l1 & 3L;
        if (l2 != 0L && musicItem != null) {
            title_text = musicItem.getTitle();
            artist_name = musicItem.getArtist();
        }
        if (l2 != 0L) {
            String albumImgUri = musicItem != null ? musicItem.getAlbumImgUri() : null;
            RequestBuilder<Drawable> request;
            // Without a usable album image uri only the default album art is loaded.
            if (AppUtils.isStringNotEmpty(albumImgUri)) {
                Context context = artImage.getContext();
                if (musicItem != null) {
                    albumImg = musicItem.getAlbumImgUri();
                }
                String imageUri = ImageLoaderUtils.resolveImageUri(context, albumImg);
                // When the uri is valid, musicItem is dereferenced below without a null check, so
                // a valid uri is only expected with a non-null item.
                RequestBuilder<Drawable> loadRequest = Glide.with(artImage.getContext()).load(imageUri).c();
                String defaultAlbumArt = musicItem.getDefaultAlbumArt();
                RequestBuilder<Drawable> artRequest = loadRequest.n(ImageLoaderUtils.getDefaultArt(R.drawable.melody_tune, artImage.getContext(), defaultAlbumArt));
                String fallbackAlbumArt = musicItem.getDefaultAlbumArt();
                request = artRequest.h(ImageLoaderUtils.getDefaultArt(R.drawable.melody_tune, artImage.getContext(), fallbackAlbumArt));
            } else {
                RequestManager requestManager = Glide.with(artImage.getContext());
                String defaultAlbumArt = musicItem != null ? musicItem.getDefaultAlbumArt() : null;
                Context context = artImage.getContext();
                request = requestManager.m(ImageLoaderUtils.getDefaultArt(R.drawable.melody_tune, context, defaultAlbumArt)).c();
            }
            request.into(artImage);
            // The artist goes into titleText and the title into durationText; swapping these
            // changes what the row shows.
            TextBindingAdapter.setText(titleText, artist_name);
            TextBindingAdapter.setText(durationText, title_text);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        j();
    }

    @Override
    public final boolean l(int fieldId, Object object) {
        // Field id 4 is the only variable this binding takes; any other id returns false so the
        // caller knows it was not handled.
        if (4 == fieldId) {
            setMusicItem((MusicItem) object);
        } else {
            return false;
        }
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are the slots in the mapBindings array that the base constructor reads for
        // the prev, play and next images.
        sViewsWithIds.put(R.id.pr_prev_img, 4);
        sViewsWithIds.put(R.id.pr_play_img, 5);
        sViewsWithIds.put(R.id.pr_next_img, 6);
    }
}
