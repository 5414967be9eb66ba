/*
 * Checks the cutter flow that starts from the drawer. Two songs are seeded; the main screen's
 * drawer entry at position 2 starts the song list, and tapping the second song starts the cutter
 * with an edit intent. Each activity runs inside a try-with-resources controller, so the main
 * screen is closed before the song list is built. layOut forces a fixed-size measure and layout
 * because view holders exist only for rows that have been laid out.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import app.folder.SongListAdapter;

@RunWith(RobolectricTestRunner.class)
public class Mp3CutterSongsActivityTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /**
     * Measures at exactly 480 by 800 and lays out at that size so the RecyclerView binds its rows;
     * without this, findViewHolderForAdapterPosition returns null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void drawerEntryListsSongsAndOpensTheCutterForTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        Host.addSong(app, "Alpha", "Artist", "Album");
        Host.addSong(app, "Beta", "Artist", "Album");
        Host.bindPlayerService(app);

        Intent songsIntent;
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            // Waits, with a 10_000 limit, until the main screen shows its first fragment before
            // touching the drawer.
            Host.idleUntil(() -> activity.getCurrentFragment() != null, 10_000);
            // the drawer's third entry is the cutter
            activity.binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
            // A short idle lets the opened drawer settle before its menu list is laid out.
            Host.idle(100);
            layOut(activity.binding.menuRecycler);
            activity.binding.menuRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
            // Under Robolectric the click does not launch anything; the intent is recorded, and
            // getNextStartedActivity returns it.
            songsIntent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Mp3CutterSongsActivity.class.getName(), songsIntent.getComponent().getClassName());

        try (ActivityController<Mp3CutterSongsActivity> songs =
                     Robolectric.buildActivity(Mp3CutterSongsActivity.class, songsIntent).setup()) {
            RecyclerView list = songs.get().findViewById(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.crv_recycle_view);
            // The song list loads asynchronously, so rows are read only once both seeded songs are
            // present.
            Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5_000);
            layOut(list);
            SongListAdapter.ListViewHolder row = (SongListAdapter.ListViewHolder) list.findViewHolderForAdapterPosition(1);
            // The title is read from the bound row rather than assumed, since the test does not
            // fix the list order.
            String title = row.getBinding().getMusicItem().getTitle();
            row.getBinding().rootLayout.performClick();

            Intent cutter = shadowOf(songs.get()).getNextStartedActivity();
            assertEquals(Mp3CutterActivity.class.getName(), cutter.getComponent().getClassName());
            assertEquals(Intent.ACTION_EDIT, cutter.getAction());
            // The data is the absolute path of that song's WAV file under files/Music, built from
            // the title read above.
            assertEquals(new File(app.getFilesDir(), "Music/" + title + ".wav").getAbsolutePath(),
                    cutter.getData().toString());
            // Using -1 as the default tells a missing extra apart from the expected value 0.
            assertEquals(0, cutter.getIntExtra("arg_mp3_cutter_ringtone", -1));
        }
    }
}
