/*
 * Handles four popup and dialog clicks selected by action. The two untyped arguments are cast
 * inside each branch, so callers must match the types each branch expects. Action 0 closes a
 * dialog and calls the sleep timer with zero arguments. Action 1 reports a chosen language. Action
 * 2 flips the list/grid preference and refreshes the music fragment. Any other value opens the
 * song sorting dialog.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import app.language.LanguageItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment
import kotlin.jvm.internal.Ref
import callbacks.LanguageSelectionListener

class PopupMenuClickListener(val action: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = (first as Ref.ObjectRef<*>).element as AlertDialog?
                val act = second as BaseActivity
                dialog?.dismiss()
                // Passes 0, 0 and true, unlike the timer value, 1 and false passed by
                // MixedActionClickListener action 0; the call is skipped when playerService is
                // null.
                act.playerService?.startSleepTimer(0, 0, true)
            }
            1 -> {
                val listener = first as LanguageSelectionListener
                val item = second as LanguageItem
                listener.onLanguageSelected(item)
            }
            2 -> {
                val pw = (first as Ref.ObjectRef<*>).element as PopupWindow?
                val frag = second as LocalMusicFragment
                pw?.dismiss()
                val pr = frag.requireContext().getString(R.string.app_name)
                val sharedPreferences = frag.requireContext().getSharedPreferences(pr, Context.MODE_PRIVATE)
                // The flag lives in the preferences file named after the app, and the inverse is
                // written back, so an unset flag (read as false) becomes true.
                val isGrid = sharedPreferences.getBoolean("is_list_as_grid", false)
                val sharedPreferences1 = frag.requireContext().getSharedPreferences(pr, Context.MODE_PRIVATE)
                val editor = sharedPreferences1.edit()
                editor.putBoolean("is_list_as_grid", !isGrid)
                editor.apply()
                // apply() updates the in-memory preferences immediately, so a read of
                // is_list_as_grid during this refresh already sees the new value.
                frag.updateFragment(FragmentUpdateEnum.LIST_GRID, null)
            }
            else -> {
                val ref = (first as Ref.ObjectRef<*>).element as PopupWindow
                val frag = second as LocalVideoFragment
                // The popup is dismissed before the activity is asked to show the sorting dialog.
                ref.dismiss()
                frag.mainActivity.showSongSortingDialog()
            }
        }
    }
}
