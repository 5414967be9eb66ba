package progress;

import android.app.ProgressDialog;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;

/**
 * Moves the cutter's loading dialog as the file decodes, at most every 100 ms; returning false
 * (after the dialog is cancelled) stops the decoding.
 */
public final class LoadingProgressListener implements SoundFile.ProgressListener {

    public final Mp3CutterActivity activity;

    public LoadingProgressListener(Mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double fractionComplete) {
        long now = Mp3CutterActivity.getCurrentTime();
        // Calls in between the 100 ms updates only report loadingKeepGoing, so decoding is not
        // slowed by redraws.
        if (now - activity.loadingLastUpdateTime > 100) {
            // instanceof is also false for null, so a missing dialog is skipped.
            if (activity.progressDialog instanceof ProgressDialog) {
                ProgressDialog dialog = (ProgressDialog) activity.progressDialog;
                // fractionComplete runs from 0 to 1. With max 100, a fraction of 0.42 sets 42.
                dialog.setProgress((int) (dialog.getMax() * fractionComplete));
            }
            activity.loadingLastUpdateTime = now;
        }
        return activity.loadingKeepGoing;
    }
}
