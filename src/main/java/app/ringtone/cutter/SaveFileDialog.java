/*
 * Dialog that offers a list of save or assignment choices, built from paired string and icon
 * resource arrays, and reports the picked row to the caller through a Message. The RingToneEnum
 * ordinal picks the mode: 0 shows an editable filename prefilled with the given title, 1 hides it
 * and shows a fixed subtitle, and any other ordinal builds no list. Tapping a row puts its
 * position in arg1 (and, in mode 0, the filename text in obj), sends the Message to its target and
 * dismisses the dialog.
 */
package app.ringtone.cutter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.RingToneEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.SaveFileListModel;

import theme.ThemeViewModel;

import java.util.ArrayList;

public final class SaveFileDialog extends Dialog {

    /**
     * Rows for the list, null until the constructor's mode switch fills it; row positions match
     * indexes in the resource arrays.
     */
    public ArrayList<SaveFileListModel> fileTypes;
    public String baseName;
    /**
     * Set at the end of the constructor and read only when a row is tapped, so it is already in
     * place before any click.
     */
    public Message resultMessage;
    public RingToneEnum ringtoneType;
    public LinearLayout titleLayout;
    public EditText filenameEdit;
    public TextView titleText;
    public TextView subTitleText;
    public ListView fileTypeList;
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            dismiss();
        }
    };

    public SaveFileDialog(final Context context, final Resources res, final String title,
            final Message msg, final RingToneEnum ringtoneEnum) {
        super(context);
        ringtoneType = ringtoneEnum;
        setContentView(R.layout.dialog_save_file);
        // A transparent window background means only the layout's own drawing shows, without the
        // default window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        titleLayout = findViewById(R.id.dsf_title_lay);
        filenameEdit = findViewById(R.id.dsf_edit_filename_edt);
        titleText = findViewById(R.id.dsf_title_tv);
        subTitleText = findViewById(R.id.dsf_sub_title_tv);
        fileTypeList = findViewById(R.id.dsf_save_file_type_lv);
        ImageView closeImg = findViewById(R.id.dsf_close_img);

        closeImg.setOnClickListener(dismissClickListener);

        // The context must also be a ViewModelStoreOwner, such as an activity, or this cast throws
        // ClassCastException.
        ThemeViewModel colorVM = new ViewModelProvider((ViewModelStoreOwner) context).get(ThemeViewModel.class);

        titleLayout.setBackgroundColor(res.getColor(colorVM.getColor(context)));
        switch (ringtoneType.ordinal()) {
            case 1:
                // Assign the ringtone
                titleText.setText(R.string.assign_as);
                String[] assignAsText = context.getResources().getStringArray(
                        R.array.assign_ringtone_as);
                TypedArray typeArrayIcon =
                        context.getResources().obtainTypedArray(R.array.assign_ringtone_as_icon);
                ArrayList<SaveFileListModel> fileList = new ArrayList<>();

                // Labels and icons are paired by index, so the two arrays must list their entries
                // in the same order.
                for (int count = 0; count < assignAsText.length; count++) {
                    fileList.add(new SaveFileListModel(assignAsText[count],
                            typeArrayIcon.getDrawable(count)));
                }
                fileTypes = fileList;

                subTitleText.setText(R.string.your_ringtone);
                filenameEdit.setVisibility(View.GONE);
                subTitleText.setVisibility(View.VISIBLE);
                break;
            case 0:
                // Save a new file
                titleText.setText(res.getString(R.string.file_save_title));
                String[] fileTypesText = context.getResources().getStringArray(
                        R.array.save_file_types);
                TypedArray typeArray =
                        context.getResources().obtainTypedArray(R.array.save_file_type_icons);
                ArrayList<SaveFileListModel> list = new ArrayList<>();
                for (int count = 0; count < fileTypesText.length; count++) {
                    list.add(new SaveFileListModel(fileTypesText[count], typeArray
                            .getDrawable(count)));
                }
                fileTypes = list;

                // baseName stays null in the assignment branch, where the edit field is hidden.
                baseName = title;
                // The field starts equal to baseName, which the row-click check below relies on.
                filenameEdit.setText(new StringBuilder().append("").append(baseName).toString());
                filenameEdit.setVisibility(View.VISIBLE);
                subTitleText.setVisibility(View.GONE);
                break;
            default:
                // Nothing
        }

        // With an unknown ordinal or empty resource arrays no adapter is set, so the list has no
        // rows to tap.
        if (fileTypes != null && fileTypes.size() > 0) {
            fileTypeList.setAdapter(new SaveFileListAdapter(context, fileTypes));
        }

        fileTypeList.setOnItemClickListener((parent, view, position, id) -> {
            // The row's label serves as the filename suffix; in assignment mode baseName is null,
            // so the check below is false and nothing is appended.
            String extension = fileTypes.get(position).name;

            // For example, a base name "Song" and the label "Ringtone" give "Song Ringtone"; a
            // name the user typed is kept as it is.
            if (filenameEdit.getText().toString().equals(baseName)) {
                filenameEdit.setText(baseName + " " + extension);
            }
            switch (ringtoneType.ordinal()) {
                case 1:
                    resultMessage.arg1 = position;
                    // sendToTarget hands the Message to its Handler; the caller reads arg1 as the
                    // index of the chosen assignment type.
                    resultMessage.sendToTarget();
                    dismiss();
                    break;
                case 0:
                    // obj receives the field's live Editable, not a String copy.
                    resultMessage.obj = filenameEdit.getText();
                    resultMessage.arg1 = position;
                    resultMessage.sendToTarget();
                    dismiss();
                    // no break
                default:
                    // Nothing
            }
        });

        resultMessage = msg;
    }
}
