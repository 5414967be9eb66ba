package adapters;

import android.view.View;

import listeners.BackgroundItemListener;

/**
 * Reports a tap on a view of a background pager page with the page position; unlike
 * ItemClickListener kind 0 it passes the tapped view itself (the add-picture button).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object listener;
    public final Object item;

    public PositionClickListener(int position, int kind, Object listener, Object item) {
        this.position = position;
        this.kind = kind;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((BackgroundItemListener) listener).onItemClick(position, view);
    }
}
