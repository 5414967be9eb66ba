/*
 * Routes a dialog button click to a DialogActionListener, choosing between the cancel callback and
 * the negative callback by the mode fixed at construction. The dialog and the stored dialog type
 * are passed on, so one listener can serve several dialogs.
 */
package app.listeners;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum;

import callbacks.DialogActionListener;
import intrinsics.KotlinIntrinsics;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    // 0 reports a cancel, any other value a negative click
    public final int mode;
    public final DialogActionListener myListener;
    public final DialogTypeEnum dialogType;

    public DialogActionClickListener(DialogActionListener myListener, DialogTypeEnum dialogType, int mode) {
        this.mode = mode;
        this.myListener = myListener;
        this.dialogType = dialogType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is not consulted. Only mode picks the callback, so one instance
        // reports the same event for any button it is set on.
        switch (mode) {
            case 0: {
                DialogActionListener myListener = this.myListener;
                DialogTypeEnum dialogType = this.dialogType;
                KotlinIntrinsics.checkNotNullParameter(myListener, "$myListener");
                myListener.onDialogCancelled(dialog, dialogType);
                return;
            }
            default: {
                DialogActionListener myListener = this.myListener;
                DialogTypeEnum dialogType = this.dialogType;
                KotlinIntrinsics.checkNotNullParameter(myListener, "$myListener");
                myListener.onDialogNegativeClick(dialog, dialogType);
                return;
            }
        }
    }
}
