package com.teldefen.musicplayer.mp3player.foldermusicplayer.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What Android and the user do around the app in tests: permissions, media, the bound service. */
public final class Host {
    private Host() {
    }

    /**
     * Static, so it holds across tests in the same process.
     */
    private static boolean processStarted;

    /**
     * Android creates the manifest's content providers when the process starts; Robolectric does
     * not, so the first test creates androidx.startup's, which initializes WorkManager and the
     * process lifecycle. The process lifecycle lives once per process; later tests' applications
     * only get their WorkManager, as that provider would give them. The manifest's FileProvider
     * is created for every app (Robolectric makes it only at its first query; until then
     * getUriForFile uses the folders an earlier test's provider read). On a device the app's
     * external files folder lies inside external storage, where that provider's external-path
     * finds it; Robolectric keeps the two apart. External storage is mounted, as on a device
     * (Robolectric reports it removed).
     */
    public static void startProviders(Application app) {
        if (!processStarted) {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    app.getPackageName() + ".androidx-startup");
            processStarted = true;
        } else {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The public directories are placed under external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(androidx.core.content.FileProvider.class);
    }

    public static void grantStorage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Writes a one-second WAV under the app's files and registers it as a MediaStore audio row. */
    public static Uri addSong(Application app, String title, String artist, String album) throws Exception {
        DeviceMedia.installOnce();
        // The title names the file, so the same title writes over the same file.
        File file = DeviceMedia.writeWav(new File(app.getFilesDir(), "Music/" + title + ".wav"), 1000);
        // Registered as 60 s long, though the file plays for one second.
        return DeviceMedia.register(app, file, false, title, artist, album, 60_000);
    }

    /** Queues a media scan as the app does and waits until every queued scan has finished. */
    public static void scanMedia(Application app) throws Exception {
        com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppApplication.Companion.enqueueMediaScan(app);
        awaitScans(androidx.work.WorkManager.getInstance(app));
    }

    private static void awaitScans(androidx.work.WorkManager workManager) throws InterruptedException {
        // The wait ends when no scan is enqueued or running, failing after 15 s; a failed lookup
        // is rethrown unchecked so the condition fits BooleanSupplier.
        androidx.work.WorkQuery pending = androidx.work.WorkQuery.Builder.fromStates(java.util.Arrays.asList(
                androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.RUNNING)).build();
        idleUntil(() -> {
            try {
                return workManager.getWorkInfos(pending).get().isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15_000);
    }

    private static ServiceController<PlayerMusicService> playerService;

    /** Android creates a bound service and hands its binder to whoever binds it. */
    public static PlayerMusicService bindPlayerService(Application app) {
        ServiceController<PlayerMusicService> controller = Robolectric.buildService(PlayerMusicService.class).create();
        // Kept for deliverPlayerStart and reset; a second bind replaces it.
        playerService = controller;
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerMusicService.class), controller.get().onBind(new Intent()));
        return controller.get();
    }

    /** The user taps the main screen's drawer entry at that position; returns the screen it started. */
    public static ShadowActivity.IntentForResult openDrawerEntry(MainActivity main, int position) {
        main.binding.drawerLayout.openDrawer(main.binding.navView, false);
        // Lets the drawer open and lay out its rows before the row is looked up.
        ShadowLooper.idleMainLooper();
        main.binding.menuRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // null when the tap started no activity.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Like idleUntil, but the device clock moves on 10 ms a step, so the player's thread plays
     * (the songs of addSong are one second long).
     */
    public static void playUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            // The device clock moves 10 ms while only 5 ms of real time pass; the timeout counts
            // real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /**
     * Android runs the bound player service's onStartCommand for the app's startForegroundService;
     * Robolectric only records the intents (binds too), so this delivers the latest one.
     */
    public static void deliverPlayerStart(Application app) {
        Intent latest = null;
        // Drains every recorded start and keeps only the last; earlier intents are dropped.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            latest = next;
        }
        if (latest != null) {
            // Needs bindPlayerService first; flags 0, start id 1.
            playerService.withIntent(latest).startCommand(0, 1);
        }
    }

    /**
     * Robolectric keeps static state between tests while each test gets a new application: drop
     * the process-wide WorkManager and database so the next test's app builds its own.
     */
    public static void reset() throws Exception {
        // A scan that is still going posts its lists after the test ends, where Robolectric's
        // cleared main looper would drop the post (and LiveData every later one): let it finish
        // and deliver them. The next test starts with an empty scan list.
        androidx.work.WorkManager running = androidx.work.impl.WorkManagerImpl.getInstance();
        // null when no WorkManager was ever initialized in this process.
        if (running != null) {
            awaitScans(running);
        }
        ShadowLooper.idleMainLooper();
        com.teldefen.musicplayer.mp3player.foldermusicplayer.workmanager.ScanMediaWorker.Companion
                .getAudioItems().setValue(new java.util.ArrayList<>());
        // the process lifecycle outlives the test: report the app stopped now, while WorkManager
        // is still there, not when the next test's start finds it still resumed
        ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle())
                .setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        if (playerService != null) {
            // Android destroys the service with the process; this ends its player's threads
            playerService.destroy();
            playerService = null;
        }
        // Both the delegate and the default instance are cleared, so getInstance cannot return
        // this test's WorkManager.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        java.lang.reflect.Field instance = com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase.class
                .getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Closed before it is dropped, so its connections do not outlive the test.
        Object database = instance.get(null);
        if (database != null) {
            ((androidx.room.RoomDatabase) database).close();
            instance.set(null, null);
        }
        // The process lifecycle is one object too: the next test's starts afresh, without this
        // test's observers and activity counts (its app-backgrounded observer needs WorkManager).
        androidx.lifecycle.LifecycleOwner process = androidx.lifecycle.ProcessLifecycleOwner.get();
        // The values of a new owner: no started or resumed activities, and pause and stop already
        // reported.
        Object[][] fresh = {{"registry", new androidx.lifecycle.LifecycleRegistry(process)},
                {"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true}};
        for (Object[] field : fresh) {
            java.lang.reflect.Field f = process.getClass().getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(process, field[1]);
        }
    }

    /** The shown list with the id under the view: a screen may keep several lists and show one. */
    public static androidx.recyclerview.widget.RecyclerView shownList(android.view.View view, int id) {
        // isShown is false for a list that is hidden or whose ancestor is hidden, so among lists
        // with the same id only the visible one is returned.
        if (view.getId() == id && view.isShown()) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = shownList(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with the id in the shown list's row at the position, once the row is laid out. */
    public static void tapRow(android.view.View root, int listId, int position, int id) throws InterruptedException {
        // A list that is not shown yet makes this throw rather than wait.
        idleUntil(() -> shownList(root, listId).findViewHolderForAdapterPosition(position) != null, 5_000);
        android.view.View row = shownList(root, listId).findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    /** Runs the call on another thread and waits for it: Room refuses queries on the main thread, as on a device. */
    public static <T> T io(java.util.concurrent.Callable<T> call) throws Exception {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(call);
        new Thread(task).start();
        // Blocks until the call ends; its exception comes back wrapped in ExecutionException.
        return task.get();
    }

    /** Runs the main looper for a while, letting background work go on. */
    public static void idle(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            // Each pass runs the main looper's due tasks, then sleeps so other threads can
            // progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long until = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                // Throws an AssertionError with the timeout, failing the test where it waited.
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
