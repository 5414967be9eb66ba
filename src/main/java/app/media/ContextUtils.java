/*
 * Holds two Context helpers: one decodes a bitmap straight from a content URI's file descriptor,
 * the other scans running tasks for a top activity whose class name contains VideoPlayerActivity.
 */
package app.media;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

import intrinsics.KotlinIntrinsics;

public final class ContextUtils {
    public static final Bitmap decodeBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        KotlinIntrinsics.checkNotNullParameter(context, "<this>");
        if (uri == null) {
            return null;
        }
        // The file is opened read-only through the content resolver; a null URI and a null
        // descriptor both yield null rather than an exception.
        ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (openFileDescriptor == null) {
            return null;
        }
        // Decoding yields null when the data is not an image the platform can read, so callers
        // must handle null even after the descriptor opened.
        Bitmap bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options);
        openFileDescriptor.close();
        return bitmapDecodeFileDescriptor;
    }

    public static final boolean isVideoPlayerActive(Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService("activity");
        if (systemService == null) {
            return false;
        }
        // Asks for at most 10 tasks; on recent platform versions this list holds only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) systemService).getRunningTasks(10);
        if (tasks != null && tasks.size() > 0) {
            int size = tasks.size();
            for (int i = 0; i < size; i++) {
                ComponentName componentName = tasks.get(i).topActivity;
                String className = componentName != null ? componentName.getClassName() : null;
                // The match is case-insensitive and by substring, so a class name ending in
                // videoplayeractivity also counts.
                if (className != null && kotlin.text.StringsKt.contains(className, "VideoPlayerActivity", true)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
