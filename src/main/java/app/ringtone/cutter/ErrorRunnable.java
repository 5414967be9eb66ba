/*
 * Carries an exception to Mp3CutterActivity.showErrorDialog with a message from string resources,
 * so a failure caught on a worker thread can be shown once this runnable is posted to the
 * activity's handler.
 */
package app.ringtone.cutter;

import android.content.res.Resources;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class ErrorRunnable implements Runnable {
    public final int type;
    public final Mp3CutterActivity activity;
    public final Exception error;

    public ErrorRunnable(Mp3CutterActivity activity, Exception error, int type) {
        this.type = type;
        this.activity = activity;
        this.error = error;
    }

    /**
     * Type 0 reports a read error, any other type a write error.
     */
    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            Mp3CutterActivity mp3CutterActivity = this.activity;
            Exception exc = this.error;
            Resources resources = mp3CutterActivity.getResources();
            // getText keeps any styling in the string resource, which getString would drop.
            CharSequence text = resources.getText(R.string.read_error);
            mp3CutterActivity.showErrorDialog(exc, text);
        } else {
            Mp3CutterActivity mp3CutterActivity2 = this.activity;
            Exception exc2 = this.error;
            Resources resources2 = mp3CutterActivity2.getResources();
            CharSequence text2 = resources2.getText(R.string.write_error);
            mp3CutterActivity2.showErrorDialog(exc2, text2);
        }
    }
}
