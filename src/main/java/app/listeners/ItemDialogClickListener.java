/*
 * Reports a dialog click to a DialogActionListener as a positive click, with the stored dialog
 * type and no item.
 */
package app.listeners;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum;

import callbacks.DialogActionListener;
import intrinsics.KotlinIntrinsics;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final DialogActionListener myListener;
    public final DialogTypeEnum dialogType;
    /**
     * This is always null, because the only constructor sets it so, and receivers get null as the
     * item.
     */
    public final Object item;

    public ItemDialogClickListener(DialogActionListener myListener, DialogTypeEnum dialogType, int mode) {
        this.mode = mode;
        this.myListener = myListener;
        this.dialogType = dialogType;
        this.item = null;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches make the same call, so mode does not change what is reported. With mode 0
        // or any other value, the listener gets onDialogPositiveClick(dialog, dialogType, null).
        switch (mode) {
            case 0: {
                DialogActionListener myListener = this.myListener;
                DialogTypeEnum dialogType = this.dialogType;
                Object item = this.item;
                KotlinIntrinsics.checkNotNullParameter(myListener, "$myListener");
                myListener.onDialogPositiveClick(dialog, dialogType, item);
                return;
            }
            default: {
                DialogActionListener myListener = this.myListener;
                DialogTypeEnum dialogType = this.dialogType;
                Object item = this.item;
                KotlinIntrinsics.checkNotNullParameter(myListener, "$myListener");
                myListener.onDialogPositiveClick(dialog, dialogType, item);
                return;
            }
        }
    }
}
