package listeners;

import android.view.View;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

import java.util.ArrayList;

/** Told when a song or video row is tapped: the full list and the row's index in it. */
public interface PlaybackUpdateListener {
    /**
     * songs is the whole list, so the receiver can queue it starting at position.
     */
    void onSongItemClick(View view, int position, ArrayList<MusicItem> songs);
}
