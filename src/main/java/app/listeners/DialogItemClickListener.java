/*
 * Reports a positive click on a dialog to a DialogActionListener, passing along the dialog type
 * and the music item given at construction.
 */
package app.listeners;

import android.content.DialogInterface;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum;

import callbacks.DialogActionListener;
import intrinsics.KotlinIntrinsics;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {

    public final DialogActionListener myListener;
    public final DialogTypeEnum dialogType;
    public final Object item;

    public DialogItemClickListener(DialogActionListener myListener, DialogTypeEnum dialogType, MusicItem item) {
        this.myListener = myListener;
        this.dialogType = dialogType;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogActionListener myListener = this.myListener;
        DialogTypeEnum dialogType = this.dialogType;
        Object item = this.item;
        KotlinIntrinsics.checkNotNullParameter(myListener, "$myListener");
        // The item travels as Object, the same parameter type that ItemDialogClickListener fills
        // with null. The which argument is not read.
        myListener.onDialogPositiveClick(dialog, dialogType, item);
    }
}
