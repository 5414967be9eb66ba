package listeners;

import android.view.View;

/** Told when a page of the background pager, or its add-picture button, is tapped. */
public interface BackgroundItemListener {
    /**
     * view is the tapped view itself, either a page or the add-picture button.
     */
    void onItemClick(int position, View view);
}
