package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Layout binder object
 */
public abstract class ViewPagerBinding extends ViewDataBinding {

    /**
     * Layout views
     */
    public final ConstraintLayout root;
    /**
     * Both fields are fixed once constructed.
     */
    public final ViewPager2 viewPager;

    /**
     * Constructor
     * @param component Binding component
     * @param root Root view
     * @param layout Root layout
     * @param viewPager Page viewer
     */
    public ViewPagerBinding(Object component, View root, ConstraintLayout layout, ViewPager2 viewPager) {
        // Zero locally observed fields.
        super(component, root, 0);

        // This field shadows ViewDataBinding's root accessor name; it holds the layout passed in,
        // not the raw root argument.
        this.root = layout;
        this.viewPager = viewPager;
    }
}
