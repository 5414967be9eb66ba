/*
 * Fills a song row from a MusicItem. setMusicItem stores the item, sets dirty bit 1, notifies
 * property 7 and requests a rebind. executeBindings later takes the path, size, duration and title
 * from the item, starts a Glide load of the path into the album art, and hands the values to
 * MusicItemBindingAdapter and the text adapter. The dirty bits are swapped to zero under the lock
 * at the start of each pass.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import adapters.MusicItemBindingAdapter;

public final class SongItemBinding extends SongItemBaseBinding {
    /**
     * Slots 7 and 8 are found by id; slots 0 to 6 are tagged views in the layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.vilr_main_lay, 7);
        viewIdMap.put(R.id.vilr_setting_img, 8);
    }

    public SongItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    // Receives the views mapped once from the layout, indexed as in viewIdMap.
    private SongItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order follows the superclass constructor: slot 6 is passed as titleView and slot 2
        // as artistView.
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[5], (ImageView) bindings[3],
                (ImageView) bindings[4], (CardView) bindings[0], (LinearLayout) bindings[7],
                (ImageView) bindings[8], (TextView) bindings[6], (TextView) bindings[2]);
        albumArt.setTag(null);
        durationView.setTag(null);
        menuButton.setTag(null);
        favoriteButton.setTag(null);
        cardView.setTag(null);
        titleView.setTag(null);
        artistView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MusicItem musicItem = this.mMusicItem;
        // Mask 3 takes bit 1 from setMusicItem and bit 2 from invalidateAll. For example, a new
        // row has flags 2, so changed is 2 and the first pass writes every view.
        long changed = dirtyFlags & 3L;
        Long size = null;
        String songRealPath = null;
        String title;
        long sizeValue;
        long durationValue;
        if (changed != 0L) {
            Long duration;
            if (musicItem != null) {
                songRealPath = musicItem.getSongRealPath();
                size = musicItem.getSize();
                duration = musicItem.getDuration();
                title = musicItem.getTitle();
            } else {
                songRealPath = null;
                duration = null;
                title = null;
            }
            // safeUnbox turns a null Long into 0. For example, a null item leaves duration null,
            // so durationValue is 0 and the duration adapter receives 0.
            sizeValue = ViewDataBinding.safeUnbox(size);
            durationValue = ViewDataBinding.safeUnbox(duration);
        } else {
            sizeValue = 0L;
            durationValue = 0L;
            title = null;
        }
        if (changed != 0L) {
            ImageView albumArt = this.albumArt;
            // A load is started only for a non-empty path, with the play icon as placeholder and
            // error image; otherwise this pass does not touch the image view.
            if (AppUtils.isStringNotEmpty(songRealPath)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(albumArt.getContext())
                        .load(songRealPath).centerCrop()).placeholder(R.drawable.ic_play_arrow)).error(R.drawable.ic_play_arrow)).into(albumArt);
            }
            MusicItemBindingAdapter.setDuration(durationView, durationValue);
            // These adapters receive the whole item, which is null when no item has been set.
            MusicItemBindingAdapter.setMenuItem(menuButton, musicItem);
            MusicItemBindingAdapter.setFavorite(favoriteButton, musicItem);
            MusicItemBindingAdapter.setCardItem(cardView, musicItem);
            // The size is written to titleView and the title to artistView.
            MusicItemBindingAdapter.setSize(titleView, sizeValue);
            TextViewBindingAdapter.setText(artistView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding, so only this binding's flags decide.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaced with 2, which mask 3 still covers, so a pending bit 1 is dropped without
            // losing the rebind.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 7, the MusicItem variable, is accepted; it matches the property id notified in
        // setMusicItem.
        if (7 == variableId) {
            setMusicItem((MusicItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMusicItem(MusicItem musicItem) {
        // Stored before the dirty bit so the pass that requestRebind schedules reads the new item.
        this.mMusicItem = musicItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
