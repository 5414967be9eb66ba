package app.ui.dispatch;

import android.view.View;
import android.widget.RelativeLayout;

import app.folder.SongListAdapter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum;

import listeners.BackgroundItemListener;
import listener.FolderItemListener;
import listeners.PlaybackUpdateListener;

import model.FolderItem;


/**
 * Click listener shared by several lists. {@code kind} selects the branch to run,
 * {@code listener}, {@code item} and {@code position} are the values that branch works on.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Each kind fixes the types of listener and item: 0 takes a BackgroundItemListener and a
     * BackgroundViewHolder, 1 a SongListAdapter and a PlaybackUpdateListener, 2 a
     * FolderItemListener and a FolderItem, and any other value a SongListAdapter and a
     * PlaybackUpdateListener.
     */
    public final int kind;
    public final Object listener;
    public final Object item;
    public final int position;

    /**
     * The parameter order differs from the field order: position comes first and kind second.
     */
    public ItemClickListener(int position, int kind, Object listener, Object item) {
        this.kind = kind;
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BackgroundItemListener itemClickListener = (BackgroundItemListener) listener;
                BackgroundPagerAdapter.BackgroundViewHolder holder = (BackgroundPagerAdapter.BackgroundViewHolder) item;
                // The click passes the page's root layout, not the clicked view, to the listener.
                RelativeLayout slMainLay = holder.binding.slideLayout;
                itemClickListener.onItemClick(position, slMainLay);
                break;
            }
            case 1: {
                SongListAdapter adapter = (SongListAdapter) listener;
                PlaybackUpdateListener playbackUpdateListener = (PlaybackUpdateListener) item;
                adapter.handleItemClick(playbackUpdateListener, view, position);
                break;
            }
            case 2: {
                FolderItemListener folderItemListener = (FolderItemListener) listener;
                FolderItem folderItem = (FolderItem) item;
                // A folder click always asks to open the folder; no other click action is sent
                // from here.
                folderItemListener.onFolderItemClick(view, folderItem, FolderAlbumPlayLIstClickEnum.OPEN_FOLDER);
                break;
            }
            default: {
                SongListAdapter adapter = (SongListAdapter) listener;
                PlaybackUpdateListener playbackUpdateListener = (PlaybackUpdateListener) item;
                adapter.handleItemClick(playbackUpdateListener, view, position);
                break;
            }
        }
    }

    /**
     * A shortcut for folder rows that always sets kind 2.
     */
    public ItemClickListener(int position, FolderItemListener folderItemListener, FolderItem folderItem) {
        this.kind = 2;
        this.listener = folderItemListener;
        this.position = position;
        this.item = folderItem;
    }
}
