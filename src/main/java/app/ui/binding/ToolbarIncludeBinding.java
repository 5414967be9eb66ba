package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Binds the plain toolbar layout that activity layouts include in an optional slot; the included
 * view must be a Toolbar.
 */
public final class ToolbarIncludeBinding {
    private ToolbarIncludeBinding() {
    }

    public static Toolbar bind(View rootView) {
        // Null fails with the message "rootView"; a view that is not a Toolbar throws
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return (Toolbar) rootView;
    }
}
