/*
 * Tests the drawer's videos screen. setUp registers three videos in two folders, Movies with Alpha
 * and Beta and Clips with Gamma, then binds the player service and scans the device. The test
 * stores a name-descending sort, then walks from the folder list into Movies and back, and plays
 * the only video in Clips. shown reports the kind of list on screen and its row count, so every
 * wait compares one short string.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceMedia;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.folder.SongListAdapter;
import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {
    private Application app;
    private PlayerMusicService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        DeviceMedia.installOnce();
        addVideo("Movies", "Alpha");
        addVideo("Movies", "Beta");
        addVideo("Clips", "Gamma");
        service = Host.bindPlayerService(app);
        Host.scanMedia(app);
    }

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    private void addVideo(String folder, String title) throws Exception {
        // The file holds 300 ms of WAV data, but it is registered with a duration of 30_000 ms.
        File file = DeviceMedia.writeWav(new File(app.getFilesDir(), folder + "/" + title + ".mp4"), 300);
        DeviceMedia.register(app, file, true, title, "Artist", folder, 30_000);
    }


    /** What the screen shows: its folder list or the open folder's videos, and how many. */
    private static String shown(View root) {
        RecyclerView list = Host.shownList(root, R.id.crv_recycle_view);
        if (list == null || list.getAdapter() == null) {
            return "none";
        }
        // The adapter type tells the two views apart: SongListAdapter means a folder's videos, and
        // any other adapter is the folder list.
        return (list.getAdapter() instanceof SongListAdapter ? "videos:" : "folders:") + list.getAdapter().getItemCount();
    }

    @Test
    public void drawerScreenListsFoldersOpensSortedVideosAndPlaysTheTappedOne() throws Exception {
        // Sorting by name with order_by true gives a descending order, which the Beta-then-Alpha
        // check below relies on.
        PreferenceStore.getEditor(app).putString("sorting_by", "name").putBoolean("order_by", true).commit();
        try (ActivityController<VideosActivity> controller =
                     Robolectric.buildActivity(VideosActivity.class, new Intent(app, VideosActivity.class)).setup()) {
            VideosActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            Host.idleUntil(() -> shown(root).equals("folders:2"), 10_000);

            Host.tapRow(root, R.id.crv_recycle_view, 1, R.id.vfalr_lay); // "Movies" (folders are ordered by name)
            Host.idleUntil(() -> shown(root).equals("videos:2"), 10_000);
            SongListAdapter videos = (SongListAdapter) Host.shownList(root, R.id.crv_recycle_view).getAdapter();
            // the stored order is by name, descending
            assertEquals("Beta", videos.getDisplayedSongs().get(0).getTitle());
            assertEquals("Alpha", videos.getDisplayedSongs().get(1).getTitle());

            // back inside a folder returns to the folder list, the activity stays
            activity.onBackPressed();
            // Back inside a folder is handled by the screen itself: the folder list returns and
            // the activity keeps running.
            Host.idleUntil(() -> shown(root).equals("folders:2"), 10_000);

            Host.tapRow(root, R.id.crv_recycle_view, 0, R.id.vfalr_lay); // "Clips"
            Host.idleUntil(() -> shown(root).equals("videos:1"), 10_000);
            // The tap is made on the row's inner layout, which is where the video row takes
            // clicks.
            Host.tapRow(root, R.id.crv_recycle_view, 0, R.id.silr_main_lay);
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertNotNull("tapping a video opens the player", player);
            assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
            // The queue handed to the service holds the tapped video at position 0.
            assertEquals("Gamma", service.getPlaylistState().getItems().get(0).getTitle());
            assertEquals(0, service.getPlaylistState().getPosition());
            // Playing also starts the service through the application context, so the start is
            // read from the application's shadow, not the activity's.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(PlayerMusicService.class.getName(), start.getComponent().getClassName());
        }
    }
}
