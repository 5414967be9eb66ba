/*
 * Handles clicks by switching on action, with arg1 and arg2 cast per action. Action 0 passes a
 * ThemeColor to a LanguageSelectionListener and does not touch any popup. Action 1 dismisses the
 * popup and opens VideosActivity's sorting dialog. Any other value dismisses the popup, flips
 * "is_list_as_grid" and asks the LocalVideoFragment to redraw with LIST_GRID. That key and
 * preferences file are the same ones FolderMenuClickListener2 toggles for VideosActivity, so both
 * listeners flip one shared value.
 */
package app.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import callbacks.LanguageSelectionListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment
import kotlin.jvm.internal.Ref

class PopupClickListener(
    val action: Int,
    val arg1: Any,
    val arg2: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val onItemClickListener = arg1 as LanguageSelectionListener
                val themeColor = arg2 as ThemeColor
                onItemClickListener.onLanguageSelected(themeColor)
            }
            1 -> {
                val popup = arg1 as Ref.ObjectRef<PopupWindow>
                val activity = arg2 as VideosActivity
                
                popup.element!!.dismiss()
                activity.showSongSortingDialog()
            }
            else -> {
                val popup = arg1 as Ref.ObjectRef<PopupWindow>
                val fragment = arg2 as LocalVideoFragment
                
                popup.element!!.dismiss()
                // requireContext throws IllegalStateException if the fragment is not attached.
                // Both calls return the same context, so the read and the write use the same file.
                val context = fragment.requireContext()
                val prefsContext = fragment.requireContext()
                // The stored flag is inverted, so false becomes true.
                val isListInGrid = prefsContext.getSharedPreferences(prefsContext.getString(
                    R.string.app_name), Context.MODE_PRIVATE).getBoolean("is_list_as_grid", false)
                val editor = context.getSharedPreferences(context.getString(
                    R.string.app_name), Context.MODE_PRIVATE).edit()
                editor.putBoolean("is_list_as_grid", !isListInGrid).apply()
                // Runs after apply(), so updateFragment sees the new flag; the second argument is
                // passed as null.
                fragment.updateFragment(FragmentUpdateEnum.LIST_GRID, null)
            }
        }
    }
}
