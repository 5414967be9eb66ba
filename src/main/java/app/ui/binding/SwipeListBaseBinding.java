/*
 * Abstract binding for a pull-to-refresh list: it holds an included LoadingBinding, the
 * SwipeRefreshLayout and the RecyclerView, and reserves one local observable-field slot. A
 * subclass supplies the views, and they are final once set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBaseBinding extends ViewDataBinding {
    public final LoadingBinding progressLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView videoList;

    public SwipeListBaseBinding(Object bindingComponent,
        View root, LoadingBinding progressLayout,
        SwipeRefreshLayout refreshLayout, RecyclerView videoList) {
        super(bindingComponent, root, 1);
        this.progressLayout = progressLayout;
        this.refreshLayout = refreshLayout;
        this.videoList = videoList;
    }
}
