package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.MarkerView;

/**
 * Layout binder object
 */
public abstract class AudioCutterBinding extends ViewDataBinding {

    /**
     * Layout views
     */
    public final LinearLayout bottomLayout;
    /**
     * Every view is resolved once from the mapped array and never reassigned.
     */
    public final ImageView rewindImage;
    public final ImageView playImage;
    public final ImageView forwardImage;
    /**
     * This is a nested binding for an included layout, not a plain view, so it has its own rebind
     * cycle.
     */
    public final ImageItemBaseBinding backgroundImage;
    /**
     * The start and end markers use the same view type, so the subclass must map each to the right
     * slot.
     */
    public final MarkerView startMarker;
    public final TextView infoText;
    public final MarkerView endMarker;
    public final RelativeLayout subLayout;
    /**
     * Constructor
     * @param component Binding component
     * @param root Root view
     * @param bottomLayout Bottom layout
     * @param rewindImage Rewind image
     * @param playImage Play image
     * @param forwardImage Forward image
     * @param backgroundImage Background image
     * @param startMarker Start marker layout
     * @param infoText Info text
     * @param endMarker End marker layout
     * @param subLayout Sub layout
     */
    public AudioCutterBinding(Object component, View root,
                      LinearLayout bottomLayout,
                      ImageView rewindImage,
                      ImageView playImage,
                      ImageView forwardImage,
                      ImageItemBaseBinding backgroundImage,
                      MarkerView startMarker,
                      TextView infoText,
                      MarkerView endMarker,
                      RelativeLayout subLayout) {
        // The third argument is the count of locally observed fields; this layout observes one.
        super(component, root, 1);

        this.bottomLayout = bottomLayout;
        this.rewindImage = rewindImage;
        this.playImage = playImage;
        this.forwardImage = forwardImage;
        this.backgroundImage = backgroundImage;
        this.startMarker = startMarker;
        this.infoText = infoText;
        this.endMarker = endMarker;
        this.subLayout = subLayout;
    }
}
