package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Common recycler content binding object
 */
public abstract class CommonRecycleViewBinding extends ViewDataBinding {

    /**
     * Bound views
     */
    public final RecyclerView recyclerView;

    /**
     * Constructor
     * @param component Binder component
     * @param view Root view
     * @param recyclerView Recycler view
     */
    public CommonRecycleViewBinding(Object component, View view, RecyclerView recyclerView) {
        // Zero locally observed fields; several layouts include this one as a nested binding.
        super(component, view, 0);

        // Fixed once constructed.
        this.recyclerView = recyclerView;
    }
}
