/*
 * Base for a row binding that only exposes its item layout and check box, both fixed in the
 * constructor; it declares no variables and observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final LinearLayout itemLayout;
    public final CheckBox checkBox;

    static {
        defaultIndex = 0;
    }

    public CheckableItemBaseBinding(Object bindingComponent, View view, LinearLayout itemLayout, CheckBox checkBox) {
        super(bindingComponent, view, 0);
        this.itemLayout = itemLayout;
        this.checkBox = checkBox;
    }
}
