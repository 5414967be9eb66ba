/*
 * Base binding that holds a nested loading binding, a swipe-to-refresh container and a list view
 * handed in by a concrete binding, as final public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListRefreshLayoutBinding extends ViewDataBinding {
   public final LoadingBinding progressBarLayout;
   public final SwipeRefreshLayout refreshLayout;
   public final RecyclerView recyclerView;

   public ListRefreshLayoutBinding(Object _bindingComponent, View _root, LoadingBinding progressBarLayout, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
      // One observed-field slot is reserved, unlike the zero-slot base bindings.
      super(_bindingComponent, _root, 1);
      this.progressBarLayout = progressBarLayout;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
   }
}
