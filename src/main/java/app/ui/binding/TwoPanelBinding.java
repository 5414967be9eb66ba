package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TwoPanelBinding extends ViewDataBinding {

    /**
     * NO_ID is zero and is not referenced here.
     */
    public static final int NO_ID;
    public final LinearLayout bottomPanel;
    public final LinearLayout topPanel;

    /**
     * The first layout becomes the top panel and the second the bottom panel.
     */
    public TwoPanelBinding(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(0, view, obj);
        this.topPanel = linearLayout;
        this.bottomPanel = linearLayout2;
    }

    static {
        NO_ID = 0;
    }
}
