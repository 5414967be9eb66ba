package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.permission.dialogs.StorageCallback;

/**
 * Checks and requests the storage (media) permissions, or the camera permission for request code
 * 3. The request code names the action that asked (3 camera, 5 gallery, 6 video list, 8 cutter,
 * 9 ringtone, 16 equalizer) and comes back to the callback once the permissions are granted.
 */
public final class PermissionHelper {

    private final Activity activity;
    private final StorageCallback callback;

    public PermissionHelper(Activity activity, StorageCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static String[] storagePermissions() {
        // From Android 13 storage reading is split into per-media permissions, and only audio and
        // video are asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // Below Android 11 the backup file goes to shared storage, so writing is needed too.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Returns true for an empty array. It stops at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the permissions are granted; otherwise asks for them under requestCode and
     * returns false (onRequestPermissionsResult then reports a grant to the callback).
     */
    public boolean isGranted(int requestCode) {
        // Code 3 asks for the camera alone. Every other code asks for storage.
        String[] permissions = requestCode == 3
                ? new String[]{Manifest.permission.CAMERA} : storagePermissions();
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        // The answer arrives in the activity's onRequestPermissionsResult, which must pass it on
        // to this object.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results mean the request was interrupted, and they are treated as a cancellation.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial reports nothing, so the callback hears only full grants.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // With no callback, a grant goes unreported.
        if (callback != null) {
            callback.onResult(requestCode);
        }
    }
}
