/*
 * Sorts a list of music items in place by the field and direction stored in preferences. sortSongs
 * reads the sort key and the direction flag, falls back to sorting by name when no key is stored,
 * and picks one of ten comparators for Collections.sort. Each field has an ascending and a
 * descending comparator. The title and artist comparators tolerate missing values, while the date,
 * duration and size comparators require both values to be present.
 */
package app.media;

import android.app.Activity;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceStore;

public final class SongSorter {

    /**
     * A null item or a null title sorts before any item with a title.
     */
    public static final class TitleAscComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            String title2 = null;
            String title1 = o1 != null ? o1.getTitle() : null;
            if (o2 != null) {
                title2 = o2.getTitle();
            }
            // Titles compare by String.compareTo, which is case-sensitive: "Zebra" sorts before
            // "apple" because uppercase letters come first.
            if (title1 != null && title2 != null)
                return title1.compareTo(title2);
            // Example: a null title against "Blue" gives -1, so the null goes first; two nulls
            // give 0.
            return title1 == null ? (title2 == null ? 0 : -1) : 1;
        }
    }

    /**
     * Reverses the title order by comparing o2 to o1, and puts null items or titles after all
     * titled ones: a title against a null gives -1.
     */
    public static final class TitleDescComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            String title2 = null;
            String title1 = o1 != null ? o1.getTitle() : null;
            if (o2 != null) {
                title2 = o2.getTitle();
            }
            if (title1 != null && title2 != null)
                return title2.compareTo(title1);
            return title2 == null ? (title1 == null ? 0 : -1) : 1;
        }
    }

    /**
     * Orders by modification date, oldest first. A null item or date on either side makes
     * checkNotNull throw a NullPointerException, which aborts the whole sort.
     */
    public static final class DateAscComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            Long dateModified2 = null;
            Long dateModified1 = o1 != null ? o1.getDateModified() : null;
            if (o2 != null) {
                dateModified2 = o2.getDateModified();
            }
            Intrinsics.checkNotNull(dateModified1);
            long longValue1 = dateModified1;
            Intrinsics.checkNotNull(dateModified2);
            // Intrinsics.compare compares without subtracting, so dates far apart cannot overflow
            // the int result.
            return Intrinsics.compare(longValue1, dateModified2);
        }
    }

    /**
     * Puts the newest first by comparing o2's date to o1's; null items or dates throw as in the
     * ascending comparator.
     */
    public static final class DateDescComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            Long dateModified2 = null;
            Long dateModified1 = o1 != null ? o1.getDateModified() : null;
            if (o2 != null) {
                dateModified2 = o2.getDateModified();
            }
            Intrinsics.checkNotNull(dateModified2);
            long longValue1 = dateModified2;
            Intrinsics.checkNotNull(dateModified1);
            return Intrinsics.compare(longValue1, dateModified1);
        }
    }

    /**
     * Puts the shortest duration first; both durations must be non-null or checkNotNull throws.
     */
    public static final class DurationAscComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            Long duration2 = null;
            Long duration1 = o1 != null ? o1.getDuration() : null;
            if (o2 != null) {
                duration2 = o2.getDuration();
            }
            Intrinsics.checkNotNull(duration1);
            long longValue1 = duration1;
            Intrinsics.checkNotNull(duration2);
            return Intrinsics.compare(longValue1, duration2);
        }
    }

    /**
     * Puts the longest first by comparing o2's duration to o1's; nulls throw as above.
     */
    public static final class DurationDescComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            Long duration2 = null;
            Long duration1 = o1 != null ? o1.getDuration() : null;
            if (o2 != null) {
                duration2 = o2.getDuration();
            }
            Intrinsics.checkNotNull(duration2);
            long longValue1 = duration2;
            Intrinsics.checkNotNull(duration1);
            return Intrinsics.compare(longValue1, duration1);
        }
    }

    /**
     * Puts the smallest size first; both sizes must be non-null.
     */
    public static final class SizeAscComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            Long size2 = null;
            Long size1 = o1 != null ? o1.getSize() : null;
            if (o2 != null) {
                size2 = o2.getSize();
            }
            Intrinsics.checkNotNull(size1);
            long longValue1 = size1;
            Intrinsics.checkNotNull(size2);
            return Intrinsics.compare(longValue1, size2);
        }
    }

    /**
     * Puts the largest first by comparing o2's size to o1's; nulls throw.
     */
    public static final class SizeDescComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            Long size2 = null;
            Long size1 = o1 != null ? o1.getSize() : null;
            if (o2 != null) {
                size2 = o2.getSize();
            }
            Intrinsics.checkNotNull(size2);
            long longValue1 = size2;
            Intrinsics.checkNotNull(size1);
            return Intrinsics.compare(longValue1, size1);
        }
    }

    /**
     * Missing items or artists count as "unknown", so they sort at that spot among real names
     * rather than first or last; the comparison is case-sensitive.
     */
    public static final class ArtistAscComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            String artist2 = null;
            String artist1 = o1 != null ? o1.getArtist() : null;
            if (artist1 == null) {
                artist1 = "unknown";
            }
            if (o2 != null) {
                artist2 = o2.getArtist();
            }
            if (artist2 == null) {
                artist2 = "unknown";
            }
            return artist1.compareTo(artist2);
        }
    }

    /**
     * Uses the same "unknown" substitution, with the operands swapped for descending order.
     */
    public static final class ArtistDescComparator implements java.util.Comparator<MusicItem> {
        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            String artist2 = null;
            String artist1 = o1 != null ? o1.getArtist() : null;
            if (o2 != null) {
                artist2 = o2.getArtist();
            }
            if (artist2 == null) {
                artist2 = "unknown";
            }
            if (artist1 == null) {
                artist1 = "unknown";
            }
            return artist2.compareTo(artist1);
        }
    }

    /**
     * Sorts the given list in place; a null list, a key still missing after seeding, or an
     * unrecognised key leaves the list untouched.
     */
    public static void sortSongs(Activity activity, ArrayList<MusicItem> musicItemArrayList) {
        if (musicItemArrayList == null)
        {
            return;
        }
        String orderBy = PreferenceStore.getString(activity, "sorting_by");
        boolean orderAsc = PreferenceStore.getBoolean(activity, "order_by");
        if (orderBy == null) {
            // Seeds the default key so later reads find "name"; the value is then read back rather
            // than assumed.
            PreferenceStore.putString(activity, "sorting_by", "name");
            orderBy = PreferenceStore.getString(activity, "sorting_by");
        }
        // Guards against a store that still returns null after the write.
        if (orderBy == null) {
            return;
        }
        // A set "order_by" preference picks the descending comparator
        Comparator<MusicItem> comparator = null;
        switch (orderBy) {
            case "name":
                comparator = orderAsc ? new TitleDescComparator() : new TitleAscComparator();
                break;
            case "date":
                comparator = orderAsc ? new DateDescComparator() : new DateAscComparator();
                break;
            case "size":
                comparator = orderAsc ? new SizeDescComparator() : new SizeAscComparator();
                break;
            case "duration":
                comparator = orderAsc ? new DurationDescComparator() : new DurationAscComparator();
                break;
            case "artist":
                comparator = orderAsc ? new ArtistDescComparator() : new ArtistAscComparator();
                break;
            // Any key other than the five above returns without sorting.
            default:
                return;
        }
        // Collections.sort is stable, so items that compare equal, such as two null titles or two
        // equal dates, keep their earlier relative order.
        Collections.sort(musicItemArrayList, comparator);
    }
}
