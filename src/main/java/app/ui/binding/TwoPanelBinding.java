/*
 * Abstract binding that keeps a top and a bottom LinearLayout panel. Its inflate method creates
 * the binding from the alrerel_setting_menu layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class TwoPanelBinding extends ViewDataBinding {

    public static final int NO_ID;
    public final LinearLayout bottomPanel;
    public final LinearLayout topPanel;

    public TwoPanelBinding(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(obj, view, 0);
        this.topPanel = linearLayout;
        this.bottomPanel = linearLayout2;
    }

    static {
        NO_ID = 0;
    }

    public static TwoPanelBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a container.
        return DataBindingUtil.inflate(inflater, R.layout.alrerel_setting_menu, null, false);
    }
}
