/*
 * Abstract binding for a tab strip over a pager: it keeps the ConstraintLayout, TabLayout and
 * ViewPager and tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    /**
     * Holds the ConstraintLayout passed as rootLayout, not the View root given to the base
     * constructor; the two are separate arguments.
     */
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabPagerBaseBinding(Object bindingComponent,
        View root, ConstraintLayout rootLayout, TabLayout tabLayout,
        ViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.root = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
