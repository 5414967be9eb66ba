package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

/**
 * Binding object for data
 */
public abstract class SlideBinding extends ViewDataBinding {

    /**
     * Layout views
     */
    public final ImageView image;
    public final ImageView addImage;
    /**
     * Passed to the base constructor as the observed field count, which is zero.
     */
    public static final int LAYOUT_ID = 0;
    public final RelativeLayout slideLayout;

    /**
     * Constructor
     * @param component Binder component
     * @param root Root view
     * @param image Thumbnail image view
     * @param addImage Additional image view
     * @param slideLayout Slide collection layout
     */
    public SlideBinding(Object component, View root, ImageView image, ImageView addImage, RelativeLayout slideLayout) {
        // The three views are fixed once constructed.
        super(component, root, LAYOUT_ID);

        this.image = image;
        this.addImage = addImage;
        this.slideLayout = slideLayout;
    }

    public static SlideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.background_pager_item_layout, root, attachToRoot);
    }
}
