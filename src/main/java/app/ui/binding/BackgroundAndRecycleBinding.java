package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Combines an included background image and an included recycler layout under one root.
 */
public abstract class BackgroundAndRecycleBinding extends ViewDataBinding {

    /**
     * Layout views
     */
    public final ImageItemBaseBinding backgroundImage;
    public final CommonRecycleViewBinding recycleView;
    public final RelativeLayout rootLayout;

    /**
     * Constructor
     * @param component Binding component
     * @param root Root view
     * @param backgroundImage Image view
     * @param recycleView Recycler view
     * @param rootLayout Root layout
     */
    public BackgroundAndRecycleBinding(Object component, View root, ImageItemBaseBinding backgroundImage, CommonRecycleViewBinding recycleView, RelativeLayout rootLayout) {
        // Two locally observed fields, one per included binding.
        super(component, root, 2);

        this.backgroundImage = backgroundImage;
        this.recycleView = recycleView;
        this.rootLayout = rootLayout;
    }
}
