package listener;

import android.view.View;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum;

import model.FolderItem;

/** Told when a folder (or album, playlist) row is tapped. */
public interface FolderItemListener {
    /**
     * item is the bound row's FolderItem, whose fields may all be null.
     */
    void onFolderItemClick(View view, FolderItem item, FolderAlbumPlayLIstClickEnum clickType);
}
