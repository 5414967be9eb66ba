/*
 * Cursor adapter for the contact picker. SimpleCursorAdapter binds the cursor columns to row
 * views, and each row is then restyled with a fixed text style and the ring and favorite icons.
 */
package app.ringtone.cutter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.ChooseContactForSetRingtoneActivity;

public final class RingtoneContactAdapter extends SimpleCursorAdapter {

    public final ChooseContactForSetRingtoneActivity activity;

    public RingtoneContactAdapter(final ChooseContactForSetRingtoneActivity activity,
            final String[] strings, final int[] images) {
        // The cursor starts as null, so no rows show until one is supplied. Flags 0 registers no
        // content observer, and strings and images are the column names and target view ids used
        // for binding.
        super(activity, R.layout.choose_contact_for_ringtone_list_row_layout, null, strings, images, 0);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        // Styling is reapplied on every call because recycled rows come back through convertView.
        View row = super.getView(position, convertView, parent);

        if (row != null) {
            ChooseContactForSetRingtoneActivity activity = this.activity;
            TextView nameTv = row.findViewById(R.id.ccfrlrl_display_name_txt);
            ImageView ringImg = row.findViewById(R.id.ccfrlrl_ring_img);
            ImageView starredImg = row.findViewById(R.id.ccfrlrl_starred_img);

            // setTextAppearance(int) exists only from API 23; older devices use the overload that
            // takes a Context.
            if (Build.VERSION.SDK_INT >= 23) {
                if (nameTv != null) {
                    nameTv.setTextAppearance(R.style.white_font_16);
                }
            } else {
                if (nameTv != null) {
                    nameTv.setTextAppearance(activity, R.style.white_font_16);
                }
            }
            if (ringImg != null) {
                ringImg.setImageResource(R.drawable.ic_ringtone);
            }
            if (starredImg != null) {
                starredImg.setImageResource(R.drawable.ic_favorite);
            }
        }
        return row;
    }
}
