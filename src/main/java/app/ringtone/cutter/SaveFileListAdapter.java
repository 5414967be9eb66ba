/*
 * Adapts a list of SaveFileListModel entries to list rows that show each entry's name and icon.
 * Rows are reused through a ViewHolder stored as the view's tag, so findViewById runs only when a
 * row is first inflated.
 */
package app.ringtone.cutter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.SaveFileListModel;

import java.util.ArrayList;

public final class SaveFileListAdapter extends BaseAdapter {

    /**
     * The list passed in is stored, not copied, so changes to it reach this adapter.
     */
    public ArrayList<SaveFileListModel> models;

    public LayoutInflater inflater;

    public SaveFileListAdapter(Context context, ArrayList<SaveFileListModel> arrayList) {
        this.models = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.models.size();
    }

    public Object getItem(int i) {
        return this.models.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than entries.
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View view2;
        if (view == null) {
            // Inflated with the parent for its layout params but not attached, since the adapter
            // returns the row itself.
            view2 = this.inflater.inflate(R.layout.save_file_type_adapter_list_row, viewGroup, false);
            holder = new ViewHolder();
            TextView textView = view2.findViewById(R.id.sftalr_type_txt);

            holder.typeText = textView;

            ImageView imageView = view2.findViewById(R.id.sftalr_icon_img);

            holder.iconImage = imageView;
            view2.setTag(holder);
        } else {
            // A reused row was created by the branch above, so its tag is the ViewHolder set
            // there.
            Object tag = view.getTag();

            view2 = view;
            holder = (ViewHolder) tag;
        }
        SaveFileListModel saveFileListModel = this.models.get(i);

        SaveFileListModel saveFileListModel2 = saveFileListModel;
        // Every row sets both text and icon, which overwrites any values left from a previous use
        // of the row.
        holder.typeText.setText(saveFileListModel2.name);
        holder.iconImage.setImageDrawable(saveFileListModel2.icon);
        return view2;
    }

    public final class ViewHolder {
        public TextView typeText;
        public ImageView iconImage;
    }
}
