/*
 * Routes a click to one of six screen-specific behaviours picked by action. The single target
 * argument is cast to whatever that branch needs, so a mismatched target throws
 * ClassCastException. The branches reveal a playlist name field, refresh the cutter state, cycle
 * the video resize mode, reload the video folder list and clear its search, toggle reel playback,
 * or clear a search bar.
 */
package app.listeners

import prefs.PreferenceStore
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video.LocalVideoFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.reels.ReelsVideoFragment
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.ui.binding.AddToPlaylistLayoutBinding
import search.SearchBarHolder
import kotlin.jvm.internal.Ref

class MultiActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A null binding in the reference makes this branch do nothing.
                val bind = (target as Ref.ObjectRef<*>).element as AddToPlaylistLayoutBinding?
                bind?.addNameLayout?.visibility = View.VISIBLE
                bind?.addToPlaylistButton?.visibility = View.GONE
            }
            1 -> {
                val act = target as Mp3CutterActivity
                act.refreshState(act.currentState)
            }
            2 -> {
                val act = target as VideoPlayerActivity
                // The stored resize_modes value, defaulting to 0, is one step in a five-step
                // cycle. Each click stores the next step, applies the matching player resize mode
                // and swaps the exo_ratio icon. For example, a stored 2 sets FILL and stores 3,
                // and a stored 4 wraps round to FIT and stores 0.
                val count = PreferenceStore.getInt(0, act, "resize_modes")
                // A stored value outside 0 to 4 matches no branch, so the click changes nothing
                // and the cycle stays where it is.
                when (count) {
                    0 -> { PreferenceStore.putInt(1, act, "resize_modes"); act.binding?.playerView?.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH; val button = act.findViewById<AppCompatImageButton>(R.id.exo_ratio); button.setImageDrawable(AppCompatResources.getDrawable(button.context, R.drawable.ic_action_landscape)) }
                    1 -> { PreferenceStore.putInt(2, act, "resize_modes"); act.binding?.playerView?.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT; val button = act.findViewById<AppCompatImageButton>(R.id.exo_ratio); button.setImageDrawable(AppCompatResources.getDrawable(button.context, R.drawable.ic_action_fullscreen)) }
                    2 -> { PreferenceStore.putInt(3, act, "resize_modes"); act.binding?.playerView?.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FILL; val button = act.findViewById<AppCompatImageButton>(R.id.exo_ratio); button.setImageDrawable(AppCompatResources.getDrawable(button.context, R.drawable.ic_action_zoom)) }
                    3 -> { PreferenceStore.putInt(4, act, "resize_modes"); act.binding?.playerView?.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_ZOOM; val button = act.findViewById<AppCompatImageButton>(R.id.exo_ratio); button.setImageDrawable(AppCompatResources.getDrawable(button.context, R.drawable.ic_action_crop)) }
                    4 -> { PreferenceStore.putInt(0, act, "resize_modes"); act.binding?.playerView?.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FIT; val button = act.findViewById<AppCompatImageButton>(R.id.exo_ratio); button.setImageDrawable(AppCompatResources.getDrawable(button.context, R.drawable.ic_action_portrait)) }
                }
            }
            3 -> {
                val fr = target as LocalVideoFragment
                // Reloads the folders and rebuilds the options menu, then collapses the search
                // item and empties its query without submitting it.
                fr.getFolders()
                fr.mainActivity.invalidateOptionsMenu()
                fr.searchMenuItem?.collapseActionView()
                fr.searchView?.setQuery("", false)
            }
            4 -> {
                val fr = target as ReelsVideoFragment
                // prepared acts as the playing flag here: each click flips it together with
                // playWhenReady, and the cover image is visible only while playback is paused.
                if (fr.prepared) {
                    fr.player.playWhenReady = false
                    fr.prepared = false
                    fr.binding?.coverImage?.visibility = View.VISIBLE
                } else {
                    fr.player.playWhenReady = true
                    fr.prepared = true
                    fr.binding?.coverImage?.visibility = View.GONE
                }
            }
            else -> {
                val holder = target as SearchBarHolder
                val txt = holder.editText
                // The text is cleared and the holder reset only when the holder has an edit text;
                // otherwise the click is ignored.
                if (txt != null) { txt.text?.clear(); holder.reset() }
            }
        }
    }
}
