/*
 * Checks SongFilter's search against a SongListAdapter: the adapter's original songs are filtered
 * by a query, and the displayed list is read back once the filter has published it. The result
 * arrives asynchronously, so each query first clears the displayed list and then waits for a new
 * one.
 */
package app.folder;

import static org.junit.Assert.assertEquals;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search rule: a song matches on title, album or artist, ignoring case and missing fields. */
@RunWith(RobolectricTestRunner.class)
public class SongFilterTest {

    private static MusicItem item(String title, String album, String artist) {
        // Only the title, album and artist vary between items; every other argument is fixed.
        return new MusicItem(0, null, album, artist, 0L, title, title, 0L, 0L, 0L, 0L, null,
                "content://media/external/audio/media/" + title, null, "Music", 0, 0, 0L, null, 0, null);
    }

    private static List<String> match(SongListAdapter adapter, String query) throws Exception {
        // Clearing first lets the wait below tell this query's result from the previous one, which
        // would otherwise satisfy the wait at once.
        adapter.setDisplayedSongs(null);
        new SongFilter(adapter).filter(query);
        Host.idleUntil(() -> adapter.getDisplayedSongs() != null, 5_000);
        List<String> titles = new ArrayList<>();
        for (MusicItem song : adapter.getDisplayedSongs()) titles.add(song.getTitle());
        return titles;
    }

    @Test
    public void matchesTitleAlbumOrArtistAndSkipsMissingFields() throws Exception {
        SongListAdapter adapter = new SongListAdapter();
        adapter.setOriginalSongs(Arrays.asList(item("Rain", null, null), item(null, "Rainbow", "X"),
                item("Sun", "Noon", "RAINER"), item("Moon", "Night", null)));
        // "rAiN" matches Rain by title, the untitled item by album Rainbow and Sun by artist
        // RAINER, and the result keeps their original order. Moon matches on none of them, and the
        // null fields cause no failure.
        assertEquals(Arrays.asList("Rain", null, "Sun"), match(adapter, "rAiN"));
        assertEquals(Arrays.asList("Moon"), match(adapter, "nig"));
        // An empty query keeps all four songs.
        assertEquals(4, match(adapter, "").size());
        assertEquals(0, match(adapter, "zzz").size());
    }
}
