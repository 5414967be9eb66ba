package callbacks;

/**
 * Told when an item of a picker list is tapped: a language (LanguageAdapter) or a theme colour
 * (ThemeAdapter).
 */
public interface LanguageSelectionListener {
    /**
     * item is a language or a theme colour, depending on the adapter; cast it to match.
     */
    void onLanguageSelected(Object item);
}
