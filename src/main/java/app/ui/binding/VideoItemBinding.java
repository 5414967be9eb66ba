package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;

import listener.ItemClickListener;

/**
 * Holds an Items entry and a click listener; this base declares no setters.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
    public Items item;
    public ItemClickListener itemHandler;
    public final ImageView thumbnailImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final TextView infoText;

    /**
     * Text views precede the image views here, unlike the field order above.
     */
    public VideoItemBinding(Object obj, View view, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, TextView textView3, TextView textView4) {
        super(0, view, obj);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.thumbnailImage = imageView;
        this.iconImage = imageView2;
        this.durationText = textView3;
        this.infoText = textView4;
    }
}
