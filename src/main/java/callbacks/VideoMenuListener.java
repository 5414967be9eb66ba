package callbacks;

/** Told when an entry of the video player's settings popup changed. */
public interface VideoMenuListener {
    /**
     * No argument: the listener only learns that something changed, not what.
     */
    void onMenuItemSelected();
}
