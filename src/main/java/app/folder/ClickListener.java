/*
 * Routes a row click to one of two handlers chosen by the type code fixed at construction. The
 * folder constructor always sets code 0, so those clicks open the folder through the folder
 * listener. The adapter constructor stores its variant as given. Codes 1 and above pass the stored
 * listener, the clicked view and the stored position to SongListAdapter.handleItemClick. All
 * fields are final, so each instance is bound to one row position for its lifetime.
 */
package app.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum;

import listener.FolderItemListener;
import listeners.PlaybackUpdateListener;
import model.FolderItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * owner and item hold different types per variant. Variant 0 expects a folder listener and a
 * FolderItem. Any other value expects a SongListAdapter and a playback listener.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the folder path, and every other value takes the
     * song-list path, which behaves the same for 1 and for the default.
     */
    public final int type;

    /**
     * Typed as Object so the same field can hold either the folder listener or the adapter.
     * onClick casts it back by type, so an object of the wrong class fails with ClassCastException
     * at click time.
     */
    public final Object owner;
    public final Object item;
    /**
     * Row index captured when the listener is made; the folder path never reads it.
     */
    public final int position;

    /**
     * Any non-zero variant needs a SongListAdapter.
     */
    public ClickListener(final RecyclerView.Adapter adapter, final PlaybackUpdateListener listener, final int position, final int variant) {
        type = variant;

        this.owner = adapter;
        this.item = listener;
        this.position = position;
    }

    /**
     * Used for folder rows; the type is forced to 0 so it always matches the listener and
     * FolderItem stored here.
     */
    public ClickListener(final int position, final FolderItemListener folderItemListener, final FolderItem item) {
        type = 0;

        this.owner = folderItemListener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(final View it) {
        switch (type) {
            case 0: {
                FolderItemListener owner = (FolderItemListener) this.owner;
                FolderItem item = (FolderItem) this.item;
                // These checks throw before the callback runs if the stored listener or item is
                // null.
                Intrinsics.checkNotNullParameter(owner, "$folderItemListener");
                Intrinsics.checkNotNullParameter(item, "$fItem");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                owner.onFolderItemClick(it, item, FolderAlbumPlayLIstClickEnum.OPEN_FOLDER);
                return;
            }
            case 1: {
                SongListAdapter owner = (SongListAdapter) this.owner;
                PlaybackUpdateListener listener = (PlaybackUpdateListener) this.item;
                int position = this.position;
                int viewType = SongListAdapter.GridViewHolder.viewType;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The adapter decides what the click does from the listener, the view and the
                // position; case 1 and the default pass identical arguments.
                owner.handleItemClick(listener, it, position);
                return;
            }
            default: {
                SongListAdapter owner = (SongListAdapter) this.owner;
                PlaybackUpdateListener listener = (PlaybackUpdateListener) this.item;
                int position = this.position;
                int viewType = SongListAdapter.ListViewHolder.viewType;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                owner.handleItemClick(listener, it, position);
                return;
            }
        }
    }
}
