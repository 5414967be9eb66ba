/*
 * Opens the stored URL in an external viewer when a dialog button is clicked, or only dismisses
 * the dialog when the URL is empty.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

public final class UrlDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;

    /**
     * Argument order is URL first, then activity.
     */
    public UrlDialogClickListener(String str, MainActivity mainActivity) {
        this.url = str;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.url;
        MainActivity mainActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AppUtils.INSTANCE.getClass();
        // An empty URL only dismisses; otherwise the dialog is left as is.
        if (!AppUtils.isStringNotEmpty(str)) {
            dialogInterface.dismiss();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the viewer starts in its own task.
        intent.addFlags(268435456);
        mainActivity.startActivity(intent);
    }
}
