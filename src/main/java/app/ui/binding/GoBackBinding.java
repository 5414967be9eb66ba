package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for layout binding object
 */
public abstract class GoBackBinding extends ViewDataBinding {

    /**
     * Layout container
     */
    public final LinearLayout container;

    /**
     * Title text
     */
    public final TextView titleText;

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param container Layout container
     * @param titleText Title text
     */
    public GoBackBinding(Object component, View root, LinearLayout container, TextView titleText) {
        // The third argument is the count of locally observed fields; this layout observes none.
        super(component, root, 0);

        // Both views come from the subclass's mapped view array and are fixed for the binding's
        // lifetime.
        this.container = container;
        this.titleText = titleText;
    }
}
