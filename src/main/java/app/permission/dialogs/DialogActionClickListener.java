/*
 * Forwards a dialog button click to onActionSelected, passing the WhichDialogEnum fixed at
 * construction. The which index Android passes is not forwarded, so the callback tells dialogs
 * apart by the enum alone.
 */
package app.permission.dialogs;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.permission.WhichDialogEnum;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogCallback callback;
    public final WhichDialogEnum dialogEnum;

    public DialogActionClickListener(
            @NonNull PermissionDialogCallback callback,
            @NonNull WhichDialogEnum dialogEnum
    ) {
        this.callback = callback;
        this.dialogEnum = dialogEnum;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onActionSelected(dialog, dialogEnum);
    }
}
