/*
 * Declares a video row binding over six views, plus an item and a click listener that subclasses
 * store through the abstract setters. The getters return whatever was last set, or null before
 * that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;

import app.ui.binding.listeners.ItemClickListener;

/**
 * Holds an Items entry and a click listener, set through setItem and setItemHandler so the row
 * rebinds.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
    protected Items mItem;
    /**
     * Set only through the subclass's setItemHandler; this class reads it only in the getter.
     */
    protected ItemClickListener mItemHandler;
    public final ImageView thumbnailImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final TextView infoText;

    /**
     * Passes 0 observed fields. The views arrive in a fixed order that subclasses must follow:
     * title, subtitle, thumbnail, icon, duration, info.
     */
    public VideoItemBinding(Object obj, View view, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.thumbnailImage = imageView;
        this.iconImage = imageView2;
        this.durationText = textView3;
        this.infoText = textView4;
    }

    public Items getItem() {
        return mItem;
    }

    public ItemClickListener getItemHandler() {
        return mItemHandler;
    }

    public abstract void setItem(Items item);

    public abstract void setItemHandler(ItemClickListener itemHandler);
}
