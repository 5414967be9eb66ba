/*
 * Abstract binding for a list screen that holds a ListView, a nested ImageItemBaseBinding and a
 * container RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final ImageItemBaseBinding goBackBinding;
    public final ListView listView;
    public final RelativeLayout container;

    public ListScreenBinding(Object obj, View view, ListView listView, ImageItemBaseBinding imageItemBaseBinding, RelativeLayout relativeLayout) {
        // The 1 reserves one observable local field slot.
        super(obj, view, 1);
        this.listView = listView;
        this.goBackBinding = imageItemBaseBinding;
        this.container = relativeLayout;
    }
}
