/*
 * Handles a tap in one of two ways, chosen by the integer it was built with. For 0 it dismisses
 * the popup held in the shared reference, stores the opposite of the current shuffle flag in
 * preferences, shows a matching toast and asks the player service to restore shuffle mode. Any
 * other value passes the popup reference, item and fragment to OnlineVideoFragment.removeItem. The
 * constructor fields are untyped and cast differently in each branch, so callers must pair each
 * type value with matching objects.
 */
package app.click

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import kotlin.jvm.internal.Ref

/**
 * popupRef, target and fragment are cast only when clicked, so a wrong combination with type fails
 * then with ClassCastException rather than at construction.
 */
final class ShuffleAndVideoClickListener(
    val popupRef: Ref.ObjectRef<*>,
    val target: Any,
    val fragment: Fragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // type 0 toggles shuffle from the local music popup; any other value handles an online video item
        when (type) {
            0 -> {
                val mIsShuffleModeEnable = target as Ref.BooleanRef
                val localMusicFragment = fragment as LocalMusicFragment
                // The reference may hold null, in which case the safe call skips dismissal.
                val popupWindow = popupRef.element as PopupWindow?
                popupWindow?.dismiss()
                val mainActivity: BaseActivity
                val string: String
                // The stored value is the inverse of the flag: a true flag writes false and picks
                // the off message, a false flag writes true and the on message.
                if (mIsShuffleModeEnable.element) {
                    val context = localMusicFragment.requireContext()
                    // The preferences file is named by the app_name string, and mode 0 is private;
                    // both branches write the same file and key.
                    val sharedPreferences = context.getSharedPreferences(
                        context.getString(R.string.app_name), 0
                    )
                    val edit = sharedPreferences.edit()
                    edit.putBoolean("is_shuffle_mode_enabe", false).apply()
                    mainActivity = localMusicFragment.getMainActivity()
                    string = localMusicFragment.getString(R.string.shuffle_off)
                } else {
                    val context2 = localMusicFragment.requireContext()
                    val sharedPreferences2 = context2.getSharedPreferences(
                        context2.getString(R.string.app_name), 0
                    )
                    val edit2 = sharedPreferences2.edit()
                    edit2.putBoolean("is_shuffle_mode_enabe", true).apply()
                    mainActivity = localMusicFragment.getMainActivity()
                    string = localMusicFragment.getString(R.string.shuffle_on)
                }
                mainActivity.showToast(string)
                // apply() updates the in-memory preferences at once, so reading them here already
                // sees the new value; if the service is null, nothing is restored.
                mainActivity.playerService?.restoreShuffleMode()
            }
            else -> {
                // This cast is unchecked for the generic element type, so a reference holding
                // something other than a PopupWindow is not caught here.
                OnlineVideoFragment.removeItem(
                    popupRef as Ref.ObjectRef<PopupWindow?>,
                    target as Items,
                    fragment as OnlineVideoFragment
                )
            }
        }
    }
}
