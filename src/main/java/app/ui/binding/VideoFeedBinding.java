/*
 * Holds an included loading binding, a swipe-to-refresh container and a recycler view for a list
 * layout, each set once through the constructor. The 1 passed up is the local-field count given to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class VideoFeedBinding extends ViewDataBinding {

  @NonNull
  public final LoadingBinding progressBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  public VideoFeedBinding(Object _bindingComponent, View _root,
      LoadingBinding progressBarLayout, SwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 1);
    this.progressBarLayout = progressBarLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }
}
