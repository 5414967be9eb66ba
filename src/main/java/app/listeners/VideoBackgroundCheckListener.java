/*
 * Saves the video-in-background switch to the app's shared preferences under is_video_play_in_bg,
 * then tells the video menu listener that a menu item was selected.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity;

import callbacks.VideoMenuListener;
import intrinsics.KotlinIntrinsics;

public final class VideoBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseActivity activity;
    public final VideoMenuListener menuListener;

    /**
     * Both arguments are typed VideoPlayerActivity: one supplies the preferences, the other
     * receives the menu callback.
     */
    public VideoBackgroundCheckListener(VideoPlayerActivity activity, VideoPlayerActivity menuListener) {
        this.activity = activity;
        this.menuListener = menuListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseActivity this$0 = activity;
        VideoMenuListener menuListener = this.menuListener;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        KotlinIntrinsics.checkNotNullParameter(menuListener, "$menuListener");

            SharedPreferences prefs = this$0.getSharedPreferences(this$0.getString(R.string.app_name), Context.MODE_PRIVATE);
            KotlinIntrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
            SharedPreferences.Editor editor = prefs.edit();
            KotlinIntrinsics.checkNotNullExpressionValue(editor, "getSharedPreference(context).edit()");

            // The stored value follows the switch state. apply updates the in-memory preferences
            // at once, so the menu callback that follows already reads the new value.
            editor.putBoolean("is_video_play_in_bg", isChecked).apply();

            menuListener.onMenuItemSelected();

    }
}
