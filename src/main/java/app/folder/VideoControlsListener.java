/*
 * Re-applies the activity's immersive mode whenever the player controls are hidden.
 */
package app.folder;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoControlsListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayerActivity activity;

    public VideoControlsListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        VideoPlayerActivity activity = this.activity;
        int DEFAULT_MODE = VideoPlayerActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 8 is View.GONE; other visibility values, such as the controls becoming visible, leave
        // the screen mode untouched.
        if (visibility == 8) {
            activity.applyImmersiveMode();
        }
    }
}
