/*
 * Forwards a dialog click to onOptionSelected with the dialog enum and the option index fixed at
 * construction. The which argument Android supplies is not used, so each option needs its own
 * listener instance carrying its own index.
 */
package app.permission.dialogs;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.permission.WhichDialogEnum;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogCallback callback;
    public final WhichDialogEnum dialogEnum;
    public final int optionIndex;

    public DialogOptionClickListener(
            @NonNull PermissionDialogCallback callback,
            @NonNull WhichDialogEnum dialogEnum,
            int optionIndex
    ) {
        this.callback = callback;
        this.dialogEnum = dialogEnum;
        this.optionIndex = optionIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onOptionSelected(dialog, dialogEnum, optionIndex);
    }
}
