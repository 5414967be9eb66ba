/*
 * UI-thread task chosen by an action code: code 0 shows the end marker, code 1 copies infoContent
 * into the info text view, and any other code shows the no-unique-filename error.
 */
package app.ringtone.cutter;

import android.widget.TextView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class CutterErrorRunnable implements Runnable {

    public final int action;
    public final Mp3CutterActivity activity;

    public CutterErrorRunnable(Mp3CutterActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.endMarkerVisible = true;
                activity.endMarker.setAlpha(1.0f);
                break;
            default:
                final Exception exception = new Exception();

                // The new Exception carries no cause or message of its own.
                activity.showErrorMessage(R.string.no_unique_filename, exception);
                break;
            case 1:
                // If binding or its infoText is null, nothing is shown.
                TextView infoText = activity.binding != null ? activity.binding.infoText : null;
                if (infoText != null) {
                    infoText.setText(activity.infoContent);
                }
        }
    }
}
