/*
 * Abstract binding for a section header that holds the title TextView and the current HeaderItem,
 * which subclasses store through setHeader.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import section.HeaderItem;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    public static final int NO_ID;
    protected HeaderItem mHeader;
    public final TextView titleView;

    public HeaderItem getHeader() {
        return mHeader;
    }

    public abstract void setHeader(HeaderItem headerItem);

    public SectionHeaderBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleView = textView;
    }

    static {
        NO_ID = 0;
    }
}
