/*
 * Decodes the activity's sourceFile on a background thread and wires the result into the activity.
 * SoundFile.create reports progress through the given listener. Its result is stored in
 * activity.soundFile and, when not null, wrapped in a new AudioPlayer that shares the activity's
 * ExoPlayer. On a null result or an exception the thread dismisses progressDialog and hands
 * follow-up work to the main thread through the activity's handler or runOnUiThread. Each outcome
 * is handled differently: a null result shows an error message, an exception sets loadError and
 * queues CutterUiRunnable and ErrorRunnable, and a finished load runs the steps at the end.
 */
package app.ringtone.cutter;

import android.app.Dialog;
import android.os.Handler;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;

import java.io.File;

import kotlin.text.Regex;
import progress.LoadingProgressListener;

public final class LoadSoundFileThread extends Thread {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Host whose sourceFile is read and whose soundFile, audioPlayer and loadError are written.
     */
    public final Mp3CutterActivity activity;
    public final SoundFile.ProgressListener progressListener;

    public LoadSoundFileThread(Mp3CutterActivity activity, LoadingProgressListener listener) {
        super();
        this.activity = activity;
        this.progressListener = listener;
    }

    @Override
    public final void run() {
        try {
            Mp3CutterActivity mp3CutterActivity = this.activity;
            File file = mp3CutterActivity.sourceFile;
            if (file != null) {
                SoundFile.ProgressListener progressListener = this.progressListener;
                // Blocks until decoding ends; a null result means the file could not be read.
                SoundFile soundFile = SoundFile.create(file.getAbsolutePath(), progressListener);
                mp3CutterActivity.soundFile = soundFile;
                if (soundFile == null) {
                    Dialog dialog = this.activity.progressDialog;
                    dialog.dismiss();
                    String name = file.getName();
                    String lowerCase = name.toLowerCase();
                    // An unreadable file gets a message naming its extension, if it has one.
                    String[] split = (String[]) new Regex("\\.").split(lowerCase, 0).toArray(new String[0]);
                    // Example: "Track.Live.MP3" lowercases to "track.live.mp3" and splits into
                    // three parts, so the message ends with " mp3"; "track" has one part and gets
                    // no_extension_error.
                    String message = split.length < 2 ? this.activity.getResources().getString(R.string.no_extension_error) : this.activity.getResources().getString(R.string.bad_extension_error) + ' ' + split[split.length - 1];
                    Handler handler = this.activity.handler;
                    // The dialog is shown by the handler rather than by this thread; message is
                    // effectively final, so the lambda can capture it.
                    Runnable messageRunnable = () -> this.activity.showErrorDialog(new Exception(), message);
                    handler.post(messageRunnable);
                    // Returning skips the dismiss at the end, since the dialog was already
                    // dismissed above.
                    return;
                }
                // An exception from the AudioPlayer constructor also goes to the catch below.
                mp3CutterActivity.audioPlayer = new AudioPlayer(mp3CutterActivity.soundFile, this.activity.getExoPlayer());
            }
        } catch (Exception e) {
            Dialog dialog2 = this.activity.progressDialog;
            dialog2.dismiss();
            e.printStackTrace();
            // loadError is set before the two runnables are queued, so code they run sees it.
            this.activity.loadError = e.toString();
            Mp3CutterActivity mp3CutterActivity2 = this.activity;
            // CutterUiRunnable goes through runOnUiThread and ErrorRunnable through the handler;
            // type 0 selects the read-error text.
            mp3CutterActivity2.runOnUiThread(new CutterUiRunnable(mp3CutterActivity2, 2));
            Mp3CutterActivity mp3CutterActivity3 = this.activity;
            ErrorRunnable errorRunnable = new ErrorRunnable(mp3CutterActivity3, e, 0);
            Handler handler2 = mp3CutterActivity3.handler;
            handler2.post(errorRunnable);
            return;
        }
        // Also reached when sourceFile is null, in which case nothing was decoded and audioPlayer
        // stays unset.
        Dialog dialog3 = this.activity.progressDialog;
        dialog3.dismiss();
        Mp3CutterActivity mp3CutterActivity4 = this.activity;
        // An active load continues through ActivityRunnable type 1. Otherwise the host activity is
        // finished only if shouldFinishActivity is set.
        if (mp3CutterActivity4.loadingKeepGoing) {
            ActivityRunnable activityRunnable = new ActivityRunnable(mp3CutterActivity4, 1);
            Handler handler3 = mp3CutterActivity4.handler;
            handler3.post(activityRunnable);
        } else if (mp3CutterActivity4.shouldFinishActivity) {
            BaseActivity baseActivity = mp3CutterActivity4.activity;
            baseActivity.finish();
        }
    }
}
