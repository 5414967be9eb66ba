package section;

/**
 * A header row of a sectioned list; its text is shown by the playlist_adapter_list_row binding.
 */
public class HeaderItem {
    /**
     * Public and mutable, but a bound row shows a change only after it is bound again.
     */
    public String text;

    public HeaderItem(String text) {
        this.text = text;
    }
}
