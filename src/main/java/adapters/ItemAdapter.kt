package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoItemBinding2
import app.ui.binding.listeners.ItemClickListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items

/**
 * Rows of online videos (alrerel_videos_list_item_lay). A row click and a click on its menu icon
 * (yvlil_menu_img) both reach the listener with the clicked view.
 */
class ItemAdapter(private val listener: ItemClickListener<Items>) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * Public so callers can read rows by position, but change it only through setItems, since
     * direct edits never notify the adapter.
     */
    val currentList = ArrayList<Items>()

    /** Replaces the rows when reset is true, otherwise appends them. */
    fun setItems(items: List<Items>, reset: Boolean) {
        if (reset) currentList.clear()
        currentList.addAll(items)
        // Appends carry no range, and a reset can shrink the list, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: VideoItemBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.alrerel_videos_list_item_lay, parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.setItem(item)
        holder.binding.setItemHandler(listener)
        // Set on every bind so a reused holder reports the item now at this position, not an
        // earlier one.
        holder.binding.root.setOnClickListener { listener.onItemClick(it, item) }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = currentList.size

    class ItemViewHolder(val binding: VideoItemBinding2) : RecyclerView.ViewHolder(binding.root)
}
