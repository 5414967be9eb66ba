package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout holding a single loading image.
 */
public abstract class LoadingImageBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView loadingImage;


    public LoadingImageBaseBinding(Object bindingComponent,
        View root, ImageView loadingImage) {
        // Zero local observable fields.
        super(0, root, bindingComponent);
        this.loadingImage = loadingImage;
    }
}
