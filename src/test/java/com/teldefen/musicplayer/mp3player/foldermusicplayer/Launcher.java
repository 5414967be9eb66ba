package com.teldefen.musicplayer.mp3player.foldermusicplayer;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceEqualizer;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceMedia;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: does what Android would do and no more. Robolectric creates the
 * Application named in the manifest; the user grants storage access; the files of the folder
 * named by -Dmedia.dir become the device's MediaStore rows (each with its length as Java's sound
 * API reads it, e.g. WAV data; other files with DeviceMedia.UNREAD_LENGTH_MS); the launcher activity (or the one
 * named by -Dlaunch.activity) is launched, with the video web API's local stand-in running; a
 * screenshot goes to target/screenshot.png and the
 * texts on screen are printed. The device's equalizer is DeviceEqualizer. Not part of the test suite (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceEqualizer.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Providers, storage access and the media shim come before any media is registered, and
        // the player service is bound only after the rows exist.
        Host.startProviders(app);
        Host.grantStorage(app);
        DeviceMedia.installOnce();
        String mediaDir = System.getProperty("media.dir");
        // A missing -Dmedia.dir, or a path that is not a folder, registers nothing and still
        // launches.
        File[] files = mediaDir == null ? null : new File(mediaDir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // Media is marked as video by extension only, ignoring case.
                boolean video = name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".3gp");
                // Only the last extension is cut, so "a.b.mp3" gives "a.b". A name with no dot
                // stays whole.
                String title = file.getName().replaceFirst("\\.[^.]*$", "");
                // The album is the parent folder's name.
                DeviceMedia.register(app, file, video, title, "Unknown artist", file.getParentFile().getName(),
                        DeviceMedia.lengthMillis(file));
            }
        }
        Host.bindPlayerService(app);
        // The online tabs' web API: the local stand-in, its base url set for the app.
        stubs.videoapi.VideoApiServer.startForApp();

        String activityName = System.getProperty("launch.activity",
                "com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activityName);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass).setup();
        // Let the media scan and the screens' loading finish.
        long until = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = controller.get().getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File screenshot = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activityClass.getSimpleName() + " (screenshot: " + screenshot.getAbsolutePath() + ")");
        printTexts(root);
        controller.pause().stop().destroy();
    }

    private static void printTexts(View view) {
        // A view that is not shown, or sits under a hidden parent, is skipped with its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
