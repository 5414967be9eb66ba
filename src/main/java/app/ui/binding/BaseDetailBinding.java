/*
 * Abstract binding that holds typed references to a detail screen's views: two LinearLayouts, a
 * RelativeLayout and four included bindings (an ImageItemBaseBinding, a GoBackBinding and two
 * CommonRecycleViewBindings). A concrete subclass maps the views and passes them up, and every
 * field is final, so none can change once construction ends.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final ImageItemBaseBinding toolbar;
    public final LinearLayout contentLayout;
    public final LinearLayout bottomLayout;
    public final GoBackBinding progressPanel;
    public final CommonRecycleViewBinding leftButtonView;
    public final CommonRecycleViewBinding rightButtonView;
    public final RelativeLayout rootLayout;

    public BaseDetailBinding(Object bindingComponent,
        View root, ImageItemBaseBinding toolbar,
        LinearLayout contentLayout, LinearLayout bottomLayout,
        GoBackBinding progressPanel,
        CommonRecycleViewBinding leftButtonView,
        CommonRecycleViewBinding rightButtonView,
        RelativeLayout rootLayout) {
        // Passes 4 as the number of local observable-field slots the base class tracks for this
        // binding.
        super(bindingComponent, root, 4);
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.progressPanel = progressPanel;
        this.leftButtonView = leftButtonView;
        this.rightButtonView = rightButtonView;
        this.rootLayout = rootLayout;
    }
}
