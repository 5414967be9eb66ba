/*
 * Tests the video tab of the main screen. One song and three videos in two folders are seeded, the
 * tab is chosen from the bottom navigation, and the fragment's list is checked with shown and
 * firstTitle. The test opens Movies, goes back with the fragment's own back row, re-sorts after a
 * stored sort change and plays the top video. A pull to refresh must then run a device scan
 * through WorkManager and stop the spinner. The activity is built inside try-with-resources, so it
 * is closed even when an assertion fails.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceMedia;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos.VideoPlayerActivity;

import org.junit.After;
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
public class LocalVideoFragmentTest {
    private Application app;

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /**
     * Wraps the checked exceptions from writing and registering into IllegalStateException.
     */
    private void addVideo(String folder, String title) {
        try {
            File file = DeviceMedia.writeWav(new File(app.getFilesDir(), folder + "/" + title + ".mp4"), 300);
            DeviceMedia.register(app, file, true, title, "Artist", folder, 30_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Returns none, videos:n or folders:n by adapter type, so each wait is a single string
     * comparison.
     */
    private static String shown(View root) {
        RecyclerView list = Host.shownList(root, R.id.crv_recycle_view);
        if (list == null || list.getAdapter() == null) {
            return "none";
        }
        return (list.getAdapter() instanceof SongListAdapter ? "videos:" : "folders:") + list.getAdapter().getItemCount();
    }


    /**
     * Requires a folder to be open: the cast to SongListAdapter fails on the folder list.
     */
    private static String firstTitle(View root) {
        return ((SongListAdapter) Host.shownList(root, R.id.crv_recycle_view).getAdapter()).getDisplayedSongs().get(0).getTitle();
    }

    @Test
    public void videoTabOpensFolderSortsRefreshesAndPlaysTappedVideo() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Song", "Artist", "Album");
        addVideo("Movies", "Alpha");
        addVideo("Movies", "Beta");
        addVideo("Clips", "Gamma");
        PlayerMusicService service = Host.bindPlayerService(app);

        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Host.idleUntil(() -> activity.getCurrentFragment() != null, 20_000);
            BottomNavigationView bottom = activity.findViewById(R.id.bottomNavView);
            // Choosing the tab's item switches the current fragment, which the next line checks by
            // exact class.
            bottom.setSelectedItemId(R.id.navigation_local_video);
            assertEquals(LocalVideoFragment.class, activity.getCurrentFragment().getClass());
            LocalVideoFragment fragment = (LocalVideoFragment) activity.getCurrentFragment();
            View root = fragment.requireView();
            Host.idleUntil(() -> shown(root).equals("folders:2"), 10_000);

            // Folders are listed by name, so Clips is row 0 and Movies is row 1.
            Host.tapRow(root, R.id.crv_recycle_view, 1, R.id.vfalr_lay); // "Movies"
            Host.idleUntil(() -> shown(root).equals("videos:2"), 10_000);
            // Before any sort is stored, Alpha comes first.
            assertEquals("Alpha", firstTitle(root));
            // "back to folders" shows the folder list again and the main screen stays
            fragment.mBinding.goBackLayout.container.performClick();
            // The folder list returns inside the fragment and the main screen does not finish.
            Host.idleUntil(() -> shown(root).equals("folders:2"), 10_000);
            assertFalse(activity.isFinishing());
            Host.tapRow(root, R.id.crv_recycle_view, 1, R.id.vfalr_lay);
            Host.idleUntil(() -> shown(root).equals("videos:2"), 10_000);

            // the sort dialog stores a new order and signals it: the open folder is re-sorted
            PreferenceStore.getEditor(app).putString("sorting_by", "name").putBoolean("order_by", true).commit();
            // Storing the preferences is not enough on its own; the re-sort happens only when this
            // flag is posted through the shared view model.
            activity.getShareViewModel().getSortingChanged().setValue(true);
            Host.idleUntil(() -> firstTitle(root).equals("Beta"), 5_000);

            // After the re-sort, row 0 is Beta, so the queue must start with Beta at position 0.
            Host.tapRow(root, R.id.crv_recycle_view, 0, R.id.silr_main_lay);
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertNotNull("tapping a video opens the player", player);
            assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(0, service.getPlaylistState().getPosition());
            assertEquals("Beta", service.getPlaylistState().getItems().get(0).getTitle());

            // pull to refresh scans the device again and the spinner stops when the scan is done
            addVideo("Movies", "Delta");
            // Delta is added to storage before the refresh, so the new scan has a new file to
            // find.
            SwipeRefreshLayout swipe = fragment.swipeRefreshLayout;
            // setRefreshing only shows the spinner and does not call the listener, so the listener
            // is read from the private mListener field and called by hand.
            swipe.setRefreshing(true);
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            androidx.work.WorkQuery done = androidx.work.WorkQuery.Builder
                    .fromStates(java.util.Collections.singletonList(androidx.work.WorkInfo.State.SUCCEEDED)).build();
            // Done counts all succeeded work, not just this refresh; the wait ends when the total
            // reaches 2.
            Host.idleUntil(() -> {
                try {
                    return androidx.work.WorkManager.getInstance(app).getWorkInfos(done).get().size() == 2;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }, 15_000);
            // The spinner must turn off by itself once the scan has finished.
            Host.idleUntil(() -> !swipe.isRefreshing(), 5_000);
        }
    }
}
