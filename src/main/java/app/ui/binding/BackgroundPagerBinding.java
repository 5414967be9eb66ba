/*
 * Declares the background pager screen's binding: two nested bindings for included layouts, the
 * pager's outer layout and its recycler view. The 2 passed to the superclass is the observed-field
 * count, one per nested binding. A concrete subclass supplies all four references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BackgroundPagerBinding extends ViewDataBinding {
    public final ImageItemBaseBinding backgroundImageLayout;
    public final CommonRecycleViewBinding commonRecycleView;
    public final RelativeLayout pagerLayout;
    public final RecyclerView recyclerView;

    public BackgroundPagerBinding(Object obj, View view, RecyclerView recyclerView, ImageItemBaseBinding backgroundImageLayoutBinding, CommonRecycleViewBinding commonRecycleViewBinding, RelativeLayout relativeLayout) {
        super(obj, view, 2);
        this.recyclerView = recyclerView;
        this.backgroundImageLayout = backgroundImageLayoutBinding;
        this.commonRecycleView = commonRecycleViewBinding;
        this.pagerLayout = relativeLayout;
    }
}
