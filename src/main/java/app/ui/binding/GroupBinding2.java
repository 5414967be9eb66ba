package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Same fields and constructor as GroupBinding.
 */
public abstract class GroupBinding2 extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CommonRecycleViewBinding firstListView;
    public final LinearLayout firstLayout;
    public final GoBackLayoutBinding goBackLayout;
    public final CommonRecycleViewBinding secondListView;
    public final LinearLayout secondLayout;

    /**
     * Arguments follow layouts, lists, go-back header, then the component object.
     */
    public GroupBinding2(View view, LinearLayout linearLayout, LinearLayout linearLayout2, CommonRecycleViewBinding commonRecycleViewBinding, CommonRecycleViewBinding commonRecycleViewBinding2, GoBackLayoutBinding goBackLayoutBinding, Object obj) {
        super(3, view, obj);
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.goBackLayout = goBackLayoutBinding;
        this.firstListView = commonRecycleViewBinding;
        this.secondListView = commonRecycleViewBinding2;
    }
}
