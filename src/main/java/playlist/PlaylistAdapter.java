/*
 * Backs a list view with the given HeaderItem list, binding each row through data binding; a row's
 * position also serves as its id.
 */
package playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import java.util.ArrayList;

import app.ui.binding.SectionHeaderBinding;
import section.HeaderItem;

/**
 * The playlist names of the add-to-playlist dialog, one playlist_adapter_list_row each.
 */
public class PlaylistAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getCount and getView read this list directly, since the adapter keeps the caller's list
     * rather than a copy.
     */
    private final ArrayList<HeaderItem> items;

    public PlaylistAdapter(Context context, ArrayList<HeaderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HeaderItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; a recycled row already carries its binding, which getBinding
        // finds because convertView is a root this adapter inflated.
        SectionHeaderBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_adapter_list_row, parent, false)
                : DataBindingUtil.getBinding(convertView);
        binding.setHeader(items.get(position));
        // Applies the header at once, so the returned row shows the new text before it is measured
        // rather than on a later frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
