/*
 * Binds one MusicItem into a row layout. setMusicItem stores the item and marks it dirty, and
 * executeBindings later loads album art with Glide and writes the title and artist texts. Pending
 * work is tracked in mDirtyFlags under synchronized(this): bit 1 marks a new item and bit 2 marks
 * a full invalidation.
 */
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

import app.ui.binding.adapters.TextBindingAdapter;
import helpers.ImageLoaderUtils;

public final class PlayerRowBinding extends MusicItemRowBaseBinding {

    /**
     * Maps the ids of the three control images to slots 4 to 6 of the array that mapBindings
     * fills. Slots 1 to 3 are the views found through binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public PlayerRowBinding(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots cover the root plus the six views passed to the base class constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private PlayerRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        super(dataBindingComponent, view, (ImageView) arrayOfObject[1], (TextView) arrayOfObject[2], (ImageView) arrayOfObject[6], (ImageView) arrayOfObject[4], (ImageView) arrayOfObject[5], (TextView) arrayOfObject[3]);
        // invalidateAll below replaces this all-ones value at once, leaving only the
        // invalidate-all bit set.
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        ((LinearLayout) arrayOfObject[0]).setTag(null);
        artImage.setTag(null);
        titleText.setTag(null);
        durationText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setMusicItem(MusicItem musicItem) {
        this.mMusicItem = musicItem;
        synchronized (this) {
            // Bit 1 marks the music item as changed; executeBindings() checks it together with the
            // invalidate-all bit 2.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l1;
        // Flags are copied and cleared under the lock, so a setMusicItem call that arrives during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            l1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title_text = null;
        String artist_name = null;
        String albumImg = null;
        MusicItem musicItem = this.mMusicItem;

        long l2;
        // Masking with 3 binds when either the item changed (1) or everything was invalidated (2).
        // For example, after invalidateAll the flags are 2, and 2 & 3 = 2, so the art and both
        // texts are rebound.
        l2 = l1 & 3L;
        // With a null item the title and artist stay null and are passed on as such.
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
                String imageUri = ImageLoaderUtils.getAlbumArtUri(context, albumImg);
                // The placeholder shows while the image loads, and the error drawable replaces it
                // if the load fails. Both come from getDrawableUri with the item's default album
                // art and the melody_tune resource.
                RequestBuilder<Drawable> loadRequest = Glide.with(artImage.getContext()).load(imageUri).centerCrop();
                String defaultAlbumArt = musicItem.getDefaultAlbumArt();
                RequestBuilder<Drawable> artRequest = loadRequest.placeholder(ImageLoaderUtils.getDrawableUri(R.drawable.melody_tune, artImage.getContext(), defaultAlbumArt));
                String fallbackAlbumArt = musicItem.getDefaultAlbumArt();
                request = artRequest.error(ImageLoaderUtils.getDrawableUri(R.drawable.melody_tune, artImage.getContext(), fallbackAlbumArt));
            } else {
                // Without an album image, the default art is loaded directly as the main image,
                // with no placeholder or error drawable.
                RequestManager requestManager = Glide.with(artImage.getContext());
                String defaultAlbumArt = musicItem != null ? musicItem.getDefaultAlbumArt() : null;
                Context context = artImage.getContext();
                request = requestManager.load(ImageLoaderUtils.getDrawableUri(R.drawable.melody_tune, context, defaultAlbumArt)).centerCrop();
            }
            // Loading into the same ImageView makes Glide drop that view's earlier request, so a
            // rebound row does not end up with the art of an earlier item.
            request.into(artImage);
            // The title goes into titleText (binding_2) and the artist into durationText
            // (binding_3).
            TextBindingAdapter.setText(titleText, title_text);
            TextBindingAdapter.setText(durationText, artist_name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the bits left by setMusicItem or invalidateAll
            // until executeBindings clears them.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all other bits with the invalidate-all bit 2, which executeBindings treats
            // the same as a new item.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int fieldId, Object object) {
        // Id 4 is the same id that setMusicItem reports through notifyPropertyChanged. Any other
        // id returns false, so the caller knows this layout has no such variable.
        if (4 == fieldId) {
            setMusicItem((MusicItem) object);
        } else {
            return false;
        }
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pr_prev_img, 4);
        sViewsWithIds.put(R.id.pr_play_img, 5);
        sViewsWithIds.put(R.id.pr_next_img, 6);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a MusicItem do not trigger a
        // rebind; only a new setMusicItem call does.
        return false;
    }
}
