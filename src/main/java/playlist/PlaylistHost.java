/*
 * A RecyclerView adapter over ThumbnailInfo entries: each row is inflated from drawer_item_layout,
 * bound to its entry and given a MixedActionClickListener that carries this adapter, the holder
 * and the entry. selectPosition passes a position straight to the Listener.
 */
package playlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import java.util.List;

import app.listeners.MixedActionClickListener;
import app.ui.binding.PlayerItemBaseBinding;
import model.ThumbnailInfo;

/**
 * The navigation drawer's entries (drawer_item_layout rows); a tap reports the entry's position to
 * the listener.
 */
public final class PlaylistHost extends RecyclerView.Adapter<PlaylistHost.PlaylistViewHolder> {

    /** Told which drawer entry was chosen. */
    public interface Listener {
        void onItemSelected(int position);
    }

    public static final class Constants {
        /** Position of the first entry. */
        public static final int W = 0;
    }

    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder.
     */
    public final List<ThumbnailInfo> items;
    public final Listener listener;
    /**
     * Always refers to this adapter itself.
     */
    public final PlaylistHost delegate = this;

    public PlaylistHost(List<ThumbnailInfo> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Does no bounds check; the position reaches the listener as given.
     */
    public void selectPosition(int position) {
        listener.onItemSelected(position);
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlayerItemBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.drawer_item_layout, parent, false);
        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        ThumbnailInfo item = items.get(position);
        holder.binding.setItemState(item);
        // Applying the entry during this bind matters because holders are reused for other
        // positions.
        holder.binding.executePendingBindings();
        // A new click listener is set on each bind, so a recycled holder reports the entry it now
        // shows rather than the one it held before.
        holder.itemView.setOnClickListener(new MixedActionClickListener(this, holder, item, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final PlayerItemBaseBinding binding;

        public PlaylistViewHolder(PlayerItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
