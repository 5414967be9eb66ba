package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that includes a shared recycler view layout as recycleContent.
 */
public abstract class RecycleViewBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final CommonRecycleViewBinding recycleContent;

    static {
        defaultIndex = 0;
    }

    public RecycleViewBaseBinding(Object bindingComponent, View view, CommonRecycleViewBinding recycleContent) {
        // The 1 is the number of observable fields the framework tracks for this binding.
        super(1, view, bindingComponent);
        this.recycleContent = recycleContent;
    }
}
