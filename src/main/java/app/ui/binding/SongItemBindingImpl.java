/*
 * Binds one MusicItem to a song row. setMusicItem stores the item, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the
 * lock. If either bit was set, it reads the item's fields once and passes them to binding adapter
 * methods for the artwork, duration, play and menu icons, card, size and title, and it sets the
 * artist label itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class SongItemBindingImpl extends SongItemBinding2   {

    /**
     * Only slots 8 and 9 are found by id; slots 0 to 7 are filled without an entry here.
     */
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.sigr_main_lay, 8);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.sigr_setting_img, 9);
    }

    public SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }
    private SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; for example, slot 0 becomes cardView and
        // slot 4 becomes titleText.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on exactly the eight views that receive bound values; slots 8 and 9 are
        // left alone.
        this.artworkView.setTag(null);
        this.artistText.setTag(null);
        this.durationText.setTag(null);
        this.playIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.cardView.setTag(null);
        this.sizeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem musicItem = mMusicItem;
        java.lang.String artistMusicItemArtist = null;
        java.lang.Long durationMusicItemDuration = null;
        java.lang.Long sizeMusicItemSize = null;
        java.lang.String titleMusicItemTitle = null;
        long durationJavaLangObjectNullDuration = 0;
        long sizeJavaLangObjectNullSize = 0;

        // With a null item all four reads stay null, and safeUnbox then turns the null size and
        // duration into 0, so the adapters get 0 instead of an unboxing NullPointerException.
        if ((dirtyFlags & 0x3L) != 0) {

                if (musicItem != null) {
                    // read musicItem.size
                    sizeMusicItemSize = musicItem.getSize();
                    // read musicItem.duration
                    durationMusicItemDuration = musicItem.getDuration();
                    // read musicItem.title
                    titleMusicItemTitle = musicItem.getTitle();
                    // read musicItem.artist
                    artistMusicItemArtist = musicItem.getArtist();
                }

                // read safeUnbox(musicItem.size)
                sizeJavaLangObjectNullSize = androidx.databinding.ViewDataBinding.safeUnbox(sizeMusicItemSize);
                // read safeUnbox(musicItem.duration)
                durationJavaLangObjectNullDuration = androidx.databinding.ViewDataBinding.safeUnbox(durationMusicItemDuration);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.MusicItemBindingAdapter.setArtwork(this.artworkView, musicItem);
            // A null artist leaves the label as it was; a non-null artist is either shown or
            // replaced by an empty string.
            if (!(artistMusicItemArtist == null)) {
                // The match is case-sensitive and can occur anywhere in the string: "<unknown>"
                // blanks the label, but "Unknown" does not contain "unknown" and is shown as is.
                if (kotlin.text.StringsKt.contains(artistMusicItemArtist, "unknown", false)) {
                    if (artistText != null) {
                        artistText.setText("");
                    }
                } else {
                    if (artistText != null) {
                        artistText.setText(artistMusicItemArtist);
                    }
                }
            }
            // Receives the unboxed duration, so a missing duration arrives as 0.
            adapters.MusicItemBindingAdapter.setDuration(this.durationText, durationJavaLangObjectNullDuration);
            adapters.MusicItemBindingAdapter.setPlayIcon(this.playIcon, musicItem);
            adapters.MusicItemBindingAdapter.setMenuIcon(this.menuIcon, musicItem);
            adapters.MusicItemBindingAdapter.bindCard(this.cardView, musicItem);
            adapters.MusicItemBindingAdapter.setFileSize(this.sizeText, sizeJavaLangObjectNullSize);
            app.ui.binding.adapters.TextBindingAdapter.setText(this.titleText, titleMusicItemTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a binding pass even when no item was set, so the first pass fills the
            // views from a null item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        // 7 is the id for the music item; any other id is rejected with false.
        case 7 :
            setMusicItem((com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setMusicItem(@Nullable com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem MusicItem) {
        this.mMusicItem = MusicItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyChange tells listeners that every property may have changed, not only the item.
        notifyChange();
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): musicItem
        flag 1 (0x2L): null
    flag mapping end*/
}
