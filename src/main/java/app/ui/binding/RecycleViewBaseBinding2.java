/*
 * Abstract binding that exposes only one included recycle-view binding and passes 1 as the count
 * of local observable fields to the base class.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecycleViewBaseBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final CommonRecycleViewBinding recycleList;

    public RecycleViewBaseBinding2(Object bindingComponent,
        View root, CommonRecycleViewBinding recycleList) {
        super(bindingComponent, root, 1);
        this.recycleList = recycleList;
    }
}
