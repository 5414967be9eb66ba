/*
 * Binds one song list row to a music item. setMusicItem stores the item, sets a dirty bit and
 * schedules a rebind. executeBindings then takes and clears the flags under the lock and, if
 * either bit is set, pushes the item's values into the views through binding adapters. A null item
 * still runs every adapter, with null text and zero size and duration.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

import adapters.MusicItemBindingAdapter;
import app.ui.binding.adapters.TextBindingAdapter;

public final class SongItemRowBinding extends MusicItemBaseBinding {

    /**
     * Only slots 8 and 9 are found by id; the other slots come from view tags during mapping,
     * which is why the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The 0x1 bit marks an item change and 0x2 a full invalidation; the field starts with all bits
     * set.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.silr_main_lay, 8);
        sViewsWithIds.put(R.id.silr_setting_img, 9);
    }

    public SongItemRowBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private SongItemRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[6],
                (ImageView) bindings[3], (ImageView) bindings[4],
                (CardView) bindings[0], (LinearLayout) bindings[8],
                (ImageView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[2]);
        albumArt.setTag(null);
        artistText.setTag(null);
        durationText.setTag(null);
        thumbnailIcon.setTag(null);
        moreButton.setTag(null);
        cardContainer.setTag(null);
        sizeText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 2 rather than adding to them; 2 & 0x3 is nonzero, so the next
            // pass rebinds every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setMusicItem arriving during the
        // pass sets its bit again and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MusicItem musicItem = this.mMusicItem;
        Long size = null;
        Long duration = null;
        String artist = null;
        String title = null;

        // Example: flags of 1 after setMusicItem or 2 after invalidateAll both give a nonzero
        // result with 0x3; only 0 skips the work.
        if ((dirtyFlags & 0x3L) != 0) {
            if (musicItem != null) {
                size = musicItem.getSize();
                duration = musicItem.getDuration();
                title = musicItem.getTitle();
                artist = musicItem.getArtist();
            }
        }

        long sizeUnboxed = 0L;
        long durationUnboxed = 0L;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null Long into 0, so a null item shows size 0 and duration 0.
            sizeUnboxed = ViewDataBinding.safeUnbox(size);
            durationUnboxed = ViewDataBinding.safeUnbox(duration);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            MusicItemBindingAdapter.bindAlbumArt(albumArt, musicItem);

            // artistText: handle null-safe
            TextView artistTextView = this.artistText;
            // A null artist clears the text, so a recycled row does not keep the previous one.
            if (artist != null) {
                // The match is case-sensitive because ignoreCase is false: "unknown artist" clears
                // the text, while "Unknown" is shown as is.
                if (kotlin.text.StringsKt.contains(artist, "unknown", false)) {
                    if (artistTextView != null) {
                        artistTextView.setText("");
                    }
                } else if (artistTextView != null) {
                    artistTextView.setText(artist);
                }
            } else if (artistTextView != null) {
                artistTextView.setText("");
            }

            // durationText pakai adapter
            MusicItemBindingAdapter.bindDuration(durationText, durationUnboxed);
            MusicItemBindingAdapter.bindThumbnail(thumbnailIcon, musicItem);
            MusicItemBindingAdapter.bindMenuIcon(moreButton, musicItem);
            MusicItemBindingAdapter.bindCardContainer(cardContainer, musicItem);
            MusicItemBindingAdapter.bindSize(sizeText, sizeUnboxed);
            TextBindingAdapter.setTitle(titleText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        // Only variable id 7 is handled; any other id returns false and changes nothing.
        if (7 == variableId) {
            setMusicItem((MusicItem) value);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setMusicItem(MusicItem musicItem) {
        // The item is written before the bit is set, so the pass scheduled below reads the new
        // item.
        this.mMusicItem = musicItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyChange informs any callbacks observing this binding; requestRebind then schedules
        // executeBindings.
        notifyChange();
        requestRebind();
    }
}
