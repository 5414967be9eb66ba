package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a generic list row with icon, two text lines and action groups on each side.
 */
public abstract class ListItemBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView iconImage;
    public final LinearLayout container;
    public final TextView titleText;
    /**
     * The left and right action groups are distinct LinearLayouts from the actionsRow container.
     */
    public final LinearLayout leftActions;
    public final LinearLayout rightActions;
    public final TextView subtitleText;
    public final LinearLayout actionsRow;


    public ListItemBaseBinding(Object bindingComponent,
        View root, ImageView iconImage, LinearLayout container,
        TextView titleText, LinearLayout leftActions,
        LinearLayout rightActions, TextView subtitleText,
        LinearLayout actionsRow) {
        // Zero local observable fields; every view is handed in already mapped.
        super(0, root, bindingComponent);
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.leftActions = leftActions;
        this.rightActions = rightActions;
        this.subtitleText = subtitleText;
        this.actionsRow = actionsRow;
    }
}
