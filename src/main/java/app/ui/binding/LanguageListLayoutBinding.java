/*
 * Holds three views of a list layout as final fields set once by a subclass constructor: a
 * recycler view, an included background image binding and a RelativeLayout. There is no bound
 * variable, and 1 is passed as the local-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageItemBaseBinding backgroundImageLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  public LanguageListLayoutBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ImageItemBaseBinding backgroundImageLayout,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.backgroundImageLayout = backgroundImageLayout;
    this.rootLayout = rootLayout;
  }
}
