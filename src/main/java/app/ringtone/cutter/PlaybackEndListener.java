package app.ringtone.cutter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

/**
 * Set as the AudioPlayer's listener; PlaybackMarkerListener reaches the cutter through it when the
 * track's end marker is reached.
 */
public final class PlaybackEndListener implements AudioPlayer.PlaybackListener {
    /**
     * Holds a strong reference to the activity for as long as this listener is reachable.
     */
    public final Mp3CutterActivity activity;

    public PlaybackEndListener(Mp3CutterActivity activity) {
        this.activity = activity;
    }
}
