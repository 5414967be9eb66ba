package app.popup;

/**
 * One entry of the theme grid: the theme's name and the colour shown for it.
 */
public final class ThemeColor {
    /**
     * Both fields are final, so an entry never changes after it is built.
     */
    private final String themeName;
    private final int value;

    public ThemeColor(String themeName, int value) {
        this.themeName = themeName;
        this.value = value;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getValue() {
        return value;
    }
}
