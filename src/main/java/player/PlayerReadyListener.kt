/*
 * Both callbacks set the activity's isFullscreen flag and swap which of the inline player view and
 * the full-screen container is visible; entering adds the library's full-screen view to the
 * container.
 */
package player

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.AlreRelPlayerActivity

/** Moves the player's full-screen view into the activity's full-screen container and back. */
class PlayerReadyListener(private val activity: AlreRelPlayerActivity) : FullscreenListener {

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        activity.isFullscreen = true
        activity.playerView?.visibility = View.GONE
        activity.fullscreenContainer?.visibility = View.VISIBLE
        activity.fullscreenContainer?.addView(fullscreenView)
    }

    override fun onExitFullscreen() {
        activity.isFullscreen = false
        activity.playerView?.visibility = View.VISIBLE
        activity.fullscreenContainer?.visibility = View.GONE
        // Removing every child also detaches the view added on entry, so the next entry can add it
        // again.
        activity.fullscreenContainer?.removeAllViews()
    }
}
