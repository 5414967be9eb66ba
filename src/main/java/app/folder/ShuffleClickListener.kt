/*
 * Dismisses the popup, stores the opposite of shuffleOn under "is_shuffle_mode_enabe" and shows a
 * toast naming the new state.
 */
package app.folder

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideosActivity
import kotlin.jvm.internal.Ref

class ShuffleClickListener(
    val popup: Ref.ObjectRef<PopupWindow>,
    val shuffleOn: Ref.BooleanRef,
    val activity: VideosActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.element!!.dismiss()
        // For example, shuffleOn true writes false and shows the shuffle_off text. Only the stored
        // preference changes; shuffleOn.element keeps its value.
        val s: String = if (shuffleOn.element) {
            val editor = activity.getSharedPreferences(activity.getString(
                R.string.app_name), Context.MODE_PRIVATE).edit()
            editor.putBoolean("is_shuffle_mode_enabe", false).apply()
            activity.getString(R.string.shuffle_off)
        }else{
            val editor = activity.getSharedPreferences(activity.getString(
                R.string.app_name), Context.MODE_PRIVATE).edit()
            editor.putBoolean("is_shuffle_mode_enabe", true).apply()
            activity.getString(R.string.shuffle_on)
        }
        activity.showToast(s)
    }
}
