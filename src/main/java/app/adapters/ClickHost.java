package app.adapters;

import android.view.View;

/**
 * A view holder or adapter whose rows report clicks to an item listener (FolderMenuClickListener2's
 * default branch).
 */
public interface ClickHost {
    ItemClickListener getItemClickListener();

    interface ItemClickListener {
        /**
         * The item is an untyped Object; each listener casts it to its row's type.
         */
        void onItemClick(View view, Object item);
    }
}
