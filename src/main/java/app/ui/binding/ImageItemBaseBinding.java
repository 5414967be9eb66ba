package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout holding a single image view.
 */
public abstract class ImageItemBaseBinding extends ViewDataBinding {
    public final ImageView imageView;

    public ImageItemBaseBinding(Object bindingComponent, View view, ImageView imageView) {
        // 0 observable fields, so the framework never refreshes it from data.
        super(bindingComponent, view, 0);
        this.imageView = imageView;
    }
}
