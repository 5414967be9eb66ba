/*
 * Base binding for the recent_added_fragment layout. It keeps the included recycle view binding,
 * given once to the constructor, and offers inflate to build that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class RecycleViewBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final CommonRecycleViewBinding recycleContent;

    static {
        defaultIndex = 0;
    }

    public RecycleViewBaseBinding(Object bindingComponent, View view, CommonRecycleViewBinding recycleContent) {
        super(bindingComponent, view, 1);
        this.recycleContent = recycleContent;
    }

    public static RecycleViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type by inference, so the binding class for
        // recent_added_fragment must extend RecycleViewBaseBinding, or ClassCastException is
        // thrown.
        return DataBindingUtil.inflate(inflater, R.layout.recent_added_fragment, root, attachToRoot);
    }
}
