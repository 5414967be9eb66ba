/*
 * Abstract binding for the setting_menu layout. It holds nine LinearLayouts, two ImageViews and
 * two TextViews, and declares no observable local fields to ViewDataBinding. A static inflate
 * builds the concrete binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final LinearLayout topLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout actionLayout;
    public final ImageView iconImage;
    public final LinearLayout rowLayout;
    public final TextView labelText;
    public final LinearLayout sectionLayout;
    public final LinearLayout buttonLayout;
    public final ImageView arrowImage;
    public final TextView valueText;
    public final LinearLayout footerLayout;
    public final LinearLayout extraLayout;

    static {
        defaultFlag = 0;
    }

    public PlayerLayoutBinding(Object _bindingComponent, View _root, LinearLayout topLayout, LinearLayout middleLayout,
            LinearLayout bottomLayout,
            LinearLayout actionLayout, ImageView iconImage, LinearLayout rowLayout, TextView labelText,
            LinearLayout sectionLayout, LinearLayout buttonLayout, ImageView arrowImage,
            TextView valueText, LinearLayout footerLayout, LinearLayout extraLayout) {
        // Passing 0 as the local field count means this binding watches no observable fields, so
        // no field change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.sectionLayout = sectionLayout;
        this.buttonLayout = buttonLayout;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
        this.extraLayout = extraLayout;
    }

    public static PlayerLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is inflated detached and gets no
        // layout params from a parent. The caller must add it to a view hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.setting_menu, null, false);
    }
}
