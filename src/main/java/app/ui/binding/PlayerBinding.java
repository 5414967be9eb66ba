package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Layout binder object
 */
public abstract class PlayerBinding extends ViewDataBinding {

    /**
     * Layout views
     */
    public final PlayerView player;
    /**
     * This field shadows ViewDataBinding's root accessor name and holds the layout passed in.
     */
    public final ConstraintLayout root;
    public final ImageView coverImage;
    public final ProgressBar progressBar;

    /**
     * Constructor
     * @param component Binding component
     * @param root Root view
     * @param player Player view
     * @param layout View layout
     * @param coverImage Cover image
     * @param progressBar Progress bar
     */
    public PlayerBinding(Object component, View root, PlayerView player, ConstraintLayout layout, ImageView coverImage, ProgressBar progressBar) {
        // Zero locally observed fields.
        super(component, root, 0);

        // All four views are fixed once constructed.
        this.player = player;
        this.root = layout;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
    }
}
