/*
 * Exposes the views of the add-to-playlist layout as final fields and inflates that layout through
 * the data binding library. The abstract class only holds the view references. A concrete subclass
 * finds the views and passes them to the constructor in a fixed order: add button, name field,
 * name layout, add-to-playlist button, cancel button, list and title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class AddToPlaylistLayoutBinding extends ViewDataBinding {
    /**
     * Holds zero; no member of this class reads it.
     */
    public static final int includeIndex = 0;
    public final Button addButton;
    public final EditText addNameEdit;
    public final LinearLayout addNameLayout;
    public final Button addToPlaylistButton;
    public final Button cancelButton;
    public final ListView playlistListView;
    public final TextView titleText;

    public AddToPlaylistLayoutBinding(Object obj, View view, Button button, EditText editText, LinearLayout linearLayout, Button button2, Button button3, ListView listView, TextView textView) {
        // The last super argument is the count of observable fields, zero here.
        super(obj, view, 0);
        this.addButton = button;
        this.addNameEdit = editText;
        this.addNameLayout = linearLayout;
        this.addToPlaylistButton = button2;
        this.cancelButton = button3;
        this.playlistListView = listView;
        this.titleText = textView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view to a container itself.
     */
    public static AddToPlaylistLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.add_to_playlist_layout, null, false);
    }
}
