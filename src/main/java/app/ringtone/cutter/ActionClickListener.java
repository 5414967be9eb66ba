/*
 * Dialog button handler that uses an integer action code, fixed at construction, to finish an
 * activity, stop a recording loop, or make the saved file the default alarm sound and then finish.
 * Each code casts the stored activity to the type it expects. The caller must pair codes 0 to 4
 * with an Mp3CutterActivity and any other code with a MainActivity, or the cast throws
 * ClassCastException.
 */
package app.ringtone.cutter;

import android.content.DialogInterface;
import android.media.RingtoneManager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final BaseActivity activity;

    public ActionClickListener(final BaseActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        // The default label comes first, but it still only catches codes not listed below, such as
        // 5 or -1.
        switch (action) {
            default:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.finish();
                break;
            case 1:
            case 2:
                Mp3CutterActivity editActivity = (Mp3CutterActivity) activity;
                editActivity.finish();
                break;
            case 0:
                Mp3CutterActivity alarmActivity = (Mp3CutterActivity) activity;

                // A null savedFileUri skips the system setting, but the success message and finish
                // still run.
                if (alarmActivity.savedFileUri != null) {
                    // Mp3CutterActivity.setDefaultSound has checked the WRITE_SETTINGS
                    // permission this needs.
                    RingtoneManager.setActualDefaultRingtoneUri(alarmActivity.activity,
                            RingtoneManager.TYPE_ALARM, alarmActivity.savedFileUri);
                }
                alarmActivity.showMessage(alarmActivity.getString(R.string.type_alarm) + " "
                        + alarmActivity.getString(R.string.save_success_message));
                alarmActivity.finish();
                break;
            case 3:
                Mp3CutterActivity crCancelActivity = (Mp3CutterActivity) activity;

                // Only the flag is cleared and the activity stays open; CutterProgressListener
                // returns this flag from its onProgress callback.
                crCancelActivity.recordingKeepGoing = false;
                break;
            case 4:
                Mp3CutterActivity crNoActivity = (Mp3CutterActivity) activity;

                crNoActivity.finish();
                break;
        }
    }
}
