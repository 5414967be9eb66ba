/*
 * Concrete music-row binding that shows one MusicItem. setMusicItem marks a dirty bit and
 * schedules a rebind. executeBindings reads the item's path, size, duration and title and pushes
 * them into the row's views. An overlay image that is not in the base fields is kept here, and
 * Glide loads the thumbnail from the song path.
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

import adapters.MusicItemBindingAdapter;
import app.ui.binding.adapters.TextBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

public final class MusicItemBindingImpl extends MusicItemBinding {
    /**
     * Two views without binding tags are found by id: the main layout takes slot 8 and the
     * settings image slot 9. Slots 0 to 7 come from tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ImageView overlayView;

    static {
        sViewsWithIds.put(R.id.vigr_main_lay, 8);
        sViewsWithIds.put(R.id.vigr_setting_img, 9);
    }

    public MusicItemBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 10, null, sViewsWithIds));
    }

    private MusicItemBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        // Slot 0 is the CardView root, and slot 4 is the overlay, which only this class holds.
        super(dataBinderComponent, view, (ImageView) bindings[1], (TextView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[2], (CardView) bindings[0], (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[7], (TextView) bindings[5]);
        this.overlayView = (ImageView) bindings[4];
        this.overlayView.setTag(null);
        this.thumbnail.setTag(null);
        this.durationText.setTag(null);
        this.menuButton.setTag(null);
        this.pinButton.setTag(null);
        this.cardContainer.setTag(null);
        this.ownerText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means invalidate-all and setMusicItem sets bit 1. executeBindings tests the
            // mask 3, so either bit triggers a full update.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Variable id 7 is the music item; other ids are declined with false.
        if (7 == i) {
            setMusicItem((MusicItem) obj);
            return true;
        }
        return false;
    }

    @Override // app.ui.binding.MusicItemBinding
    public final void setMusicItem(MusicItem musicItem) {
        this.mMusicItem = musicItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MusicItem musicItem = this.mMusicItem;
        // Example: after construction the flags are 2, so 2 & 3 = 2 and the row binds even with a
        // null item. After setMusicItem, 1 & 3 = 1.
        long itemDirty = j & 3;
        Long size = null;
        String path = null;
        String title;
        long sizeValue;
        long durationValue;
        if (itemDirty != 0) {
            Long duration;
            if (musicItem != null) {
                path = musicItem.getSongRealPath();
                size = musicItem.getSize();
                duration = musicItem.getDuration();
                title = musicItem.getTitle();
            } else {
                path = null;
                duration = null;
                title = null;
            }
            // safeUnbox turns a null Long into 0, so a missing size or duration is passed on as 0.
            sizeValue = ViewDataBinding.safeUnbox(size);
            durationValue = ViewDataBinding.safeUnbox(duration);
        } else {
            sizeValue = 0;
            durationValue = 0;
            title = null;
        }
        if (itemDirty != 0) {
            ImageView imageView = this.overlayView;
            // Visibility is reset to VISIBLE first because the same view may be bound again with
            // another item. shouldHideOverlay then decides for each item whether to hide it.
            imageView.setVisibility(View.VISIBLE);
            if (MusicItemBindingAdapter.shouldHideOverlay(musicItem)) {
                imageView.setVisibility(View.GONE);
            }
            ImageView imageView2 = this.thumbnail;
            // A load starts only for a non-empty path; otherwise the image view is left as it is.
            // The request center-crops and shows the play-arrow drawable both while loading and on
            // error.
            if (AppUtils.isStringNotEmpty(path)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(imageView2.getContext())
                        .load(path).centerCrop()).placeholder(R.drawable.ic_play_arrow)).error(R.drawable.ic_play_arrow)).into(imageView2);
            }
            // Each helper receives the whole item or an unboxed value and fills its view.
            // ownerText receives the file size and subtitleText the title.
            MusicItemBindingAdapter.setDuration(this.durationText, durationValue);
            MusicItemBindingAdapter.bindMenuButton(this.menuButton, musicItem);
            MusicItemBindingAdapter.bindPinButton(this.pinButton, musicItem);
            MusicItemBindingAdapter.bindCard(this.cardContainer, musicItem);
            MusicItemBindingAdapter.setFileSize(this.ownerText, sizeValue);
            TextBindingAdapter.setText(this.subtitleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
