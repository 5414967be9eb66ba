package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.popup.ThemeColor;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.theme.SquareRelativeLayout;

/**
 * Holds a theme colour and the square view whose background shows it.
 */
public abstract class ColorBinding extends ViewDataBinding {

    /**
     * Passed to the base constructor as the observed field count, which is zero.
     */
    public static final int LAYOUT_ID = 0;

    /** Data object */
    protected ThemeColor mColor;

    /** View */
    public final SquareRelativeLayout colorView;

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param colorView Color view
     */
    public ColorBinding(Object component, View root, SquareRelativeLayout colorView) {
        // No fields are observed; rebinding is driven by setColor.
        super(component, root, LAYOUT_ID);

        this.colorView = colorView;
    }

    public ThemeColor getColor() {
        return mColor;
    }

    /**
     * Set data
     * @param object Data item
     */
    public abstract void setColor(ThemeColor object);
}
