/*
 * Tests the video player screen against the shared player service. setUp writes two 2-second files
 * into one Movies folder, scans them into the database and queues them by title, so Alpha is at
 * index 0. It then starts the service and opens the player, waiting until the player reports a
 * duration. The tests cover the transport and ratio buttons, touch gestures scaled to a 1000 by
 * 600 surface, and the play-in-background option across stop and restart. Every test reads the
 * ExoPlayer instance owned by the service, which the player view shows as well.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicDao;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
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
import java.util.ArrayList;

import playback.PlaybackQueue;
import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * The fields are filled in setUp for each test; controller is closed in tearDown when it was
     * created.
     */
    private Application app;
    private PlayerMusicService service;
    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;

    /** Two 2-second videos of one folder; a tap on the first as the video lists do, then the player opens. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        DeviceMedia.installOnce();
        for (String title : new String[]{"Alpha", "Beta"}) {
            // Each file is written as WAV data of 2000 ms under an .mp4 name, then registered as a
            // video of the Movies folder with the same 2000 ms duration.
            File file = DeviceMedia.writeWav(new File(app.getFilesDir(), "Movies/" + title + ".mp4"), 2000);
            DeviceMedia.register(app, file, true, title, "Artist", "Movies", 2000);
        }
        service = Host.bindPlayerService(app);
        // The scan puts the registered files into the app database, which is queried next.
        Host.scanMedia(app);
        MusicDao dao = AppDatabase.getDataBase(app).musicDao();
        // Only one video folder exists, so the first folder returned is Movies.
        String folder = Host.io(() -> dao.getVideoFoldersItemWithoutObserver()).get(0).path;
        ArrayList<MusicItem> videos = new ArrayList<>(Host.io(() -> dao.getVideoFolderSongsWithoutObserver(folder)));
        // Sorting by title makes the order Alpha, Beta, which the index checks in the tests depend
        // on.
        videos.sort((a, b) -> a.getTitle().compareTo(b.getTitle()));
        service.setPlaylistState(new PlaybackQueue(1, 0, videos));
        // The service is started with the queue set before the player screen is built, so the
        // screen finds media already loaded.
        service.onStartCommand(PlayerMusicService.newIntent(app, true), 0, 1);

        controller = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(app, VideoPlayerActivity.class)).setup();
        activity = controller.get();
        // A positive duration shows that the first video has been prepared; the 10_000 limit stops
        // the wait.
        Host.idleUntil(() -> activity.getExoPlayer() != null && activity.getExoPlayer().getDuration() > 0, 10_000);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.close();
        }
        Host.reset();
    }

    /**
     * Returns the text of the title view in the player controls, which follows the current item.
     */
    private String title() {
        return ((TextView) activity.findViewById(R.id.exo_title)).getText().toString();
    }

    /**
     * Idling after the click lets posted work on the main looper run before the assertions that
     * follow.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void playerShowsTheVideoAndItsControlsWork() throws Exception {
        PlayerView playerView = activity.findViewById(R.id.playerView);
        ExoPlayer player = service.player;
        // The view shows the service's player itself, not a copy, so the controls act on the
        // service's playback.
        assertSame(player, playerView.getPlayer());
        Host.idleUntil(() -> title().equals("Alpha"), 5_000);

        click(R.id.exo_pause);
        assertFalse(player.getPlayWhenReady());
        click(R.id.exo_play);
        assertTrue(player.getPlayWhenReady());

        click(R.id.exo_next);
        // Next moves from index 0 to index 1; the title view updates later, so it is polled.
        assertEquals(1, player.getCurrentMediaItemIndex());
        Host.idleUntil(() -> title().equals("Beta"), 5_000);
        click(R.id.exo_prev);
        assertEquals(0, player.getCurrentMediaItemIndex());

        // the ratio button steps through the resize modes and keeps the choice
        click(R.id.exo_ratio);
        click(R.id.exo_ratio);
        // Two ratio clicks end on FIXED_HEIGHT, and the stored value 2 equals that mode's
        // constant.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, playerView.getResizeMode());
        assertEquals(2, PreferenceStore.getPreferences(app).getInt("resize_modes", -1));

        click(R.id.exo_rotate_button);
        // The rotate button asks for sensor landscape rather than a fixed landscape side.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    /**
     * Sends down, one move and up, 10 ms apart, so the whole distance arrives in a single move
     * event.
     */
    private void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void swipesSeekAndSetVolumeAndBrightness() throws Exception {
        // Android reports the video surface's size; the gestures scale to it
        activity.onSurfaceTextureAvailable(new SurfaceTexture(false), 1000, 600);
        View playerView = activity.findViewById(R.id.playerView);
        TextView label = activity.findViewById(R.id.position_textview);
        ExoPlayer player = service.player;
        player.setPlayWhenReady(false);
        player.seekTo(0);
        Host.idleUntil(() -> player.getDuration() == 2000, 5_000);

        // a clip under a minute: a full-width swipe spans the clip, so half the width seeks 1 s
        swipe(playerView, 100, 300, 600, 300);
        Host.idleUntil(() -> player.getCurrentPosition() == 1000, 5_000);
        assertEquals(View.GONE, label.getVisibility());
        // seeking back past the start stops at 0, and the label shows the seek that happens
        long now = SystemClock.uptimeMillis();
        playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 300, 0));
        playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 300, 0));
        // Moving from x 900 to 0 asks for 1800 ms back, from 1000 ms; the seek stops at 0, so the
        // label shows 0:00 and a real change of one second.
        assertEquals("0:00 [-0:01]", label.getText().toString());
        playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 300, 0));
        Host.idleUntil(() -> player.getCurrentPosition() == 0, 5_000);

        // right half, up: half the height moves the whole volume range
        AudioManager audio = (AudioManager) activity.getSystemService(Application.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // x 800 is in the right half; moving up 150 px on a 600 px height is a quarter of the
        // height, which is half the volume range, so the volume goes from 0 to max / 2.
        swipe(playerView, 800, 500, 800, 350);
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A 490 px downward move is more than the full range, so the volume stops at 0 instead of
        // going negative.
        swipe(playerView, 800, 100, 800, 590);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // left half: brightness on a 0..90 scale, shown as 0..15, kept for the next time
        activity.getWindow().getAttributes().screenBrightness = 0f;
        // x 200 is in the left half; 150 px up is half the range, giving 45 of 90, a window
        // brightness of 0.5, and 7.5 on the 15 scale, shown as 7.
        swipe(playerView, 200, 500, 200, 350);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("Brightness: 7", label.getText().toString());
        assertEquals(45, PreferenceStore.getPreferences(app).getInt("video_player_brightness", -1));
    }

    @Test
    public void playInBackgroundFromTheOptionsPopupKeepsPlayingAfterStop() throws Exception {
        ExoPlayer player = service.player;
        player.setPlayWhenReady(true);
        click(R.id.exo_setting);
        // The checkbox lives in the options popup, so it is looked up in the popup's content view,
        // not in the activity layout.
        android.widget.CheckBox box = activity.popupWindow.getContentView().findViewById(R.id.vpsml_play_in_bg_chk);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(PreferenceStore.getPreferences(app).getBoolean("is_video_play_in_bg", false));
        // Pausing and stopping the activity is where the stored option is applied.
        controller.pause().stop();
        assertTrue("the service plays the video's audio on", player.getPlayWhenReady());

        // without the option, leaving the player pauses it
        controller.restart().resume();
        click(R.id.exo_setting);
        box = activity.popupWindow.getContentView().findViewById(R.id.vpsml_play_in_bg_chk);
        // Reopening the popup shows the stored value, so the box is now checked, and clicking it
        // turns the option off.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(PreferenceStore.getPreferences(app).getBoolean("is_video_play_in_bg", true));
        controller.pause().stop();
        assertFalse(player.getPlayWhenReady());
    }
}
