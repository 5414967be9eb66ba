/*
 * Handles a dialog click according to the stored request code. Codes 10, 11 and 12 dismiss the
 * dialog and open the system screen that manages this package's write-settings permission. That
 * screen is started for a result under the same code. Code 15 gathers the record-audio permission
 * into a local list when it is not granted. Any other code does nothing.
 */
package app.permission.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SettingsPermissionClickListener implements DialogInterface.OnClickListener {

    public final int requestCode;

    @Nullable
    public final Activity activity;

    @Override
    public final void onClick(@Nullable DialogInterface dialog, int which) {

        if (requestCode == 10 || requestCode == 11 || requestCode == 12) {
            if (dialog != null)
                dialog.dismiss();

            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // With a null activity the URI reads "package:null", but nothing is started, because
            // the start below is skipped.
            intent.setData(Uri.parse(new StringBuilder().append("package:").append(activity != null ? activity.getPackageName() : null).toString()));
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
                return;
            }
            return;
        }

        else if (requestCode == 15) {
            // Collects the audio permissions that are not granted yet
            Activity context = this.activity;
            String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
            // checkNotNullParameter throws when activity is null, so code 15 needs a non-null
            // activity.
            Intrinsics.checkNotNullParameter(context, "mContext");
            List deniedPermissions = new ArrayList();
            int count = permissions.length;

            for (int index = 0; index < count; ++index) {
                String permission = permissions[index];
                // checkSelfPermission returns PERMISSION_GRANTED, which is 0, for a granted
                // permission, so any other value counts as denied.
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    deniedPermissions.add(permission);
                }
            }

        }
    }

    public SettingsPermissionClickListener(int requestCode, @Nullable Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }
}
