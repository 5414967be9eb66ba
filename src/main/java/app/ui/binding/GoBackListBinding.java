/*
 * Declares the binding for the playlist fragment layout: a go-back bar binding, two nested
 * recycler bindings and the two linear layouts that hold them. The 3 passed to the superclass is
 * the observed-field count, one per nested binding. In the constructor the view comes first and
 * the component object last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class GoBackListBinding extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final CommonRecycleViewBinding firstListView;
    public final LinearLayout firstLayout;
    public final GoBackBinding goBackLayout;
    public final CommonRecycleViewBinding secondListView;
    public final LinearLayout secondLayout;

    public GoBackListBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2, CommonRecycleViewBinding commonRecycleViewBinding, CommonRecycleViewBinding commonRecycleViewBinding2, GoBackBinding goBackLayoutBinding, Object obj) {
        super(obj, view, 3);
        this.goBackLayout = goBackLayoutBinding;
        this.firstListView = commonRecycleViewBinding;
        this.secondListView = commonRecycleViewBinding2;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
    }

    /**
     * Attaches the new view to root only when attachToRoot is true. Otherwise root may still
     * supply layout parameters.
     */
    public static GoBackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.playlist_fragment, root, attachToRoot);
    }
}
