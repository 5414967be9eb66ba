/*
 * Base binding for a sort dialog layout. It keeps a title, five sort options each made of a row
 * layout and a radio button, a descending check box, and OK and cancel buttons as final fields.
 * The static inflate creates the layout through the data binding utility without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public abstract class SortDialogBaseBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public final Button cancelButton;
   public final CheckBox descendingCheckBox;
   public final LinearLayout sortByNameLayout;
   public final RadioButton sortByNameRadio;
   public final LinearLayout sortByDateLayout;
   public final RadioButton sortByDateRadio;
   public final LinearLayout sortByDurationLayout;
   public final RadioButton sortByDurationRadio;
   public final LinearLayout sortBySizeLayout;
   public final RadioButton sortBySizeRadio;
   public final LinearLayout sortByArtistLayout;
   public final RadioButton sortByArtistRadio;
   public final TextView titleText;
   public final Button okButton;

   /**
    * Parameter order differs from field order, so a subclass must match this list, with
    * descendingLayout third and okButton fourth.
    */
   public SortDialogBaseBinding(Object _bindingComponent, View _root, Button cancelButton, CheckBox descendingCheckBox, LinearLayout descendingLayout, Button okButton, LinearLayout sortByNameLayout, RadioButton sortByNameRadio, LinearLayout sortByDateLayout, RadioButton sortByDateRadio, LinearLayout sortByDurationLayout, RadioButton sortByDurationRadio, LinearLayout sortBySizeLayout, RadioButton sortBySizeRadio, LinearLayout sortByArtistLayout, RadioButton sortByArtistRadio, TextView titleText) {
      super(_bindingComponent, _root, 0);
      this.cancelButton = cancelButton;
      this.descendingCheckBox = descendingCheckBox;
      this.sortByNameLayout = sortByNameLayout;
      this.sortByNameRadio = sortByNameRadio;
      this.sortByDateLayout = sortByDateLayout;
      this.sortByDateRadio = sortByDateRadio;
      this.sortByDurationLayout = sortByDurationLayout;
      this.sortByDurationRadio = sortByDurationRadio;
      this.sortBySizeLayout = sortBySizeLayout;
      this.sortBySizeRadio = sortBySizeRadio;
      this.sortByArtistLayout = sortByArtistLayout;
      this.sortByArtistRadio = sortByArtistRadio;
      this.titleText = titleText;
      this.okButton = okButton;
   }

   public static SortDialogBaseBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root view is added to no hierarchy and
      // its layout params from the XML are not applied, so the caller must place the view, for
      // example as dialog content.
      return DataBindingUtil.inflate(inflater, R.layout.songlist_sorting_layout, null, false);
   }
}
