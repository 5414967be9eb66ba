/*
 * Drives MainActivity under Robolectric and checks playback started from the Recent added page of
 * the local music pager, with three songs added and the player service bound in setUp. Each test
 * reaches that page through recentAddedList, which moves the ViewPager to page 3 and waits until
 * the page's list holds all three songs. Tests then click a row, the play row, the sleep timer
 * dialog or a row's options popup. Results are read back from both the service's playlist state
 * and its player, which are expected to agree. The songs and the service must be in place before
 * the activity is built.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.exoplayer2.Player;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.player.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.folder.SongListAdapter;

/** Playing from the main screen's lists: the tap, the play row and the song options. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPlaybackTest {
    private Application app;
    /**
     * Bound in setUp before the activity exists. Tests read its playlist state, play state and its
     * player field.
     */
    private PlayerMusicService service;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Alpha", "Artist", "Album");
        Host.addSong(app, "Beta", "Artist", "Album");
        Host.addSong(app, "Gamma", "Artist", "Album");
        service = Host.bindPlayerService(app);
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // getCurrentFragment is null until the first destination is shown. recentAddedList casts
        // it to LocalMusicFragment, so every test needs it present.
        Host.idleUntil(() -> activity.getCurrentFragment() != null, 10_000);
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the activity built in setUp before Host.reset runs.
        controller.close();
        Host.reset();
    }

    /** Shows the Recent added tab and returns its list once the songs are in it. */
    private RecyclerView recentAddedList() throws Exception {
        // The cast holds because the first destination is LocalMusicFragment, as
        // MainActivityStartTest asserts.
        LocalMusicFragment music = (LocalMusicFragment) activity.getCurrentFragment();
        ((ViewPager) music.requireView().findViewById(R.id.lmf_view_pager)).setCurrentItem(3);
        Host.idleUntil(() -> {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". This
            // lookup stays null until page 3 has been instantiated and has a view.
            Fragment page = music.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.lmf_view_pager + ":3");
            RecyclerView list = page == null || page.getView() == null ? null : find(page.getView(), RecyclerView.class);
            // A count of 3 matches the songs added in setUp. At least two laid-out rows are needed
            // because tests click rows 0 and 1 through getChildAt.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2;
        }, 10_000);
        // The page is looked up again outside the lambda. The wait above guarantees it and its
        // list are there.
        Fragment page = music.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.lmf_view_pager + ":3");
        return find(page.getView(), RecyclerView.class);
    }

    /**
     * Depth-first, pre-order search that checks the root first and returns the first match in
     * child order, or null when nothing matches. For the play row, it returns the first TextView
     * found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MusicItem itemAt(RecyclerView list, int position) {
        // Reads the adapter's displayed list, so positions are adapter order, not row order. The
        // cast requires the list's adapter to be a SongListAdapter.
        return ((SongListAdapter) list.getAdapter()).getDisplayedSongs().get(position);
    }

    /** Opens a row's song options and returns the popup's view. */
    private View songOptions(RecyclerView list, int row) {
        // Clicking a row's settings image opens a popup window. The latest popup Robolectric
        // recorded for the application is taken as the one just opened.
        list.getChildAt(row).findViewById(R.id.silr_setting_img).performClick();
        View options = shadowOf(app).getLatestPopupWindow().getContentView();
        // The visible play-next entry shows the popup is the song options.
        assertEquals(View.VISIBLE, options.findViewById(R.id.cp_add_to_play_next_lay).getVisibility());
        return options;
    }

    /** Plays the Recent added list from its first song. */
    private void playFirst() throws Exception {
        // Starts the list from row 0, so index 0 plays. deliverPlayerStart runs before the wait on
        // isPlaying, which is bounded by 5,000.
        recentAddedList().getChildAt(0).findViewById(R.id.silr_main_lay).performClick();
        Host.deliverPlayerStart(app);
        Host.playUntil(() -> service.player.isPlaying(), 5_000);
    }

    /** Opens the sleep timer from the drawer header and clicks one of its buttons. */
    private void sleepTimer(int minutes, int button) {
        activity.findViewById(R.id.img_timer).performClick();
        // getLatestDialog returns the dialog most recently shown, which is the timer dialog just
        // opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.cdt_seekbar)).setProgress(minutes);
        // The seek bar's progress is taken as minutes: progress 2 must read "Stop after 2
        // minutes".
        assertEquals("Stop after " + minutes + " minutes", ((TextView) dialog.findViewById(R.id.cdt_msg_txt)).getText().toString());
        dialog.findViewById(button).performClick();
        // Every button the tests click must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sleepTimerStopsAfterTheMinutesOrAtTheEndOfTheSong() throws Exception {
        playFirst();
        // End of song: the player pauses when the playing song ends; Cancel timer clears it
        sleepTimer(2, R.id.cdt_neu_btn_txt);
        // The neutral button (end of song) makes the player pause when the current item ends. The
        // negative button (cancel) then clears that.
        assertTrue(service.player.getPauseAtEndOfMediaItems());
        sleepTimer(1, R.id.cdt_neg_btn_txt);
        assertFalse(service.player.getPauseAtEndOfMediaItems());

        // A 1-minute timer cancelled at once must not stop playback, even after two minutes of
        // main-looper time.
        sleepTimer(1, R.id.cdt_pos_btn_txt);
        sleepTimer(1, R.id.cdt_neg_btn_txt);
        // idleFor advances the main looper's clock and runs the tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNotEquals(MusicPlayEnum.STOP, service.getPlayState().getValue());

        // A 5-minute timer is replaced by a 2-minute one. Nothing stops at 119 s, and at 120 s the
        // play state is STOP and the player is idle.
        sleepTimer(5, R.id.cdt_pos_btn_txt);
        sleepTimer(2, R.id.cdt_pos_btn_txt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertNotEquals(MusicPlayEnum.STOP, service.getPlayState().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MusicPlayEnum.STOP, service.getPlayState().getValue());
        assertEquals(Player.STATE_IDLE, service.player.getPlaybackState());
    }

    @Test
    public void tapPlaysListFromThatSongOpensPlayerAndPlayRowShowsIt() throws Exception {
        RecyclerView list = recentAddedList();
        MusicItem tapped = itemAt(list, 1);
        // Taps the second of three rows, so playback must begin at index 1.
        list.getChildAt(1).findViewById(R.id.silr_main_lay).performClick();

        // The tap opens PlayerActivity right away, before playback is checked.
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Host.deliverPlayerStart(app);
        // The whole list is queued, not just the tapped song. The service index, its current item
        // and the player index all point at the tapped one.
        assertEquals(3, service.getPlaylistState().getItems().size());
        assertEquals(1, service.getCurrentIndex());
        assertEquals(tapped.getSongUri(), service.getCurrentItem().getSongUri());
        assertEquals(1, service.player.getCurrentMediaItemIndex());

        // The title is the first TextView inside the play row. The wait lasts until it shows the
        // tapped song.
        View playRow = activity.binding.appBarContent.contentBinding.playRow.getRoot();
        TextView title = find(playRow, TextView.class);
        Host.idleUntil(() -> tapped.getTitle().contentEquals(title.getText()), 5_000);
        // Clicking the play row opens the player screen again.
        playRow.performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playRowButtonsPauseResumeAndMoveThroughTheList() throws Exception {
        playFirst();
        android.widget.ImageView play = activity.findViewById(R.id.pr_play_img);
        // The icon's source resource tells the state apart: the pause icon shows while playing and
        // the play icon shows once paused.
        Host.idleUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause, 5_000);
        play.performClick();
        assertFalse(service.player.getPlayWhenReady());
        Host.idleUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_play, 5_000);

        // playFirst started at index 0 of three, so next gives 1 and previous returns to 0. Both
        // stay in range while paused.
        int paused = service.player.getCurrentMediaItemIndex();
        activity.findViewById(R.id.pr_next_img).performClick();
        assertEquals(paused + 1, service.player.getCurrentMediaItemIndex());
        activity.findViewById(R.id.pr_prev_img).performClick();
        assertEquals(paused, service.player.getCurrentMediaItemIndex());
        // A second click resumes, so play-when-ready is true again.
        play.performClick();
        assertTrue(service.player.getPlayWhenReady());
    }

    @Test
    public void songOptionsPlayNextAndAddToQueue() throws Exception {
        RecyclerView list = recentAddedList();
        MusicItem first = itemAt(list, 0);
        MusicItem second = itemAt(list, 1);
        // Row 1 is tapped, so the playing index is 1 of three.
        list.getChildAt(1).findViewById(R.id.silr_main_lay).performClick();
        Host.deliverPlayerStart(app);
        // the two entries are offered while a song plays
        Host.playUntil(() -> service.player.isPlaying(), 5_000);

        int playing = service.player.getCurrentMediaItemIndex();
        // With the song at index 1 playing, play next on row 0 inserts it at index 2 and the queue
        // grows to four.
        songOptions(list, 0).findViewById(R.id.cp_add_to_play_next_lay).performClick();
        // play next goes right after the playing song
        assertEquals(first.getSongUri(), service.getPlaylistState().getItems().get(playing + 1).getSongUri());

        // Add to queue appends row 1's song at the end. The count becomes 5 with that song at
        // index 4.
        songOptions(list, 1).findViewById(R.id.cp_add_to_queue_lay).performClick();
        // The player's count is waited on, so the append reaches the player only after the main
        // looper runs.
        Host.idleUntil(() -> service.player.getMediaItemCount() == 5, 5_000);
        assertEquals(second.getSongUri(), service.getPlaylistState().getItems().get(4).getSongUri());
        // the player's queue holds the same songs in the same order
        for (int i = 0; i < 5; i++) {
            // Compares each service item's URI string with the URI the player holds for the same
            // index.
            assertEquals(service.getPlaylistState().getItems().get(i).getSongUri(),
                    service.player.getMediaItemAt(i).localConfiguration.uri.toString());
        }
    }
}
