package app.folder.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayLIstClickEnum
import listener.FolderItemListener
import model.FolderItem

/**
 * The delete icon of a playlist row (grid or list): asks the listener to delete that playlist.
 */
class FolderGridClickListener(
    val listener: FolderItemListener,
    val holder: RecyclerView.ViewHolder,
    val position: Int,
    val item: FolderItem
) : View.OnClickListener {
    /**
     * Every click reports DELETE_PLAY_LIST with the item captured when this listener was built.
     */
    override fun onClick(v: View) {
        listener.onFolderItemClick(v, item, FolderAlbumPlayLIstClickEnum.DELETE_PLAY_LIST)
    }
}
