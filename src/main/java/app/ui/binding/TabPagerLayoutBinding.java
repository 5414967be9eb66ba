/*
 * Holds a tab layout, a view pager and a swipe-to-refresh container as final fields set by a
 * subclass constructor. 0 is passed as the local-field count, so no fields are observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout ayTabLayout;

  @NonNull
  public final ViewPager lmfViewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public TabPagerLayoutBinding(Object _bindingComponent, View _root,
      TabLayout ayTabLayout, ViewPager lmfViewPager, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, 0);
    this.ayTabLayout = ayTabLayout;
    this.lmfViewPager = lmfViewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
