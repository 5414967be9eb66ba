/*
 * Opens a folder when its row is clicked, giving the listener the holder's binding root as the
 * view. The type code only picks which of two GridViewHolder classes the stored holder is cast to.
 * Both branches then run the same null checks and call onFolderItemClick with OPEN_FOLDER. All
 * state is set once in the constructor.
 */
package app.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum;

import listener.FolderItemListener;
import model.FolderItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Folder click handler shared by two holder types. Variant 0 expects a
 * FolderAdapter.GridViewHolder, and any other value an app.folder.adapter.FolderAdapter.GridViewHolder. A
 * mismatched holder throws ClassCastException on click.
 */
public final class FolderMenuClickListener implements View.OnClickListener {

    public final int type;

    public final RecyclerView.ViewHolder holder;
    public final FolderItem item;
    public final FolderItemListener folderItemListener;

    /**
     * The position argument is accepted but not stored, so a click reports only the folder item
     * and the holder's root view.
     */
    public FolderMenuClickListener(
            final FolderItemListener folderItemListener,
            final RecyclerView.ViewHolder holder,
            final int position,
            final FolderItem fItem,
            final int variant
    ) {
        type = variant;

        this.folderItemListener = folderItemListener;
        this.holder = holder;
        item = fItem;
    }

    @Override
    public final void onClick(View it) {
        // Every branch reports the same click type, so it is fixed once before the switch.
        final FolderAlbumPlayLIstClickEnum clickType = FolderAlbumPlayLIstClickEnum.OPEN_FOLDER;

        switch (type) {
            case 0: {
                FolderItemListener folderItemListener = this.folderItemListener;
                FolderAdapter.GridViewHolder holder = (FolderAdapter.GridViewHolder) this.holder;
                FolderItem item = this.item;
                // These checks throw before the callback if the listener, holder or item was
                // stored as null.
                Intrinsics.checkNotNullParameter(folderItemListener, "$folderItemListener");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$fItem");
                // The listener receives the root view of the holder's binding, not the view passed
                // to onClick, so it always gets the whole row even when the click came from a
                // child view.
                View root = holder.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                folderItemListener.onFolderItemClick(root, item, clickType);
                return;
            }
            default: {
                FolderItemListener folderItemListener = this.folderItemListener;
                app.folder.adapter.FolderAdapter.GridViewHolder holder = (app.folder.adapter.FolderAdapter.GridViewHolder) this.holder;
                FolderItem item = this.item;
                int viewType = app.folder.adapter.FolderAdapter.GridViewHolder.viewType;
                Intrinsics.checkNotNullParameter(folderItemListener, "$folderItemListener");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$fItem");
                View root = holder.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                folderItemListener.onFolderItemClick(root, item, clickType);
                return;
            }
        }
    }
}
