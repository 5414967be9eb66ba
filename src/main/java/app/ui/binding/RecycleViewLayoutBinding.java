package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the binding of the included recycler layout, which is forwarded all rebinds and dirty
 * checks.
 */
public abstract class RecycleViewLayoutBinding extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CommonRecycleViewBinding commonRecycleView;

    public RecycleViewLayoutBinding(Object obj, View view, CommonRecycleViewBinding commonRecycleViewBinding) {
        // One observable-field slot is reserved, although no variables are bound.
        super(1, view, obj);
        this.commonRecycleView = commonRecycleViewBinding;
    }
}
