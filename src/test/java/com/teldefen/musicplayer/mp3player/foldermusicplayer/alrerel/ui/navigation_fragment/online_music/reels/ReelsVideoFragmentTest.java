/*
 * Checks that a ReelsVideoFragment fetches its reel from VideoApiServer, plays it in a loop, and
 * loads it again when the screen returns from the background. The device side is prepared first:
 * providers, storage access, one song and the bound player service. The server is then pointed at
 * a folder of reels through the videoapi.reels.dir property, and the fragment is hosted in
 * MainActivity. tearDown clears that property and Host's state.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.reels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceMedia;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import stubs.videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReelsVideoFragmentTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("videoapi.reels.dir");
        Host.reset();
    }

    @Test
    public void reelIsFetchedFromTheServerAndPlaysInALoop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Song", "Artist", "Album");
        Host.bindPlayerService(app);
        File reels = new File(app.getFilesDir(), "reels");
        // The length of 1000 is matched later by the duration the player reports.
        DeviceMedia.writeWav(new File(reels, "reel1.mp4"), 1000);
        // The property points the server at the reels folder and is set before the server starts.
        System.setProperty("videoapi.reels.dir", reels.getPath());
        VideoApiServer.startForApp();

        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            ReelsVideoFragment fragment = new ReelsVideoFragment();
            Bundle args = new Bundle();
            // This is the argument key ReelsAdapter sets for each page.
            args.putString("alrerel_video_id", "reel1.mp4");
            fragment.setArguments(args);
            // commitNow adds the fragment synchronously, so it is attached before the waits below.
            controller.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();

            // the reel is read from the stand-in: its one second becomes the player's duration (the
            // player's thread goes on only as the device clock moves)
            Host.playUntil(() -> fragment.getPlayer().getDuration() > 0, 10_000);
            // Allows 50 of tolerance around the one-second length.
            assertEquals(1000, fragment.getPlayer().getDuration(), 50);
            // The fragment's player is the one shown by the binding's player view.
            assertSame(fragment.getPlayer(), fragment.getBinding().player.getPlayer());
            assertTrue(fragment.getPlayer().getPlayWhenReady());
            // REPEAT_MODE_ONE replays the single reel, which is what makes it loop.
            assertEquals(Player.REPEAT_MODE_ONE, fragment.getPlayer().getRepeatMode());
            // The progress bar is INVISIBLE once playback is ready.
            Host.playUntil(() -> fragment.getPlayer().getPlaybackState() == Player.STATE_READY
                    && fragment.getBinding().progressBar.getVisibility() == View.INVISIBLE, 10_000);

            // back from the background the same player loads the reel again (a released one stays idle)
            controller.pause().stop();
            // After pause and stop, restart and resume have to move the same player out of
            // STATE_IDLE within 5_000, with playWhenReady still true.
            controller.restart().resume();
            Host.playUntil(() -> fragment.getPlayer().getPlaybackState() != Player.STATE_IDLE, 5_000);
            assertTrue(fragment.getPlayer().getPlayWhenReady());
        }
    }
}
