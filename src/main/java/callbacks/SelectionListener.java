package callbacks;

/** Screen-level events: selection cleared, background changed, playback ended. */
public interface SelectionListener {
    void onSelectionCleared();

    void onBackgroundChanged();

    /**
     * end is the playback-ended event; the other two are screen changes.
     */
    void end();
}
