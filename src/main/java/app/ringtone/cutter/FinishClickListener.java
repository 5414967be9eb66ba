/*
 * Dialog button handler that finishes the Mp3CutterActivity it was built with, whichever button
 * was pressed.
 */
package app.ringtone.cutter;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {

    public final Mp3CutterActivity activity;

    public FinishClickListener(final Mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
