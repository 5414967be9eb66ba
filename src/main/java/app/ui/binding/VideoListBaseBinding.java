/*
 * Abstract binding for a refreshable list. It stores an included loading binding, a
 * SwipeRefreshLayout and a RecyclerView, and tells ViewDataBinding it has one local field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class VideoListBaseBinding extends ViewDataBinding {
  /**
   * Held as a nested binding, not as a view.
   */
  public final LoadingBinding progressBarLayout;
  
  public final SwipeRefreshLayout swipeRefresh;
  
  public final RecyclerView recyclerView;
  
  public VideoListBaseBinding(Object _bindingComponent, View _root, LoadingBinding progressLayout, SwipeRefreshLayout swipeRefresh, RecyclerView recycleView) {
    super(_bindingComponent, _root, 1);
    this.progressBarLayout = progressLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recycleView;
  }
}
