package app.folder

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import model.FolderItem
import app.ui.binding.VideoCardBinding
import app.ui.binding.VideoFolderItemBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum
import java.util.ArrayList

/**
 * Binds folders as grid cards or list rows; isGrid is fixed per adapter, so switching layout needs
 * a new adapter.
 */
class FolderAdapter(
    val context: Context,
    val folderList: ArrayList<FolderItem>,
    val folderItemListener: ItemClickListener,
    val isGrid: Boolean,
    ) : RecyclerView.Adapter<RecyclerView.z>() {
    val playListType: FolderAlbumPlayListEnum = FolderAlbumPlayListEnum.FOLDER_ENUM


    override fun i(holder: RecyclerView.z, position: Int) {
        if (holder is GridViewHolder) {
            val folderItem: FolderItem = folderList[position]
            val clickListener = folderItemListener
            holder.binding.setItem(folderItem)

            // Clears the card colour on every bind because the holder may be recycled; a null
            // resource lookup throws on the !!.
            holder.binding.cardView.setCardBackgroundColor(holder.binding.c.context?.getResources()?.getColor(
                R.color.transparent)!!)

            // Grid cards attach the click to the container, list rows to contentLayout; both
            // receive position, which is captured at bind time and can be stale after moves until
            // the next rebind.
            holder.binding.container.setOnClickListener(FolderMenuClickListener(
                clickListener,
                holder,
                position,
                folderItem,
                0))



        } else if (holder is ListViewHolder) {
            val folderItem: FolderItem = folderList[position]
            val clickListener = folderItemListener
            holder.binding.setItem(folderItem)

            holder.binding.cardView?.setCardBackgroundColor(holder.binding.c?.context?.getResources()?.getColor(
                R.color.transparent)!!)

            holder.binding.contentLayout.setOnClickListener(FolderItemClickListener(
                position,
                clickListener,
                folderItem,
            ))


        }
    }

    /**
     * viewType is ignored; the holder type comes only from isGrid, so every row in one adapter has
     * the same layout.
     */
    override fun j(parent: RecyclerView, viewType: Int): RecyclerView.z {
        return if (isGrid) {
            GridViewHolder(
                VideoCardBinding.inflate(LayoutInflater.from(context), parent, false), playListType)
        } else {
            ListViewHolder(
                VideoFolderItemBinding.inflate(LayoutInflater.from(context), parent, false), playListType)
        }
    }

    override fun c(): Int {
        return folderList.size
    }

    /**
     * Ids equal positions, so an item's id changes whenever the list is reordered or items are
     * inserted.
     */
    override fun d(position: Int): Long {
        return position.toLong()
    }


    class GridViewHolder(val binding: VideoCardBinding, folderAlbumPlayListEnum: FolderAlbumPlayListEnum) : RecyclerView.z(binding.c)
    class ListViewHolder(val binding: VideoFolderItemBinding, folderAlbumPlayListEnum: FolderAlbumPlayListEnum) : RecyclerView.z(binding.c)

}
