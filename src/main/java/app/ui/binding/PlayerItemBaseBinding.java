/*
 * Abstract binding for a thumbnail item: an image, a RelativeLayout overlay and a text label, plus
 * a ThumbnailInfo view model that subclasses receive through setItemState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ThumbnailInfo;

public abstract class PlayerItemBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView thumbnail;
    public final RelativeLayout overlay;
    public final TextView label;
    /**
     * Public and non-final, so callers can read or replace it directly; it stays null until
     * something assigns it.
     */
    public ThumbnailInfo viewModel;

    public PlayerItemBaseBinding(Object bindingComponent,
        View root, ImageView thumbnail, RelativeLayout overlay,
        TextView label) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.label = label;
    }
    public abstract void setItemState(ThumbnailInfo viewModel);
}
