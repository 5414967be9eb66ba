/*
 * Runs one of three click behaviours chosen by action. The three constructor arguments are untyped
 * and cast inside each branch, so callers must pass exactly the types that branch expects or the
 * cast throws ClassCastException. Action 0 closes a dialog and starts the sleep timer. Action 1
 * reports a playlist row's position. Any other value closes a popup and flips the stored shuffle
 * flag.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.PopupWindow
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment
import playlist.PlaylistHost
import kotlin.jvm.internal.Ref
import model.ThumbnailInfo
import android.content.Context

class MixedActionClickListener(val first: Any, val second: Any, val third: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = (first as Ref.ObjectRef<*>).element as AlertDialog?
                val act = second as BaseActivity
                // The timer value is read from the IntRef at click time, so whatever was stored
                // there last is used; the service call is skipped when playerService is null.
                val timer = third as Ref.IntRef
                dialog?.dismiss()
                act.playerService?.startSleepTimer(timer.element, 1, false)
            }
            1 -> {
                val editHolder = first as PlaylistHost
                val holder = second as PlaylistHost.PlaylistViewHolder
                val item = third as ThumbnailInfo
                // find adapter position via holder
                val pos = holder.bindingAdapterPosition
                editHolder.listener.onItemSelected(pos)
            }
            else -> {
                val popupWindow = (first as Ref.ObjectRef<*>).element as PopupWindow
                val isShuffleMode = second as Ref.BooleanRef
                val frag = third as LocalVideoFragment
                popupWindow.dismiss()
                // The stored flag is written as the inverse of the BooleanRef's value and the
                // matching toast is shown, but the ref itself is not updated here.
                if (isShuffleMode.element) {
                    val pr = frag.requireContext()
                    pr.getSharedPreferences(pr.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("is_shuffle_mode_enabe", false).apply()
                    frag.mainActivity.showToast(frag.getString(R.string.shuffle_off))
                } else {
                    val pr = frag.requireContext()
                    pr.getSharedPreferences(pr.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("is_shuffle_mode_enabe", true).apply()
                    frag.mainActivity.showToast(frag.getString(R.string.shuffle_on))
                }
            }
        }
    }
}
