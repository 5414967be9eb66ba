package app.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum;

import library.FolderListAdapter;
import listener.FolderItemListener;
import model.FolderItem;
import runtime.Intrinsics;

/**
 * Folder click handler shared by two holder types. Variant 0 expects a
 * FolderAdapter.GridViewHolder, and any other value a FolderListAdapter.FolderViewHolder. A
 * mismatched holder throws ClassCastException on click.
 */
public final class FolderMenuClickListener implements View.OnClickListener {

    public final int type;

    public final RecyclerView.ViewHolder holder;
    public final FolderItem item;
    public final FolderItemListener folderItemListener;

    /**
     * position is accepted but not stored.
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
        // Every click, whatever the variant, reports OPEN_FOLDER.
        final FolderAlbumPlayLIstClickEnum clickType = FolderAlbumPlayLIstClickEnum.OPEN_FOLDER;

        switch (type) {
            case 0: {
                FolderItemListener folderItemListener = this.folderItemListener;
                FolderAdapter.GridViewHolder holder = (FolderAdapter.GridViewHolder) this.holder;
                FolderItem item = this.item;
                Intrinsics.f(folderItemListener, "$folderItemListener");
                Intrinsics.f(holder, "this$0");
                Intrinsics.f(item, "$fItem");
                // Passes the holder's root view rather than the clicked view.
                View root = holder.binding.root;
                Intrinsics.e(root, "binding.root");
                folderItemListener.onFolderItemClick(root, item, clickType);
                return;
            }
            default: {
                FolderItemListener folderItemListener = this.folderItemListener;
                FolderListAdapter.FolderViewHolder holder = (FolderListAdapter.FolderViewHolder) this.holder;
                FolderItem item = this.item;
                int viewType = FolderListAdapter.FolderViewHolder.viewType;
                Intrinsics.f(folderItemListener, "$folderItemListener");
                Intrinsics.f(holder, "this$0");
                Intrinsics.f(item, "$fItem");
                // Passes the holder's root view rather than the clicked view.
                View root = holder.binding.root;
                Intrinsics.e(root, "binding.root");
                folderItemListener.onFolderItemClick(root, item, clickType);
                return;
            }
        }
    }
}
