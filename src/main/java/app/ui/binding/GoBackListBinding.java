package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a go-back header and two included recycler lists, each in its own LinearLayout.
 */
public abstract class GoBackListBinding extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CommonRecycleViewBinding firstListView;
    public final LinearLayout firstLayout;
    public final GoBackLayoutBinding goBackLayout;
    public final CommonRecycleViewBinding secondListView;
    public final LinearLayout secondLayout;

    /**
     * Parameters are passed in a different order than the fields; callers must follow this
     * signature.
     */
    public GoBackListBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2, CommonRecycleViewBinding commonRecycleViewBinding, CommonRecycleViewBinding commonRecycleViewBinding2, GoBackLayoutBinding goBackLayoutBinding, Object obj) {
        // Three observable-field slots are reserved.
        super(3, view, obj);
        this.goBackLayout = goBackLayoutBinding;
        this.firstListView = commonRecycleViewBinding;
        this.secondListView = commonRecycleViewBinding2;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
    }
}
