/*
 * One launch test for MainActivity. It starts the providers, grants storage, adds one song and
 * binds the player service, then sets up the activity. Once a first destination exists, it checks
 * the drawer and its seven menu entries, the toolbar acting as the action bar, and the three-item
 * bottom navigation. It also checks that LocalMusicFragment is the first screen shown.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @After
    public void tearDown() throws Exception {
        // The activity is already closed by the try-with-resources block, so only Host.reset is
        // left here.
        Host.reset();
    }

    @Test
    public void startShowsDrawerToolbarAndBottomNavigation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test relies on Robolectric creating the app's own AppApplication rather than a plain
        // Application.
        assertTrue(app instanceof AppApplication);
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "First song", "Artist", "Album");
        Host.bindPlayerService(app);

        // ActivityController is AutoCloseable, so the activity is torn down even when an assert
        // fails.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // the first launch shows the destinations once the scan stored its list
            Host.idleUntil(() -> activity.getCurrentFragment() != null, 10_000);

            assertTrue(activity.binding.drawerLayout.isShown());
            assertEquals(7, activity.binding.menuRecycler.getAdapter().getItemCount());
            assertNotNull(activity.getSupportActionBar());
            assertTrue(activity.binding.appBarContent.toolbar.isShown());
            BottomNavigationView bottom = activity.findViewById(R.id.bottomNavView);
            assertEquals(View.VISIBLE, bottom.getVisibility());
            assertEquals(3, bottom.getMenu().size());
            Fragment shown = activity.getCurrentFragment();
            assertTrue(shown instanceof LocalMusicFragment);
        }
    }
}
