/*
 * Narrows the adapter's song list to the songs whose title, album or artist contains the typed
 * text, then gives the result to the adapter as its displayed list. performFiltering reads
 * adapter.originalSongs and builds a new list. The Android Filter base class then passes that list
 * to publishResults on the main thread, which replaces displayedSongs and redraws every row.
 */
package app.folder

import android.widget.Filter
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import java.util.Locale

class SongFilter(private val adapter: SongListAdapter) : Filter() {



    override fun performFiltering(constraint: CharSequence): FilterResults {
        // Both the pattern and each field are lowercased with the default locale, so the contains
        // checks ignore case even with ignoreCase false; for example, "Rock" becomes "rock" and
        // matches the album "Classic Rock".
        val filterPattern = constraint.toString().lowercase(Locale.getDefault())
        val results = FilterResults()
        // With no original list, values stay null and count stays 0, so publishResults leaves the
        // shown rows as they are.
        adapter.originalSongs?.let { original->
            val filteredList1 = ArrayList<MusicItem>(original.size)
            for (video in original) {
                // A field is searched only when AppUtils.isStringNotEmpty accepts its lowercased
                // value; a song is kept once any one of the three fields contains the pattern.
                val titleMatch =
                    AppUtils.isStringNotEmpty(video.title?.lowercase(Locale.getDefault()))
                var albumMatch =
                    AppUtils.isStringNotEmpty(video.album?.lowercase(Locale.getDefault()))
                var artistMatch =
                    AppUtils.isStringNotEmpty(video.artist?.lowercase(Locale.getDefault()))

                if ((titleMatch && video.title?.lowercase(Locale.getDefault())!!.contains(
                        (filterPattern),
                        ignoreCase = false
                    )) || (albumMatch && video.album?.lowercase(Locale.getDefault())!!
                        .contains(
                            (filterPattern),
                            ignoreCase = false
                        )) || (artistMatch && video.artist?.lowercase(Locale.getDefault())!!
                        .contains((filterPattern), ignoreCase = false))
                ) {
                    filteredList1.add(video)

                }
            }
            results.values = filteredList1
            results.count = filteredList1.size
        }
        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        results.values?.let { dat ->
            adapter.displayedSongs = dat as ArrayList<MusicItem>
            adapter.notifyDataSetChanged()
        }


    }
}
