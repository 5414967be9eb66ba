/*
 * Runs storage and permission checks for Mp3CutterActivity when a message arrives. It reports the
 * outcome through the activity's toasts and its onStoragePermissionGranted and
 * onContactsPermissionGranted callbacks. The no-argument Handler constructor binds it to the
 * Looper of the thread that creates it, so messages are handled on that thread.
 */
package app.ringtone.cutter;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import kotlin.collections.CollectionsKt;
import permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResponseHandler extends Handler {
    public final Mp3CutterActivity activity;

    public ResponseHandler(Mp3CutterActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * arg1 0 checks storage, 1 checks the contacts permissions, anything else closes the activity.
     */
    @Override
    public final void handleMessage(Message message) {
        int i = message.arg1;
        String writeContacts = "android.permission.WRITE_CONTACTS";
        String readContacts = "android.permission.READ_CONTACTS";
        boolean z = false;
        if (i != 0) {
            if (i != 1) {
                this.activity.finish();
                return;
            }
            Mp3CutterActivity hostActivity = this.activity.activity;
            List<String> permissions = CollectionsKt.listOf(new String[]{readContacts, writeContacts});

            ArrayList<String> arrayList = new ArrayList<>();
            Iterator<String> it = permissions.iterator();
            while (it.hasNext()) {
                String next = it.next();
                // A result other than 0 (PERMISSION_GRANTED) marks the permission as missing, so
                // only missing ones are requested.
                if (ContextCompat.checkSelfPermission(hostActivity, next) != 0) {
                    arrayList.add(next);
                }
            }
            if (arrayList.size() > 0) {
                // Request code 13 is sent with the request; the answer goes to the activity's
                // permission result callback, not to this handler.
                ActivityCompat.requestPermissions(hostActivity, arrayList.toArray(new String[0]), 13);
            } else {
                z = true;
            }
            if (z) {
                // Reached only when both contacts permissions were already held, so
                // pendingContactData is handled at once.
                this.activity.onContactsPermissionGranted(this.activity.pendingContactData);
                return;
            }
            return;
        }
        String externalStorageState = Environment.getExternalStorageState();
        // "mounted_ro" and "shared" each get their own toast; any state other than those and
        // "mounted" gets no_sdcard.
        if ("mounted_ro".equals(externalStorageState)) {
            this.activity.showToast(this.activity.getString(R.string.sdcard_readonly));
        } else if ("shared".equals(externalStorageState)) {
            this.activity.showToast(this.activity.getString(R.string.sdcard_shared));
        } else if ("mounted".equals(externalStorageState)) {
            final Mp3CutterActivity mp3CutterActivity = this.activity;
            final Mp3CutterActivity hostActivity2 = mp3CutterActivity.activity;
            PermissionHelper requester = new PermissionHelper(hostActivity2, mp3CutterActivity);

            final int reqCode = 12;
            // onStoragePermissionGranted runs only when the helper reports request code 12 as
            // granted; otherwise this message does nothing more.
            z = requester.isGranted(reqCode);
            if (z) {
                this.activity.onStoragePermissionGranted();
                return;
            }
            return;
        } else {
            this.activity.showToast(this.activity.getString(R.string.no_sdcard));
        }
    }
}
