/*
 * Robolectric tests of PlayerActivity running over the bound PlayerMusicService. setUp adds three
 * songs, Alpha, Beta and Gamma, both through Host and as stored rows, and gives the service a
 * PlaybackQueue of them. It then builds the activity and only after that starts playback, waiting
 * until the player is playing and the activity holds the service. Tests press the player's control
 * views and menu items, then check the service's player, its queue and the database, waiting
 * through Host's idle and play helpers. The song URIs tie each player item back to its stored row
 * and its place in the queue.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicDao;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer.EqualizerActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import playback.PlaybackQueue;

/** The player screen over the music service, with a queue of three stored one-second songs. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private Application app;
    private MusicDao dao;
    private PlayerMusicService service;
    /**
     * The same MusicItem objects are stored and queued, and tests compare the player's items
     * against them by song URI.
     */
    private ArrayList<MusicItem> songs;
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        songs = new ArrayList<>();
        for (String title : new String[] {"Alpha", "Beta", "Gamma"}) {
            Uri uri = Host.addSong(app, title, "Artist", "Album");
            // The ids come from songs.size() + 1, so they are 1, 2 and 3. The name is the title
            // plus ".wav", and the URI is the one Host.addSong returned for that title.
            songs.add(new MusicItem(songs.size() + 1, "1", "Album", "Artist", 1L, title + ".wav", title, 1L, 0L,
                    1000L, 1L, null, uri.toString(), null, "Music", 0, 0, 0L, null, 0, null));
        }
        dao = AppDatabase.getDataBase(app).musicDao();
        Host.io(() -> { dao.saveAllMusicItem(songs); return null; });
        service = Host.bindPlayerService(app);
        // as MainActivity.playAndOpenPlayer does from a list tap
        service.setPlaylistState(new PlaybackQueue(1, 0, songs));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup();
        activity = controller.get();
        // The play start comes after the screen's setup: the clock steps of that setup would let
        // Robolectric's audio, played as soon as it is written, run the short queue to its end.
        app.startForegroundService(PlayerMusicService.newIntent(app, true));
        Host.deliverPlayerStart(app);
        // Every test starts with Alpha playing and the activity holding the service.
        Host.playUntil(() -> service.player.isPlaying() && activity.getPlayerService() != null, 10_000);
    }

    @After
    public void tearDown() throws Exception {
        controller.close();
        Host.reset();
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so a control with no handler
        // fails the test here.
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Opens the playing song's options from the player's menu. */
    private View songOptions() throws Exception {
        // The popup that was latest before the click is kept so the wait below can ignore it.
        // Without this, a second call would return the popup from the first.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        shadowOf(activity).clickMenuItem(R.id.pm_setting);
        Host.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != before, 5_000);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text still matches.
        // Only shown TextViews count.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void controlsPlayPauseSkipSeekAndQueueTap() throws Exception {
        View root = activity.getWindow().getDecorView();
        Host.idleUntil(() -> shows(root, "Alpha"), 5_000);

        click(R.id.exo_pause);
        // Pause only clears playWhenReady; the queue stays where it is.
        assertFalse(service.player.getPlayWhenReady());
        click(R.id.exo_next);
        Host.idleUntil(() -> shows(root, "Beta"), 5_000);
        assertEquals(songs.get(1).getSongUri(), service.getCurrentItem().getSongUri());
        click(R.id.exo_prev);
        // Previous goes back to the first item, index 0.
        assertEquals(0, service.player.getCurrentMediaItemIndex());

        // the time bar moves one step (a twentieth of the song) per key press, then seeks
        DefaultTimeBar timeBar = activity.findViewById(R.id.exo_progress);
        Host.playUntil(() -> timeBar.isEnabled() && service.player.getDuration() > 0, 5_000);
        timeBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Host.playUntil(() -> service.player.getCurrentPosition() > 0, 5_000);
        // With a 1000 ms song, one step is 1000 / 20 = 50 ms, and the position must land within 10
        // ms of that.
        assertEquals(service.player.getDuration() / 20, service.player.getCurrentPosition(), 10);

        click(R.id.exo_play);
        assertTrue(service.player.getPlayWhenReady());

        // the playlist button swaps the art for the queue; a tap there plays that song
        shadowOf(activity).clickMenuItem(R.id.pm_playlist);
        RecyclerView queue = activity.findViewById(R.id.crv_recycle_view);
        // The queue list replaces the art and must show one row for each of the three queued
        // songs.
        Host.idleUntil(() -> queue.isShown() && queue.getChildCount() == 3, 5_000);
        queue.getChildAt(2).findViewById(R.id.silr_main_lay).performClick();
        // Tapping the third row plays Gamma, at index 2 in both the player and the service's
        // current item.
        assertEquals(2, service.player.getCurrentMediaItemIndex());
        assertEquals(songs.get(2).getSongUri(), service.getCurrentItem().getSongUri());
        Host.playUntil(() -> service.player.isPlaying(), 5_000);
    }

    /** The titles in Recent played, most recent first, once there are that many. */
    private List<String> recentPlayed(int count) throws Exception {
        List<String> titles = new ArrayList<>();
        // Clears the titles and reads them again on each poll, so entries are never counted twice.
        // A failed read throws AssertionError instead of being retried.
        Host.idleUntil(() -> {
            titles.clear();
            try {
                Host.io(() -> dao.getRecentPlayedWithoutObserver()).forEach(item -> titles.add(item.getTitle()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return titles.size() >= count;
        }, 5_000);
        return titles;
    }

    @Test
    public void eachPlayedSongGoesToRecentPlayed() throws Exception {
        assertEquals(List.of("Alpha"), recentPlayed(1));
        click(R.id.exo_pause);
        // The 5 ms pause makes Beta's play time later than Alpha's, so the most-recent-first order
        // shows Beta before Alpha.
        Thread.sleep(5);
        click(R.id.exo_next);
        // The list must match exactly, so any extra entry fails the test.
        assertEquals(List.of("Beta", "Alpha"), recentPlayed(2));
    }

    @Test
    public void repeatAndShuffleAreRememberedForTheNextStart() throws Exception {
        click(R.id.exo_repeat_toggle);
        assertEquals(Player.REPEAT_MODE_ONE, service.player.getRepeatMode());
        click(R.id.exo_repeat_toggle);
        click(R.id.exo_shuffle);
        // Two presses move repeat to ALL, passing through ONE on the first press.
        assertEquals(Player.REPEAT_MODE_ALL, service.player.getRepeatMode());
        assertTrue(service.player.getShuffleModeEnabled());

        // a new service (the app restarted) takes both from the preferences
        PlayerMusicService next = Host.bindPlayerService(app);
        next.setPlaylistState(new PlaybackQueue(1, 2, songs));
        app.startForegroundService(PlayerMusicService.newIntent(app, true));
        Host.deliverPlayerStart(app);
        assertEquals(Player.REPEAT_MODE_ALL, next.player.getRepeatMode());
        assertTrue(next.player.getShuffleModeEnabled());
    }

    @Test
    public void menuFavouriteAddToPlaylistAndEqualizer() throws Exception {
        Host.idleUntil(() -> shows(activity.getWindow().getDecorView(), "Alpha"), 5_000);
        // The favourite is confirmed in storage by the song's URI, where exactly one matching row
        // must exist.
        songOptions().findViewById(R.id.cp_favorite_lay).performClick();
        Host.idleUntil(() -> {
            try {
                return Host.io(() -> dao.isFavorite(songs.get(0).getSongUri())).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5_000);

        songOptions().findViewById(R.id.cp_add_to_playlist_lay).performClick();
        Host.idle(100);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.atpl_add_name_edt)).setText("Road");
        // The new playlist "Road" must end up holding exactly the playing song.
        dialog.findViewById(R.id.atpl_add_btn).performClick();
        Host.idleUntil(() -> {
            try {
                return Host.io(() -> dao.getPlaylistSongsWithoutObserver("Road")).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5_000);

        shadowOf(activity).clickMenuItem(R.id.pm_equalizer);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The equalizer menu item starts EqualizerActivity.
        assertEquals(EqualizerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void deletingThePlayingSongTakesItOutOfTheQueue() throws Exception {
        Host.idleUntil(() -> shows(activity.getWindow().getDecorView(), "Alpha"), 5_000);
        click(R.id.exo_pause);
        songOptions().findViewById(R.id.cp_delete_lay).performClick();
        Host.idle(100);
        // android.R.id.button1 is an AlertDialog's positive button, so this confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Android 11+ asks the user (request 21); the app finishes the delete when the answer comes
        Host.idleUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null, 5_000);
        assertEquals(21, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(21, Activity.RESULT_OK, null);
        // The queue must shrink in both places: the service's PlaybackQueue and the player's media
        // items.
        Host.idleUntil(() -> service.getPlaylistState().getItems().size() == 2 && service.player.getMediaItemCount() == 2, 5_000);
        assertEquals(songs.get(1).getSongUri(), service.getPlaylistState().getItems().get(0).getSongUri());
        // Beta moves from index 1 to index 0 and becomes the current item.
        Host.idleUntil(() -> songs.get(1).getSongUri().equals(service.getCurrentItem().getSongUri()), 5_000);
        assertEquals(0, service.player.getCurrentMediaItemIndex());
        List<MusicItem> stored = Host.io(() -> dao.getMusicItemWithoutObserve());
        // The stored rows drop from three to two.
        assertEquals(2, stored.size());
    }

    @Test
    public void removingAnEarlierSongKeepsThePlayingOne() throws Exception {
        click(R.id.exo_pause);
        click(R.id.exo_next);
        // Two presses of next move from Alpha to Gamma, at index 2.
        click(R.id.exo_next);
        // as a delete from a list does for a song that is not playing
        new ViewModelProvider(activity).get(ShareViewModel.class).removeFromPlayback(activity, songs.get(0), service);
        Host.idleUntil(() -> service.player.getMediaItemCount() == 2, 5_000);
        // Removing Alpha from before the playing song shifts Gamma from index 2 to 1. It keeps
        // playing rather than being replaced by another song.
        assertEquals(1, service.getCurrentIndex());
        assertEquals("Gamma", service.getCurrentItem().getTitle());
        assertEquals(1, service.player.getCurrentMediaItemIndex());
    }
}
