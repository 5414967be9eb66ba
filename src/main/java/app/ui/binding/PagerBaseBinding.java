/*
 * Base for the pager screen binding: it keeps the included recycle view binding given once to the
 * constructor and declares one observed local field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PagerBaseBinding extends ViewDataBinding {
    public final CommonRecycleViewBinding recycleContent;

    public PagerBaseBinding(Object bindingComponent, View view, CommonRecycleViewBinding recycleContent) {
        super(bindingComponent, view, 1);
        this.recycleContent = recycleContent;
    }
}
