/*
 * Dialog button handler that uses an action code to make the saved file the default notification
 * sound (code 0) or ringtone (code 1), then shows a confirmation and finishes the activity. Any
 * other code stops the recording loop instead and asks the activity to finish later. The button
 * pressed is ignored; only the code chosen at construction matters.
 */
package app.ringtone.cutter;

import android.content.DialogInterface;
import android.media.RingtoneManager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class RingtoneAssignClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Mp3CutterActivity activity;

    public RingtoneAssignClickListener(final Mp3CutterActivity activity,
            final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        switch (action) {
            case 0:
                Mp3CutterActivity notificationActivity = activity;

                // With a null savedFileUri the system setting is skipped, but the confirmation and
                // finish still happen.
                if (notificationActivity.savedFileUri != null) {
                    RingtoneManager.setActualDefaultRingtoneUri(notificationActivity.activity,
                            RingtoneManager.TYPE_NOTIFICATION, notificationActivity.savedFileUri);
                }
                // The message joins two string resources with a space, with the type label first.
                notificationActivity.showMessage(notificationActivity.getString(R.string.type_notification)
                        + " " + notificationActivity.getString(R.string.save_success_message));
                notificationActivity.finish();
                break;
            case 1:
                Mp3CutterActivity ringtoneActivity = activity;

                if (ringtoneActivity.savedFileUri != null) {
                    // Mp3CutterActivity.setDefaultSound has checked the WRITE_SETTINGS
                    // permission this needs.
                    RingtoneManager.setActualDefaultRingtoneUri(ringtoneActivity.activity,
                            RingtoneManager.TYPE_RINGTONE, ringtoneActivity.savedFileUri);
                }
                String message = ringtoneActivity
                        .getString(R.string.default_ringtone_success_message);

                ringtoneActivity.showMessage(message);
                ringtoneActivity.finish();
                break;
            default:
                Mp3CutterActivity cancelActivity = activity;

                // Clearing recordingKeepGoing makes CutterProgressListener return false on its
                // next callback; shouldFinishActivity is left for the activity to act on.
                cancelActivity.recordingKeepGoing = false;
                cancelActivity.shouldFinishActivity = true;
                break;
        }
    }
}
