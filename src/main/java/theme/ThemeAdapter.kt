/*
 * Binds each ThemeColor of themeList to a grid_adapter_list_row through data binding and gives
 * each row a PopupClickListener built from 0, the listener and the bound colour.
 */
package theme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.popup.PopupClickListener
import app.popup.ThemeColor
import app.ui.binding.ColorBinding
import callbacks.LanguageSelectionListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme.SelectThemeActivity

/** Grid of theme colours; a tap reports the ThemeColor to the listener. */
class ThemeAdapter(
    val activity: SelectThemeActivity,
    val themeList: ArrayList<ThemeColor>,
    val listener: LanguageSelectionListener
) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    class ThemeViewHolder(val binding: ColorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        /**
         * Rows are inflated against the activity's context rather than the parent's.
         */
        val binding = DataBindingUtil.inflate<ColorBinding>(
            LayoutInflater.from(activity), R.layout.grid_adapter_list_row, parent, false
        )
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val item = themeList[position]
        holder.binding.setColor(item)
        // Binding at once keeps a reused holder from briefly showing its previous colour.
        holder.binding.executePendingBindings()
        // The listener is replaced on every bind, so a recycled row reports the colour it now
        // shows.
        holder.binding.root.setOnClickListener(PopupClickListener(0, listener, item))
    }

    override fun getItemCount(): Int = themeList.size
}
