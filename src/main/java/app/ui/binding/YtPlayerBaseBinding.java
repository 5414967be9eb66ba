/*
 * Abstract binding for a video player screen: it keeps the player container and YouTubePlayerView,
 * a FrameLayout for full-screen content, the title and views texts, an auto-play switch with the
 * next title, and a recommended list with an included ImageItemBaseBinding. A subclass supplies
 * every field, all are final, and one local observable-field slot is reserved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class YtPlayerBaseBinding extends ViewDataBinding {
    public final SwitchCompat autoPlaySwitch;
    public final TextView nextTitleText;
    /**
     * Unlike the other fields, this is an included binding rather than a view, and its own views
     * are reached through it.
     */
    public final ImageItemBaseBinding recommendedContainer;
    public final RecyclerView recommendedList;
    public final TextView titleText;
    public final TextView viewsText;
    public final FrameLayout fullScreenContainer;
    public final ConstraintLayout playerContainer;
    public final YouTubePlayerView youtubePlayer;

    public YtPlayerBaseBinding(Object bindingComponent,
        View root, SwitchCompat autoPlaySwitch,
        TextView nextTitleText,
        ImageItemBaseBinding recommendedContainer,
        RecyclerView recommendedList, TextView titleText,
        TextView viewsText, FrameLayout fullScreenContainer,
        ConstraintLayout playerContainer,
        YouTubePlayerView youtubePlayer) {
        super(bindingComponent, root, 1);
        this.autoPlaySwitch = autoPlaySwitch;
        this.nextTitleText = nextTitleText;
        this.recommendedContainer = recommendedContainer;
        this.recommendedList = recommendedList;
        this.titleText = titleText;
        this.viewsText = viewsText;
        this.fullScreenContainer = fullScreenContainer;
        this.playerContainer = playerContainer;
        this.youtubePlayer = youtubePlayer;
    }
}
