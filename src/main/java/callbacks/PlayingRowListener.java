package callbacks;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.PlayingRowPositionEnum;

/** Told when the playing song or the queue changed, so a list can refresh its playing row. */
public interface PlayingRowListener {
    /**
     * The enum says which row to refresh; it is not a list index.
     */
    void onPlayingRowChanged(PlayingRowPositionEnum position);
}
