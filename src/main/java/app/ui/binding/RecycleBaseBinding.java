package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout wrapping the shared recycler include.
 */
public abstract class RecycleBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final CommonRecycleViewBinding recycleContent;

    static {
        defaultIndex = 0;
    }

    public RecycleBaseBinding(Object bindingComponent, View view, CommonRecycleViewBinding recycleContent) {
        // The 1 is the observable count used for the included child.
        super(1, view, bindingComponent);
        this.recycleContent = recycleContent;
    }
}
