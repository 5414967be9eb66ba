package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Layout binder object
 */
public abstract class SwipeRefreshBinding extends ViewDataBinding {

    /**
     * Layout views
     */
    public final LoadingBinding progressLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Constructor
     * @param component Binding component
     * @param root Root view
     * @param progressLayout Loading layout
     * @param refreshLayout Swipe refresh layout
     * @param recyclerView Recycler view
     */
    public SwipeRefreshBinding(Object component, View root, LoadingBinding progressLayout, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        // One locally observed field.
        super(component, root, 1);

        // The loading layout is a nested binding for an included layout, not a plain view.
        this.progressLayout = progressLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
