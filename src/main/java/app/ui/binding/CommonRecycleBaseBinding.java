/*
 * Abstract data-binding holder for a layout with a RecyclerView, an included header binding and a
 * RelativeLayout root. The constructor stores the three and passes 1 as the local field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonRecycleBaseBinding extends ViewDataBinding {
  public final RecyclerView aslLangRecView;
  
  public final ImageItemBaseBinding includedHeader;
  
  public final RelativeLayout rootLayout;
  
  public CommonRecycleBaseBinding(Object _bindingComponent, View _root, RecyclerView recycleView, ImageItemBaseBinding includedHeader, RelativeLayout rootRl) {
    super(_bindingComponent, _root, 1);
    this.aslLangRecView = recycleView;
    this.includedHeader = includedHeader;
    this.rootLayout = rootRl;
  }
}
