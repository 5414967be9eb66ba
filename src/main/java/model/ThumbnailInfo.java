package model;

import android.graphics.drawable.Drawable;

/**
 * One drawer menu entry: its label, its icon and the icon's background.
 */
public class ThumbnailInfo {
    public String title;
    public Drawable image;
    public Drawable background;

    /**
     * Stores the arguments as given. Nothing here checks them for null.
     */
    public ThumbnailInfo(String title, Drawable image, Drawable background) {
        this.title = title;
        this.image = image;
        this.background = background;
    }
}
