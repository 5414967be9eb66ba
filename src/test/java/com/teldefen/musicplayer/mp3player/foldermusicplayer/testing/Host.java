package com.teldefen.musicplayer.mp3player.foldermusicplayer.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What Android and the user do around the app in tests: permissions, media, the bound service. */
public final class Host {
    private Host() {
    }

    private static boolean processStarted;

    /**
     * Android creates the manifest's content providers when the process starts; Robolectric does
     * not, so the first test creates androidx.startup's, which initializes WorkManager and the
     * process lifecycle. The process lifecycle lives once per process; later tests' applications
     * only get their WorkManager, as that provider would give them.
     */
    public static void startProviders(Application app) {
        if (!processStarted) {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    app.getPackageName() + ".androidx-startup");
            processStarted = true;
        } else {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }
    }

    public static void grantStorage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Writes a one-second WAV under the app's files and registers it as a MediaStore audio row. */
    public static Uri addSong(Application app, String title, String artist, String album) throws Exception {
        DeviceMedia.installOnce();
        File file = DeviceMedia.writeWav(new File(app.getFilesDir(), "Music/" + title + ".wav"), 1000);
        return DeviceMedia.register(app, file, false, title, artist, album, 60_000);
    }

    /** Android creates a bound service and hands its binder to whoever binds it. */
    public static PlayerMusicService bindPlayerService(Application app) {
        ServiceController<PlayerMusicService> controller = Robolectric.buildService(PlayerMusicService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerMusicService.class), controller.get().onBind(new Intent()));
        return controller.get();
    }

    /**
     * Robolectric keeps static state between tests while each test gets a new application: drop
     * the process-wide WorkManager and database so the next test's app builds its own.
     */
    public static void reset() throws Exception {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        java.lang.reflect.Field instance = com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase.class
                .getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Object database = instance.get(null);
        if (database != null) {
            ((androidx.room.RoomDatabase) database).close();
            instance.set(null, null);
        }
    }

    /** Runs the main looper for a while, letting background work go on. */
    public static void idle(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
