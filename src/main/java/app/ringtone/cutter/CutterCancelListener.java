/*
 * Handles a dialog being cancelled by clearing the activity's loadingKeepGoing flag and setting
 * shouldFinishActivity; it finishes nothing itself and leaves the activity to act on those flags.
 */
package app.ringtone.cutter;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class CutterCancelListener implements DialogInterface.OnCancelListener {

    public final Mp3CutterActivity activity;

    public CutterCancelListener(final Mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        Mp3CutterActivity activity = this.activity;

        activity.loadingKeepGoing = false;
        activity.shouldFinishActivity = true;
    }
}
