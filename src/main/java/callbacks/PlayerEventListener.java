package callbacks;

/** Player events a screen of the player service hears. */
public interface PlayerEventListener extends PlayingRowListener {
    /**
     * onPlayingRowChanged is inherited too, so implementers handle three events.
     */
    void onPlayerPrepared();

    void onPlayerReleased();
}
