/*
 * Abstract binding exposing one loading ImageView, with a factory that inflates the
 * loading-animation layout unattached to any parent, so the caller must add the returned binding's
 * root to a hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class LoadingImageBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView loadingImage;


    public LoadingImageBaseBinding(Object bindingComponent,
        View root, ImageView loadingImage) {
        super(bindingComponent, root, 0);
        this.loadingImage = loadingImage;
    }

    public static LoadingImageBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_loading_anim_view, null, false);
    }
}
