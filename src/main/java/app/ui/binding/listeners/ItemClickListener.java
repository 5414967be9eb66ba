package app.ui.binding.listeners;

import android.view.View;

/**
 * Receives a click on a list row, with the clicked view and the row's item.
 */
public interface ItemClickListener<T> {
    /**
     * view is the clicked view itself, the row or a child such as its menu icon.
     */
    void onItemClick(View view, T item);
}
