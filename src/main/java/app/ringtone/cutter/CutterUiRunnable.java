/*
 * Runnable posted to the UI thread whose action code picks one update of Mp3CutterActivity. Code 0
 * shows the start marker, 1 redraws the recording timer, 3 shows the record error dialog and 4
 * calls finishRecording. Codes 2 and 5, and any other code, copy infoContent into the info text
 * view when the binding exists.
 */
package app.ringtone.cutter;

import android.widget.TextView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class CutterUiRunnable implements Runnable {

    public final int action;
    public final Mp3CutterActivity activity;

    public CutterUiRunnable(Mp3CutterActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        TextView infoText;
        switch (action) {
            case 2:
                infoText = activity.binding != null ? activity.binding.infoText : null;
                if (infoText != null) {
                    infoText.setText(activity.infoContent);
                }
                break;
            case 0:
                activity.startMarkerVisible = true;
                activity.startMarker.setAlpha(1.0f);
                break;
            case 5:
                infoText = activity.binding != null ? activity.binding.infoText : null;
                if (infoText != null) {
                    infoText.setText(activity.infoContent);
                }
                break;
            case 1:
                // recordingTime is treated as seconds: 125.5 gives minutes 2 and remainder 125.5 -
                // 120 = 5.5, formatted as "2:05.50".
                double seconds = activity.recordingTime;
                int minutes = (int) (seconds / 60);

                double temp;
                temp = seconds / 60;
                // The int cast truncates toward zero, so only whole minutes are subtracted.
                temp = 60 * (int) temp;
                temp = seconds - temp;
                float partialSeconds = (float) temp;

                // %05.2f pads the seconds to five characters, which keeps two digits before the
                // point.
                activity.timerText.setText(String.format("%d:%05.2f", minutes, partialSeconds));
                break;
            case 3:
                final Exception exception = new Exception();
                final CharSequence text = activity.getResources().getText(R.string.record_error);
                activity.showErrorDialog(exception, text);
                break;
            case 4:
                Mp3CutterActivity.finishRecording(activity);
                break;
            default:
                infoText = activity.binding != null ? activity.binding.infoText : null;
                if (infoText != null) {
                    infoText.setText(activity.infoContent);
                }
        }
    }
}
