/*
 * Handles clicks by switching on action, with arg1 and arg2 cast to whatever that action expects;
 * a wrong type throws ClassCastException when the click happens. Action 0 dismisses a popup held
 * in a Ref, flips the stored "is_list_as_grid" flag and refreshes VideosActivity. Action 1
 * dismisses the popup and opens the song sorting dialog through the fragment's main activity. Any
 * other value forwards the click to the ClickHost's item listener, with arg2 as the item.
 */
package app.folder

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.adapters.ClickHost
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment
import kotlin.jvm.internal.Ref

class FolderMenuClickListener2(
    val action: Int,
    val arg1: Any,
    val arg2: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val popup = arg1 as Ref.ObjectRef<PopupWindow>
                val activity = arg2 as VideosActivity
                
                // Action 0 needs popup.element to be set, while action 1 below allows it to be
                // null.
                popup.element!!.dismiss()
                // The flag is read fresh on each click and written back inverted, so a stored
                // false becomes true.
                val isListInGrid = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("is_list_as_grid", false)
                val editor = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                editor.putBoolean("is_list_as_grid", !isListInGrid).apply()
                // apply() updates the in-memory preferences at once, so this refresh already sees
                // the new value.
                activity.refreshContent(FragmentUpdateEnum.LIST_GRID)
            }
            1 -> {
                val popup = arg1 as Ref.ObjectRef<PopupWindow>
                val fragment = arg2 as LocalMusicFragment
                
                popup.element?.dismiss()
                fragment.getMainActivity().showSongSortingDialog()
            }
            else -> {
                val host = arg1 as ClickHost
                val item = arg2
                
                // Nothing happens if itemClickListener is null; a null view throws here.
                host.itemClickListener?.onItemClick(v!!, item)
            }
        }
    }
}
