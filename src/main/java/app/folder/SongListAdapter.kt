/*
 * Shows songs in a RecyclerView as grid or list rows, brings the rows up to date with each new
 * song list by diffing, and maps taps back to positions in the full list. updateSongs stores the
 * context, listener, mode and adapter type that onCreateViewHolder and onBindViewHolder read
 * later; until it has set a list, the item count is zero and no rows are built. SongFilter may
 * replace displayedSongs with a subset, while handleItemClick and findPositionByUri search
 * originalSongs by song URI.
 */
package app.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MusicItemBaseBinding
import app.ui.binding.SongItemBinding2
import androidx.databinding.DataBindingUtil
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import listeners.PlaybackUpdateListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.TypeAdapterEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils

/**
 * Holds two lists: originalSongs is the full set used for click lookup, displayedSongs
 * is what rows bind to and diff against and may be a filtered subset.
 */
class SongListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var originalSongs: List<MusicItem>? = null
    var displayedSongs: List<MusicItem>? = null
    private var context: Context? = null
    var songItemListener: PlaybackUpdateListener? = null
    /**
     * Null until updateSongs runs, and compared with true, so a missing value means list mode.
     */
    private var gridMode: Boolean? = null
    private var adapterType: TypeAdapterEnum? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so switching gridMode makes RecyclerView build
        // holders of the other layout.
        if(viewType == GridViewHolder.viewType){
            return GridViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.song_item_grid_row, parent, false),adapterType)
        } else {
            return ListViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.song_item_list_row, parent, false),adapterType)
        }

    }

    fun updateSongs(context: Context?,newSongsList: List<MusicItem>,songItemListener: PlaybackUpdateListener,gridMode: Boolean, tae: TypeAdapterEnum?){
        this.context = context
        this.songItemListener = songItemListener
        this.gridMode = gridMode
        this.adapterType = tae
        // On first load there is no old list to diff against, so the list is taken without a diff.
        if (originalSongs == null) {
            originalSongs = newSongsList
            // A copy, so a caller that re-sorts its list in place is still diffed against the rows.
            displayedSongs = ArrayList(newSongsList)
            // first load: item 0 is notified with the list size as payload
            notifyItemChanged(0, newSongsList.size)
        } else {
            val newSongs = newSongsList as ArrayList<MusicItem>
           // Item identity and content are both judged only by the title field.
           val diffCallback =  object : DiffUtil.Callback() {
            override fun getNewListSize(): Int {
                return newSongs.size
            }

            override fun getOldListSize(): Int {
                return displayedSongs!!.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return displayedSongs!![oldItemPosition].title === newSongs[newItemPosition].title
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return displayedSongs!![oldItemPosition].title === newSongs[newItemPosition].title
            }
            }
            // The diff must be computed before displayedSongs is replaced, since the callback reads
            // the old list through that field.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
            originalSongs = newSongsList
            displayedSongs = ArrayList(newSongsList)
           // AdapterListUpdateCallback turns the computed inserts, removals, moves and changes
           // into notifyItem calls on this adapter.
           diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))

        }
    }

    /**
     * adapterType is fixed when the holder is created, so a later adapter type reaches only newly
     * created holders.
     */
    class ListViewHolder(val binding: MusicItemBaseBinding, adapterType: TypeAdapterEnum?) : RecyclerView.ViewHolder(binding.root) {
        val adapterType = adapterType
        companion object {
            /**
             * Matched against getItemViewType in onCreateViewHolder; grid rows use 1.
             */
            const val viewType = 0
        }
    }
    class GridViewHolder(val binding: SongItemBinding2,adapterType: TypeAdapterEnum?) : RecyclerView.ViewHolder(binding.root) {
        val adapterType = adapterType
        companion object {
            const val viewType = 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose type does not match the current mode is left unbound.
        if (gridMode == true) {
            if(holder is GridViewHolder) {
                val video = displayedSongs?.get(position)
                holder.binding.setMusicItem(video)
                // The overflow control is shown only for the video adapter type and hidden for
                // every other type, including null.
                if(holder.adapterType ==  TypeAdapterEnum.VIDEO_ADAPTER){
                    holder.binding.menuIcon?.visibility = View.VISIBLE
                } else {
                    holder.binding.menuIcon?.visibility = View.GONE
                }
                // The position is read when the row is tapped, so a row moved without a rebind
                // still plays its own song.
                holder.binding.rowLayout.setOnClickListener { ClickListener(this,songItemListener,holder.layoutPosition,1).onClick(it) }
                holder.binding.settingsIcon.setOnClickListener { ClickListener(this,songItemListener,holder.layoutPosition,1).onClick(it) }
            }
        } else {
            if(holder is ListViewHolder) {
                val song = displayedSongs?.get(position)
                holder.binding.setMusicItem(song)
                if(holder.adapterType ==  TypeAdapterEnum.VIDEO_ADAPTER){
                    holder.binding.moreButton?.visibility = View.VISIBLE
                } else {
                    holder.binding.moreButton?.visibility = View.GONE
                }

                holder.binding.rootLayout.setOnClickListener { ClickListener(this,songItemListener,holder.layoutPosition,1).onClick(it) }
                holder.binding.menuIcon.setOnClickListener { ClickListener(this,songItemListener,holder.layoutPosition,1).onClick(it) }
            }
        }

    }


    override fun getItemCount(): Int {
        return displayedSongs?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (gridMode == true) GridViewHolder.viewType else ListViewHolder.viewType
    }

    /**
     * The id equals the row position, so it names a slot and not a particular song.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Turns a position in the displayed list into the song's index in the full list by matching
     * songUri, so a tap works the same when filtered. For example, if a filter shows the songs at
     * full-list indices 4 and 9, tapping row 1 calls onSongItemClick with index 9 and the full
     * list. A position out of range, null lists or no URI match give no call; the first match
     * wins.
     */
    fun handleItemClick(listener: PlaybackUpdateListener?, view: View, position: Int) {
        if(displayedSongs != null && position < displayedSongs!!.size){
            displayedSongs?.get(position) ?.let { currentItem ->
                originalSongs?.let { dat ->
                    for (i in dat.indices){
                        if (dat[i]?.songUri.equals(currentItem.songUri)){
                            AppUtils.logDebug("Click item is in adpter is "," title is ${dat[i]?.title} and uri is ${dat[i]?.songUri}")
                            listener?.onSongItemClick(view,i, originalSongs!! as ArrayList<MusicItem>)
                            break
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the index of the first song in the full list with an equal URI; a null URI, a null
     * list or no match returns null.
     */
    fun findPositionByUri(uri:String?): Int? {
        uri?.let {
            this.originalSongs?.let { dat ->
                for (i in dat.indices){
                    if (uri == dat[i].songUri ){
                        return i
                    }
                }
            }
        }

        return null
    }
}
