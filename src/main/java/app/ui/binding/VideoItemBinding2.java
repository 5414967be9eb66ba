/*
 * Binds one video item row and routes its clicks. There are two variables: the Items data (id 6,
 * dirty bit 1) and the ItemClickListener handler (id 1, bit 2); bit 4 means invalidate-all.
 * executeBindings walks the item's snippet, content details, thumbnails and statistics with null
 * checks at each level and writes the results into the row's views. The click listener is attached
 * once and forwards each click to whichever handler is set at that moment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scroll.ViewBindingAdapter;
import app.ui.binding.adapters.TextBindingAdapter;
import app.ui.binding.listeners.ItemClickListener;
import app.ui.binding.listeners.VideoClickListener;

import com.bumptech.glide.Glide;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.ContentDetails;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Snippet;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Statistics;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.ThumbSizes;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Thumbnails;

public final class VideoItemBinding2 extends VideoItemBinding implements VideoClickListener.VideoClickCallback {
    public long dirtyFlags = -1L;
    /**
     * Created with this binding as its callback, so clicks land in onVideoClick.
     */
    public final VideoClickListener clickListener;

    public VideoItemBinding2(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 7, null, null));
    }

    private VideoItemBinding2(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        // Slot 0 is the CardView root; slots 1 to 6 are the tagged child views, passed in the
        // order the base constructor expects.
        super(dataBinderComponent, view, (TextView) bindings[4], (TextView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[5]);
        ((CardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.iconImage.setTag(null);
        this.durationText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(view);
        // The listener is created before invalidateAll so it is ready for the first pass that
        // attaches it.
        this.clickListener = new VideoClickListener(this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
        // Setting the item marks bit 1, notifies id 6 and schedules a rebind. A value of the wrong
        // type fails the cast with ClassCastException.
        if (6 == i) {
            this.mItem = (Items) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        } else if (1 == i) {
            this.mItemHandler = (ItemClickListener) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setItem(Items item) {
        // Both typed setters go through setVariable, so the flag, notification and rebind steps
        // live in one place.
        setVariable(6, item);
    }

    @Override
    public final void setItemHandler(ItemClickListener itemHandler) {
        setVariable(1, itemHandler);
    }

    // The row's click listener reports here; the handler gets the clicked view and this row's item.
    @Override
    public final void onVideoClick(View view) {
        // Because the field is read at click time, a handler set after binding is used without a
        // rebind. With no handler, the click is ignored.
        ItemClickListener handler = this.mItemHandler;
        if (handler != null) {
            handler.onItemClick(view, this.mItem);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Items items = this.mItem;
        // Mask 5 covers the item bit and the invalidate-all bit, so a handler change alone (bit 2)
        // gives 0 and skips every view update. Example: on the first pass the flags are 4, and 4 &
        // 5 = 4, so the row binds even with no item.
        long itemDirty = 5L & j;
        String channelTitle;
        String title;
        String durationStr;
        String url;
        // Any level can be null; a null anywhere leaves the strings that depend on it null instead
        // of throwing.
        if (itemDirty != 0) {
            Snippet snippet;
            ContentDetails contentDetails;
            if (items != null) {
                snippet = items.getSnippet();
                contentDetails = items.getContentDetails();
            } else {
                snippet = null;
                contentDetails = null;
            }
            Thumbnails thumbnails;
            if (snippet != null) {
                channelTitle = snippet.getChannelTitle();
                thumbnails = snippet.getThumbnails();
                title = snippet.getTitle();
            } else {
                title = null;
                channelTitle = null;
                thumbnails = null;
            }
            durationStr = contentDetails != null ? contentDetails.getDuration() : null;
            ThumbSizes size = thumbnails != null ? thumbnails.getMediumSize() : null;
            url = size != null ? size.getUrl() : null;
        } else {
            title = null;
            durationStr = null;
            channelTitle = null;
            url = null;
        }
        if (itemDirty != 0) {
            // The channel title goes to titleText, the content duration string to subtitleText,
            // and the snippet title to durationText.
            TextBindingAdapter.setText(this.titleText, channelTitle);
            ViewBindingAdapter.setDurationText(this.subtitleText, durationStr);
            // Type 108 shows the view (0 is VISIBLE), anything else (or no item) hides it (8 is
            // GONE).
            this.thumbnailImage.setVisibility(items != null && items.getItemType() == 108 ? 0 : 8);
            ImageView videoPlaylistImage = this.iconImage;
            // Glide loads the medium thumbnail URL, but only when iconImage exists.
            if (videoPlaylistImage != null) {
                Glide.with(videoPlaylistImage.getContext()).load(url).into(videoPlaylistImage);
            }
            TextBindingAdapter.setText(this.durationText, title);
            // View count and publish date are read again from the item with their own null checks
            // and formatted together into infoText.
            Statistics statistics = items != null ? items.getStatistics() : null;
            Long viewCount = statistics != null ? Long.valueOf(statistics.getViewCount()) : null;
            Snippet snippet = items != null ? items.getSnippet() : null;
            ViewBindingAdapter.bindCountAndDate(this.infoText, viewCount, snippet != null ? snippet.getPublishedAt() : null);
        }
        // The click listener is attached only on invalidate-all passes, so it is set on the first
        // bind and not on every item change.
        if ((j & 4) != 0) {
            this.thumbnailImage.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
