/*
 * Holds the views of a two-panel list layout: left and right LinearLayouts, an included go-back
 * bar, two included recycler view bindings and a swipe-to-refresh container. A subclass fills each
 * final field once through this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class GoBackListBinding2 extends ViewDataBinding {

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final GoBackBinding goBackLayout;

  @NonNull
  public final CommonRecycleViewBinding firstRecycleList;

  @NonNull
  public final CommonRecycleViewBinding secondRecycleList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public GoBackListBinding2(Object _bindingComponent, View _root,
      LinearLayout leftPanel, LinearLayout rightPanel, GoBackBinding goBackLayout,
      CommonRecycleViewBinding firstRecycleList, CommonRecycleViewBinding secondRecycleList,
      SwipeRefreshLayout swipeRefresh) {
    // The 3 passed up is the local-field count given to ViewDataBinding.
    super(_bindingComponent, _root, 3);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.goBackLayout = goBackLayout;
    this.firstRecycleList = firstRecycleList;
    this.secondRecycleList = secondRecycleList;
    this.swipeRefresh = swipeRefresh;
  }
}
