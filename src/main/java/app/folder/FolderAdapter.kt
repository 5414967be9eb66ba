/*
 * Shows a list of FolderItem entries in a RecyclerView, using one of two row layouts for every
 * row, chosen by isGrid. onCreateViewHolder inflates either the card binding or the folder-row
 * binding. onBindViewHolder checks which holder type it received, sets the item on the binding,
 * makes the card background transparent and attaches a click listener built from the shared
 * FolderItemListener, the position and the item. The adapter reads folderList directly, so a
 * caller that changes the list must notify the adapter.
 */
package app.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.FolderItemListener
import model.FolderItem
import app.ui.binding.VideoCardBinding
import app.ui.binding.VideoFolderItemBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum
import java.util.ArrayList

class FolderAdapter(
    val context: Context,
    val folderList: ArrayList<FolderItem>,
    val folderItemListener: FolderItemListener,
    val isGrid: Boolean,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Always FOLDER_ENUM. It is handed to each holder's constructor, but the holders do not keep
     * it.
     */
    val playListType: FolderAlbumPlayListEnum = FolderAlbumPlayListEnum.FOLDER_ENUM


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GridViewHolder) {
            val folderItem: FolderItem = folderList[position]
            val clickListener = folderItemListener
            holder.binding.setItem(folderItem)

            // The card background is set to the transparent color on every bind.
            holder.binding.cardView.setCardBackgroundColor(holder.binding.root.context?.getResources()?.getColor(
                R.color.transparent)!!)

            // Grid rows put the listener on the container and also pass the holder and a trailing
            // 0.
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

            holder.binding.cardView?.setCardBackgroundColor(holder.binding.root?.context?.getResources()?.getColor(
                R.color.transparent)!!)

            // List rows put the listener on contentLayout and pass only the position, listener and
            // item.
            holder.binding.contentLayout.setOnClickListener(ClickListener(
                position,
                clickListener,
                folderItem,
            ))


        }
    }

    /**
     * viewType is ignored. Because isGrid is a val, switching between grid and list needs a new
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isGrid) {
            GridViewHolder(
                VideoCardBinding.inflate(LayoutInflater.from(context), parent, false), playListType)
        } else {
            ListViewHolder(
                VideoFolderItemBinding.inflate(LayoutInflater.from(context), parent, false), playListType)
        }
    }

    override fun getItemCount(): Int {
        return folderList.size
    }

    /**
     * The id is just the position, for example 3 becomes 3L, so an item that moves to another
     * position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * The enum is a plain constructor parameter, not a property, so neither holder stores it.
     */
    class GridViewHolder(val binding: VideoCardBinding, folderAlbumPlayListEnum: FolderAlbumPlayListEnum) : RecyclerView.ViewHolder(binding.root)
    class ListViewHolder(val binding: VideoFolderItemBinding, folderAlbumPlayListEnum: FolderAlbumPlayListEnum) : RecyclerView.ViewHolder(binding.root)

}
