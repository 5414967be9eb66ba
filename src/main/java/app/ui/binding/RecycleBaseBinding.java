/*
 * Base binding for the recent_played_fragment layout. It keeps the included recycle view binding,
 * given once to the constructor, and offers inflate to build that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class RecycleBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final CommonRecycleViewBinding recycleContent;

    static {
        defaultIndex = 0;
    }

    public RecycleBaseBinding(Object bindingComponent, View view, CommonRecycleViewBinding recycleContent) {
        super(bindingComponent, view, 1);
        this.recycleContent = recycleContent;
    }

    public static RecycleBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type by inference, so the layout's binding class must extend
        // RecycleBaseBinding, or the call throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.recent_played_fragment, root, attachToRoot);
    }
}
