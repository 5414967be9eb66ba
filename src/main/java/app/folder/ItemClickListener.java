/*
 * Dispatches clicks for two unrelated list types through one View.OnClickListener, choosing the
 * behaviour from the type code given at construction. Codes 0 and 1 treat owner as a
 * SongListAdapter and item as a PlaybackUpdateListener, and forward the clicked view and position
 * to handleItemClick. Any other code treats owner as a BackgroundItemListener and item as a
 * BackgroundViewHolder, and reports the position together with the holder's image view.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;

import app.ui.dispatch.BackgroundPagerAdapter;
import listeners.BackgroundItemListener;
import listeners.PlaybackUpdateListener;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;

    public final Object owner;
    public final Object item;
    public final int position;

    /**
     * Owner and object are untyped, so their real classes must match the variant or the casts in
     * onClick throw ClassCastException when the view is clicked.
     */
    public ItemClickListener(final int position, final int variant, final Object viewOwner, final Object viewObject) {
        type = variant;

        this.owner = viewOwner;
        this.item = viewObject;
        this.position = position;
    }

    @Override
    public final void onClick(final View it) {
        switch (type) {
            // Cases 0 and 1 make the same handleItemClick call with the same arguments.
            case 0: {
                SongListAdapter ownerInstance = (SongListAdapter) this.owner;
                PlaybackUpdateListener listener = (PlaybackUpdateListener) this.item;
                int position = this.position;
                Intrinsics.checkNotNullParameter(ownerInstance, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ownerInstance.handleItemClick(listener, it, position);
                return;
            }
            case 1: {
                SongListAdapter ownerInstance = (SongListAdapter) this.owner;
                PlaybackUpdateListener listener = (PlaybackUpdateListener) this.item;
                int position = this.position;
                int viewType = SongListAdapter.ListViewHolder.viewType;
                Intrinsics.checkNotNullParameter(ownerInstance, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ownerInstance.handleItemClick(listener, it, position);
                return;
            }
            default: {
                BackgroundItemListener itemClickListener = (BackgroundItemListener) this.owner;
                BackgroundPagerAdapter.BackgroundViewHolder holder = (BackgroundPagerAdapter.BackgroundViewHolder) this.item;
                int position = this.position;
                int itemType = BackgroundPagerAdapter.BackgroundViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(itemClickListener, "$itemClickListener");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The listener receives the holder's image view, not the view passed to onClick.
                ImageView addImage = holder.binding.image;
                Intrinsics.checkNotNullExpressionValue(addImage, "binding.image");
                itemClickListener.onItemClick(position, addImage);
                return;
            }
        }
    }
}
