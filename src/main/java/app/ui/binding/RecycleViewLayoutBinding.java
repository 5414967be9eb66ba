/*
 * Declares the binding for the favorite fragment layout. Its only field is the nested common
 * recycler binding, and the 1 passed to the superclass is its observed-field count.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class RecycleViewLayoutBinding extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CommonRecycleViewBinding commonRecycleView;

    public RecycleViewLayoutBinding(Object obj, View view, CommonRecycleViewBinding commonRecycleViewBinding) {
        super(obj, view, 1);
        this.commonRecycleView = commonRecycleViewBinding;
    }

    /**
     * Attaches the inflated root to root only when attachToRoot is true.
     */
    public static RecycleViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.favorite_fragment, root, attachToRoot);
    }
}
