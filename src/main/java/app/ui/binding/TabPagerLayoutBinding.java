package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for a tab strip and pager inside a pull-to-refresh container; the view references
 * are fixed at construction and never reassigned.
 */
public abstract class TabPagerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public TabPagerLayoutBinding(Object _bindingComponent, View _root,
      TabLayout tabLayout, ViewPager viewPager, SwipeRefreshLayout swipeRefreshLayout) {
    // The 0 passed to the parent is the count of observed fields; this layout watches none.
    super(0, _root, _bindingComponent);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
