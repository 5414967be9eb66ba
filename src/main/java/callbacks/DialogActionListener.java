package callbacks;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum;

/**
 * Answers of the confirm dialogs (BaseActivity.showConfirmDialog): the dialog type tells which
 * question was asked.
 */
public interface DialogActionListener {
    /**
     * Only the positive answer carries an item; the other two get just the type.
     */
    void onDialogPositiveClick(DialogInterface dialog, DialogTypeEnum dialogType, Object item);

    void onDialogNegativeClick(DialogInterface dialog, DialogTypeEnum dialogType);

    void onDialogCancelled(DialogInterface dialog, DialogTypeEnum dialogType);
}
