/*
 * Declares the binding for the album fragment layout: two linear layouts, the nested go-back bar
 * and two nested recycler bindings. The fields match those of the folder and playlist bindings.
 * The view comes first and the component object last in the constructor, and the 3 given to the
 * superclass is the observed-field count, one per nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class GroupBinding extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CommonRecycleViewBinding firstListView;
    public final LinearLayout firstLayout;
    public final GoBackBinding goBackLayout;
    public final CommonRecycleViewBinding secondListView;
    public final LinearLayout secondLayout;

    public GroupBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2, CommonRecycleViewBinding commonRecycleViewBinding, CommonRecycleViewBinding commonRecycleViewBinding2, GoBackBinding goBackLayoutBinding, Object obj) {
        super(obj, view, 3);
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.goBackLayout = goBackLayoutBinding;
        this.firstListView = commonRecycleViewBinding;
        this.secondListView = commonRecycleViewBinding2;
    }

    /**
     * Inflates the album layout; whether it joins root depends on attachToRoot.
     */
    public static GroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.album_fragment, root, attachToRoot);
    }
}
