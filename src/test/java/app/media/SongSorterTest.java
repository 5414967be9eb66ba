/*
 * Checks SongSorter.sortSongs on three songs whose titles, artists, dates, sizes and durations
 * each give a different order. Each step writes the sort key and direction into the app's shared
 * preferences and then sorts the same list in place. A step that leaves the order alone therefore
 * keeps the previous step's result.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sort rules every tab's list goes through, read from the preferences the sort dialog writes. */
@RunWith(RobolectricTestRunner.class)
public class SongSorterTest {
    private Activity activity;
    private ArrayList<MusicItem> songs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        // b has artist Zed, date 2, size 30 and duration 100; a has no artist, date 3, size 10 and
        // duration 300; c has artist abe, date 1, size 20 and duration 200.
        songs = new ArrayList<>(Arrays.asList(
                item("b", "Zed", 2L, 30L, 100L),
                item("a", null, 3L, 10L, 300L),
                item("c", "abe", 1L, 20L, 200L)));
    }

    private static MusicItem item(String title, String artist, long date, long size, long duration) {
        return new MusicItem(0, null, null, artist, date, title, title, date, 0L, duration, size, null,
                "content://media/external/audio/media/" + title, null, "Music", 0, 0, 0L, null, 0, null);
    }

    private void sortBy(String key, boolean descending) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.app_name), 0).edit();
        // A null key removes sorting_by, the state before any choice is stored; order_by true asks
        // for descending order.
        if (key == null) editor.remove("sorting_by"); else editor.putString("sorting_by", key);
        editor.putBoolean("order_by", descending).commit();
        SongSorter.sortSongs(activity, songs);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (MusicItem song : songs) titles.add(song.getTitle());
        return titles;
    }

    @Test
    public void sortsByEachFieldInBothDirections() {
        sortBy(null, false); // nothing stored yet: by name, ascending, and "name" is stored
        assertEquals(Arrays.asList("a", "b", "c"), titles());
        assertEquals("name", activity.getSharedPreferences(activity.getString(R.string.app_name), 0)
                .getString("sorting_by", null));
        sortBy("name", true);
        assertEquals(Arrays.asList("c", "b", "a"), titles());
        sortBy("size", false);
        // Sizes 10, 20 and 30 give a, c, b.
        assertEquals(Arrays.asList("a", "c", "b"), titles());
        sortBy("date", true);
        // Dates 3, 2 and 1, in descending order, give a, b, c.
        assertEquals(Arrays.asList("a", "b", "c"), titles());
        sortBy("duration", false);
        // Durations 100, 200 and 300 give b, c, a; the descending step below reverses them.
        assertEquals(Arrays.asList("b", "c", "a"), titles());
        sortBy("duration", true);
        assertEquals(Arrays.asList("a", "c", "b"), titles());
    }

    @Test
    public void artistSortsAMissingArtistAsUnknownAndAnUnknownKeyLeavesTheOrder() {
        sortBy("artist", false); // "Zed" < "abe" < "unknown" (case-sensitive)
        assertEquals(Arrays.asList("b", "c", "a"), titles());
        sortBy("artist", true);
        assertEquals(Arrays.asList("a", "c", "b"), titles());
        // The unknown key "rating" keeps a, c, b, the order left by the descending artist sort.
        sortBy("rating", false);
        assertEquals(Arrays.asList("a", "c", "b"), titles());
        // A null list has to pass without an exception.
        SongSorter.sortSongs(activity, null);
    }
}
