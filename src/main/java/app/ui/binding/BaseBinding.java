/*
 * Base binding that takes only a component and root view and watches no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object component, View view) {
        super(component, view, 0);
    }
}
