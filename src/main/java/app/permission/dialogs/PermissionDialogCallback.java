/*
 * Receives permission dialog clicks: onActionSelected for a dialog's action, and onOptionSelected
 * with an option index. Both are tagged by WhichDialogEnum.
 */
package app.permission.dialogs;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.permission.WhichDialogEnum;

public interface PermissionDialogCallback {
    void onActionSelected(DialogInterface dialog, WhichDialogEnum dialog1);

    void onOptionSelected(DialogInterface dialog, WhichDialogEnum dialog1, int which);
}
