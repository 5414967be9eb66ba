/*
 * Runs one of three actions on an Mp3CutterActivity, chosen by the type given at construction: 0
 * refreshes the display, 1 passes the activity to the static onSoundFileLoaded, and any other
 * value shows the no_unique_filename error.
 */
package app.ringtone.cutter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final Mp3CutterActivity activity;

    public ActivityRunnable(Mp3CutterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            Mp3CutterActivity mp3CutterActivity = this.activity;
            mp3CutterActivity.refreshDisplay();
        } else if (i != 1) {
            Mp3CutterActivity mp3CutterActivity2 = this.activity;
            mp3CutterActivity2.showErrorMessage(R.string.no_unique_filename, new Exception());
        } else {
            Mp3CutterActivity mp3CutterActivity3 = this.activity;
            Mp3CutterActivity.onSoundFileLoaded(mp3CutterActivity3);
        }
    }
}
