/*
 * Abstract binding for a row with an icon, title and subtitle texts and three LinearLayouts for
 * actions, plus a static factory that inflates a layout into it. The constructor only stores the
 * views a concrete subclass hands in, and it reserves no observable-field slots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView iconImage;
    public final LinearLayout container;
    public final TextView titleText;
    public final LinearLayout leftActions;
    public final LinearLayout rightActions;
    public final TextView subtitleText;
    public final LinearLayout actionsRow;


    public ListItemBaseBinding(Object bindingComponent,
        View root, ImageView iconImage, LinearLayout container,
        TextView titleText, LinearLayout leftActions,
        LinearLayout rightActions, TextView subtitleText,
        LinearLayout actionsRow) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.leftActions = leftActions;
        this.rightActions = rightActions;
        this.subtitleText = subtitleText;
        this.actionsRow = actionsRow;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself; the layout's binding must be a ListItemBaseBinding or the implicit cast
     * fails.
     */
    public static ListItemBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.sort_setting_menu_popup_layout, null, false);
    }
}
