/*
 * Progress callback for a SoundFile operation that throttles timer updates and returns
 * recordingKeepGoing on every call.
 */
package app.ringtone.cutter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;

public final class CutterProgressListener implements SoundFile.ProgressListener {

    public final Mp3CutterActivity activity;

    public CutterProgressListener(final Mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(final double fractionComplete) {
        final long now = Mp3CutterActivity.getCurrentTime();

        Mp3CutterActivity activity = this.activity;

        // Updates only when more than 5 time units have passed since the last update, then redraws
        // the timer on the UI thread through CutterUiRunnable action 1.
        if (now - activity.recordingLastUpdateTime > 5) {
            activity.recordingTime = fractionComplete;
            activity.runOnUiThread(new CutterUiRunnable(activity, 1));
            activity.recordingLastUpdateTime = now;
        }

        return activity.recordingKeepGoing;
    }
}
