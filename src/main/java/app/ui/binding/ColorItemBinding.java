package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.language.LanguageItem;

/**
 * Binding object for data
 */
public abstract class ColorItemBinding extends ViewDataBinding {

    /**
     * Data object
     */
    protected LanguageItem mItem;

    /**
     * Views
     */
    public final ImageView icon;
    /**
     * The three views are fixed once constructed.
     */
    public final LinearLayout container;
    public final TextView label;

    /**
     * Passed to the base constructor as the observed field count, which is zero.
     */
    public static final int LAYOUT_ID = 0;

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param icon Item icon
     * @param container Item container
     * @param label Item label
     */
    public ColorItemBinding(Object component, View root,
                             ImageView icon,
                             LinearLayout container,
                             TextView label) {
        // No fields are observed; subclasses rebind through setItem.
        super(component, root, LAYOUT_ID);

        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    /**
     * Set data
     * @param object Data item
     */
    public abstract void setItem(LanguageItem object);

    public LanguageItem getItem() {
        return mItem;
    }
}
