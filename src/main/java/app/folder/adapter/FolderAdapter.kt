/*
 * Shows folders either as grid cards or as list rows, according to gridMode, which is fixed at
 * construction. onCreateViewHolder inflates one layout per mode. onBindViewHolder branches on the
 * holder class, copies a non-empty folderName into displayName, sets visibility of the subtitle,
 * badge or icon by the ordinal of playlistType, and attaches new click listeners that carry the
 * position, item and listener. Item ids are simply positions.
 */
package app.folder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FolderAlbumPlayListEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import app.folder.ClickListener
import app.folder.FolderMenuClickListener
import model.FolderItem
import app.ui.binding.AlbumItemBinding
import app.ui.binding.AlbumRowBaseBinding
import listener.FolderItemListener

class FolderAdapter(
    mainActivity: MainActivity,
    folders: ArrayList<FolderItem>,
    listener: FolderItemListener,
    gridMode: Boolean,
    playlistType: FolderAlbumPlayListEnum
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = mainActivity

    /**
     * The list is kept as passed, not copied, so later changes to it show only after the caller
     * notifies the adapter.
     */
    val folders: ArrayList<FolderItem> = folders
    val listener: FolderItemListener = listener
    val gridMode: Boolean = gridMode
    val playlistType: FolderAlbumPlayListEnum = playlistType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not used; every holder from one adapter uses the layout picked by gridMode.
        if (gridMode) {
            val binding: AlbumItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.folder_item_grid_row,
                parent,
                false
            )
            return GridViewHolder(binding, playlistType)

        } else {
            val binding: AlbumRowBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.folder_item_list_row,
                parent,
                false
            )
            return ListViewHolder(binding, playlistType)

        }

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        if (holder is GridViewHolder) {
            val folderItem: FolderItem = folders[position]
            val listener1= listener
            // This changes the shared FolderItem itself, so the binding shows folderName whenever
            // it is non-empty.
            if (AppUtils.isStringNotEmpty(folderItem.folderName)) {
                folderItem.displayName = folderItem.folderName
            }
            holder.binding.setFolderItem(folderItem)
            // Both casts assume these containers sit in a RelativeLayout; a null view or other
            // parent type makes the cast throw.
            val layoutParams = holder.binding.leftLayout?.layoutParams as RelativeLayout.LayoutParams
            val layoutParams2 = holder.binding.rightLayout?.layoutParams as RelativeLayout.LayoutParams

            // The branch uses the enum's ordinal, so reordering FolderAlbumPlayListEnum changes
            // which case each value takes. Ordinal 0 shows the second subtitle, 2 shows the badge,
            // and all others hide both.
            when (holder.playlistType.ordinal) {
                0 -> {
                    holder.binding.subtitleView2?.visibility = View.VISIBLE
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                2 -> {
                    holder.binding.badgeView?.visibility = View.VISIBLE
                    holder.binding.subtitleView2?.visibility = View.GONE
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                else -> {
                    holder.binding.badgeView?.visibility = View.GONE
                    holder.binding.subtitleView2?.visibility = View.GONE
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }
            // Listeners are rebuilt on every bind so that a recycled holder reports the position
            // and item it currently shows.
            holder.binding.badgeView?.setOnClickListener(
                FolderGridClickListener(
                    listener1,
                    holder,
                    position,
                    folderItem
                )
            )
            // The card background is reset to transparent on every bind.
            holder.binding.cardView2?.setCardBackgroundColor(holder.binding.root.context.resources.getColor(R.color.transparent))
            holder.binding.actionLayout?.setOnClickListener(
                FolderMenuClickListener(
                    listener1,
                    holder,
                    position,
                    folderItem,
                    1
                )
            )
        } else if (holder is ListViewHolder) {
            val folderItem: FolderItem = folders[position]
            val listener1= listener
            if (AppUtils.isStringNotEmpty(folderItem.folderName)) {
                folderItem.displayName = folderItem.folderName
            }
            holder.binding.setFolderItem(folderItem)
            // This uses the same ordinal mapping as the grid branch, applied to subtitleView and
            // iconView, with no layout rules.
            when (holder.playlistType.ordinal) {
                0 -> holder.binding.subtitleView?.visibility = View.VISIBLE
                2 -> {
                    holder.binding.iconView?.visibility = View.VISIBLE
                    holder.binding.subtitleView?.visibility = View.GONE
                }
                else -> {
                    holder.binding.iconView?.visibility = View.GONE
                    holder.binding.subtitleView?.visibility = View.GONE
                }
            }
            holder.binding.iconView?.setOnClickListener(
                FolderGridClickListener(
                    listener1,
                    holder,
                    position,
                    folderItem
                )
            )
            holder.binding.cardView?.setCardBackgroundColor(holder.binding.root.context.resources.getColor(R.color.transparent))
            // A tap on the whole row goes to ClickListener, while a tap on the icon goes to
            // FolderGridClickListener.
            holder.binding.rowLayout?.setOnClickListener(ClickListener(position, listener1, folderItem))
        }

    }

    override fun getItemCount(): Int {
        return folders.size
    }

    /**
     * Because the id is the position, an item's id changes when items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class GridViewHolder(binding: AlbumItemBinding, playlistType: FolderAlbumPlayListEnum) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Both holder classes declare 0, which matches the default view type, since the
             * adapter does not override getItemViewType.
             */
            const val viewType = 0
        }

        val binding: AlbumItemBinding = binding
        val playlistType: FolderAlbumPlayListEnum = playlistType
    }

    class ListViewHolder(binding: AlbumRowBaseBinding, playlistType: FolderAlbumPlayListEnum) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }
        val binding: AlbumRowBaseBinding = binding
        val playlistType: FolderAlbumPlayListEnum = playlistType

    }
}
