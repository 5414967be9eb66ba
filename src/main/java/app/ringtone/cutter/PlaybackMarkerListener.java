/*
 * Links AudioTrack position callbacks to AudioPlayer. When the marker that AudioPlayer sets is
 * reached, it stops playback and, if a listener is attached, calls onPlaybackEnd on that
 * listener's Mp3CutterActivity; periodic notifications are ignored.
 */
package app.ringtone.cutter;

import android.media.AudioTrack;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;

public final class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final AudioPlayer player;

    public PlaybackMarkerListener(AudioPlayer player) {
        this.player = player;
    }

    /**
     * The marker sits at the last frame, so reaching it ends playback.
     */
    @Override
    public final void onMarkerReached(AudioTrack audioTrack) {
        // Stopping first means the writer thread has been joined before the activity reacts.
        this.player.stopPlayback();
        AudioPlayer.PlaybackListener listener = this.player.listener;
        if (listener != null) {
            // A listener that is not a PlaybackEndListener makes this cast throw
            // ClassCastException.
            Mp3CutterActivity mp3CutterActivity = ((PlaybackEndListener) listener).activity;
            mp3CutterActivity.onPlaybackEnd();
        }
    }

    @Override
    public final void onPeriodicNotification(AudioTrack audioTrack) {
    }
}
