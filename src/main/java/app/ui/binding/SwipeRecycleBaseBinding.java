/*
 * Abstract binding with the same shape as a refreshable list: an included LoadingBinding stored as
 * toolbarPanel, a SwipeRefreshLayout and a RecyclerView, all final and set by a subclass. It
 * reserves one local observable-field slot in the base class.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecycleBaseBinding extends ViewDataBinding {
    public final LoadingBinding toolbarPanel;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView videoList;

    public SwipeRecycleBaseBinding(Object bindingComponent,
        View root, LoadingBinding toolbarPanel,
        SwipeRefreshLayout refreshLayout, RecyclerView videoList) {
        super(bindingComponent, root, 1);
        this.toolbarPanel = toolbarPanel;
        this.refreshLayout = refreshLayout;
        this.videoList = videoList;
    }
}
