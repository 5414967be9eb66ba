package app.permission.dialogs;

import android.content.DialogInterface;

/**
 * Click listener with an empty onClick, so a click triggers nothing further.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
