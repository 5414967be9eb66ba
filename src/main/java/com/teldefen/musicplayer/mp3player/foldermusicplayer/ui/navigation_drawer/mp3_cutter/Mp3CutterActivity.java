/*
 * Lets the user cut a part of an audio file and save it as a new sound. onCreate builds the views
 * and sends a message to the ResponseHandler. Once storage access is granted,
 * onStoragePermissionGranted starts a background load, and onSoundFileLoaded then sets the
 * selection to the whole file. Marker and waveform touches change currentState, endPos and offset,
 * which are pixels at the WaveformView's zoom level and are shared with that view. refreshDisplay
 * pushes these values to the view and keeps playback running. Saving goes from onSave through a
 * name dialog to saveRingtone, which writes on a worker thread, and then to afterSaving for the
 * MediaStore entry and the default-or-contact choice.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlayer;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import app.listeners.ActionClickListener;
import app.listeners.MultiActionClickListener;
import app.permission.dialogs.NoOpClickListener;
import app.permission.dialogs.SettingsPermissionClickListener;
import app.permission.dialogs.StorageCallback;
import app.ringtone.cutter.ActivityRunnable;
import app.ringtone.cutter.AudioPlayer;
import app.ringtone.cutter.ClickHandler;
import app.ringtone.cutter.CutterCancelListener;
import app.ringtone.cutter.CutterErrorRunnable;
import app.ringtone.cutter.ErrorRunnable;
import app.ringtone.cutter.FinishClickListener;
import app.ringtone.cutter.LoadSoundFileThread;
import app.ringtone.cutter.PlaybackEndListener;
import app.ringtone.cutter.ResponseHandler;
import app.ringtone.cutter.RingtoneAssignClickListener;
import app.ringtone.cutter.SaveFileDialog;
import app.ui.binding.AudioCutterBinding;
import permissions.PermissionHelper;
import progress.LoadingProgressListener;

/**
 * Cuts a region out of an audio file: loads the file given as the intent data, draws its
 * waveform, lets the start and end markers be moved, plays the selection and saves it as a new
 * ringtone, notification, alarm or music file. Started by AppUtils.openMp3Cutter.
 */
public class Mp3CutterActivity extends BaseActivity implements MarkerView.MarkerListener,
        WaveformView.WaveformListener, StorageCallback {

    public static final int STATIC_ID = 0;

    /**
     * Save types, in the order of the save_file_types array.
     */
    public static final int TYPE_RINGTONE = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_ALARM = 2;
    /**
     * makeFilename sends any type other than 0 to 2 to the music folder, but afterSaving flags a
     * file as music only when the type is exactly TYPE_MUSIC.
     */
    public static final int TYPE_MUSIC = 3;

    /**
     * Used as the item id when the menu is built and checked again in onOptionsItemSelected.
     */
    public static final int SAVE_MENU_ID = Menu.FIRST;
    /**
     * Results for this code go to PermissionHelper; results for CONTACTS_REQUEST_CODE open the
     * contact picker only if every permission was granted.
     */
    public static final int STORAGE_REQUEST_CODE = 12;
    public static final int CONTACTS_REQUEST_CODE = 13;

    /**
     * Self reference, set in onCreate.
     */
    public Mp3CutterActivity activity;
    public AudioCutterBinding binding;
    public WaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView timerText;

    /**
     * Built from the intent data. While it is null, onStoragePermissionGranted loads nothing.
     */
    public File sourceFile;
    /**
     * Becomes non-null once a file is decoded. It blocks a second load and gates onSave.
     */
    public SoundFile soundFile;
    public AudioPlayer audioPlayer;
    public Dialog progressDialog;
    public Handler handler;
    public String loadError;
    public long loadingLastUpdateTime;
    /**
     * Set true just before the load thread starts and cleared in onDestroy.
     */
    public boolean loadingKeepGoing;
    /**
     * Reset to false at the start of each load.
     */
    public boolean shouldFinishActivity;
    public boolean recordingKeepGoing;
    public long recordingLastUpdateTime;
    public double recordingTime;
    /**
     * Rebuilt by onSoundFileLoaded and again on every refreshDisplay.
     */
    public CharSequence infoContent = "";
    /**
     * MediaStore row of the saved cut. It stays null if the insert returned nothing, and it is
     * handed back as the activity result data.
     */
    public Uri savedFileUri;
    /**
     * Holds the saved Uri while the contacts permission request is pending, so
     * onRequestPermissionsResult can pass it on.
     */
    public Uri pendingContactData;

    public boolean isPlaying;
    /**
     * Despite the names, both playback bounds are in milliseconds. refreshDisplay stops playback
     * once the player position reaches playEndPosition.
     */
    public int playStartMsec;
    public int playEndPosition;
    /**
     * These flags only set marker alpha; the markers keep their layout place.
     */
    public boolean startMarkerVisible = true;
    public boolean endMarkerVisible = true;
    /**
     * Start marker position in pixels; the play button plays from here.
     */
    public int currentState;
    /**
     * End marker position in pixels. The marker handlers keep 0 <= currentState <= endPos <=
     * maxPos.
     */
    public int endPos;
    /**
     * Full waveform width in pixels at the current zoom. It changes on every zoom step.
     */
    public int maxPos;
    /**
     * First waveform pixel shown at the left edge of the view.
     */
    public int offset;
    /**
     * While true, refreshDisplay does not scroll the view to follow the playhead.
     */
    public boolean touchDragging;
    /**
     * These values are captured when a touch begins. Drag handlers add the total movement to them
     * instead of stepping from the last event.
     */
    public float touchStart;
    public int touchInitialOffset;
    public int touchInitialStartPos;
    public int touchInitialEndPos;
    /**
     * Millisecond clock value at touch start, used to tell a tap (under 300 ms) from a drag.
     */
    public long waveformTouchStartMsec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created before any message is sent, because onCreate posts the load request to it.
        handler = new ResponseHandler(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mp3_cutter);
        updateActionBar();
        loadBackgroundImages(binding.backgroundImage.imageView, null, false, null);

        waveformView = findViewById(R.id.waveform);
        waveformView.setListener(this);
        startMarker = binding.startMarker;
        startMarker.setListener(this);
        endMarker = binding.endMarker;
        endMarker.setListener(this);
        timerText = binding.infoText;
        binding.rewindImage.setOnClickListener(new ClickHandler(0, this));
        binding.playImage.setOnClickListener(new MultiActionClickListener(1, this));
        binding.forwardImage.setOnClickListener(new ActionClickListener(2, this));
        // Shows the play icon at once, since isPlaying starts false.
        enableDisableButtons();

        Uri data = getIntent().getData();
        if (data == null || "record".equals(data.toString())) {
            // Recording is not offered; only an existing file can be cut.
            showErrorMessage(R.string.record_error, new Exception());
            return;
        }
        sourceFile = new File("file".equals(data.getScheme()) ? data.getPath() : data.toString());
        // Arg 0: the handler checks the storage state and permission, then loads the file.
        Message message = Message.obtain(handler);
        message.arg1 = 0;
        message.sendToTarget();
    }

    @Override
    public void onServiceBound(@NonNull ExoPlayer exoPlayer, PlayerMusicService playerClass) {
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags first lets any background loop that reads them stop. The player is
        // then stopped before its AudioTrack is released.
        loadingKeepGoing = false;
        recordingKeepGoing = false;
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
            audioPlayer.audioTrack.release();
            audioPlayer = null;
        }
        // Dismissed so the loading or saving dialog does not outlive the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps save on the action bar instead of the overflow menu.
        menu.add(0, SAVE_MENU_ID, 0, R.string.cutter_save)
                .setIcon(android.R.drawable.ic_menu_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == SAVE_MENU_ID) {
            onSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST_CODE) {
            // This activity is also the StorageCallback here, so onResult is the path that starts
            // loading.
            new PermissionHelper(this, this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == CONTACTS_REQUEST_CODE) {
            // One denied permission is enough to skip opening the contact picker.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            onContactsPermissionGranted(pendingContactData);
        }
    }

    @Override
    public void onResult(int requestCode) {
        onStoragePermissionGranted();
    }

    public static long getCurrentTime() {
        // nanoTime gives a monotonic count, so a change to the wall clock cannot corrupt the tap
        // timing. Only differences between two values mean anything.
        return System.nanoTime() / 1000000;
    }

    public void onStoragePermissionGranted() {
        // Returns when there is nothing to load or a file is already loaded, so a repeated grant
        // does not decode the file twice.
        if (sourceFile == null || soundFile != null) {
            return;
        }
        loadingLastUpdateTime = getCurrentTime();
        loadingKeepGoing = true;
        shouldFinishActivity = false;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.cutter_loading);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CutterCancelListener(this));
        progressDialog = dialog;
        dialog.show();
        // The progress listener gets this activity, and loading runs on its own thread while the
        // dialog stays up.
        new LoadSoundFileThread(this, new LoadingProgressListener(this)).start();
    }

    /**
     * Runs on the UI thread once the file is decoded and the player exists.
     */
    public static void onSoundFileLoaded(Mp3CutterActivity activity) {
        activity.waveformView.setSoundFile(activity.soundFile);
        // setSoundFile has just reset the view to zoom level 0, so maxPos is the width at that
        // level.
        activity.maxPos = activity.waveformView.maxPos();
        activity.touchDragging = false;
        activity.offset = 0;
        activity.currentState = 0;
        // The selection starts as the whole file.
        activity.endPos = activity.maxPos;
        SoundFile soundFile = activity.soundFile;
        String name = activity.sourceFile != null ? activity.sourceFile.getName() : "";
        // Example: song.mp3 at 44100 Hz with 2646000 frames is 60 s, giving "song.mp3, 44100 Hz,
        // 1:00.00".
        activity.infoContent = name + ", " + soundFile.sampleRate + " Hz, "
                + formatTime(soundFile.frameCount / (double) soundFile.sampleRate);
        activity.runOnUiThread(new CutterErrorRunnable(activity, 1));
        activity.enableDisableButtons();
        // refreshDisplay draws the full selection and replaces infoContent with its start and end
        // times.
        activity.refreshDisplay();
    }

    /**
     * Recording is dormant: this only opens whatever was recorded into soundFile.
     */
    public static void finishRecording(Mp3CutterActivity activity) {
        if (activity.soundFile != null) {
            activity.audioPlayer = new AudioPlayer(activity.soundFile, activity.getExoPlayer());
            onSoundFileLoaded(activity);
        }
    }

    public static String formatTime(double seconds) {
        // Example: 75.5 s gives 1 minute and 15.5 s, shown as "1:15.50". %05.2f pads 3.2 s to
        // "03.20", and Locale.US keeps the decimal point a dot.
        int minutes = (int) (seconds / 60);
        return String.format(java.util.Locale.US, "%d:%05.2f", minutes, seconds - minutes * 60);
    }

    public int trap(int pos) {
        // Clamps a pixel position to 0..maxPos. With maxPos 1000, -5 becomes 0 and 1200 becomes
        // 1000.
        if (pos < 0) {
            return 0;
        }
        return Math.min(pos, maxPos);
    }

    /**
     * Moves the playback line, the selection and the markers to the current positions. While
     * playing it is called again from every waveform draw, and it ends playback at the selection
     * end.
     */
    public synchronized void refreshDisplay() {
        if (waveformView == null || !waveformView.isInitialized()) {
            return;
        }
        if (isPlaying && audioPlayer != null) {
            // The player position in ms is turned into a pixel for the playback line.
            int now = audioPlayer.getCurrentPosition();
            int frames = waveformView.millisecsToPixels(now);
            waveformView.setPlayback(frames);
            if (now >= playEndPosition) {
                onPlaybackEnd();
            } else if (!touchDragging) {
                int width = waveformView.getMeasuredWidth();
                // When the playhead leaves the visible window it is re-centred. With width 800 and
                // playhead 1500, offset becomes trap(1100).
                if (frames < offset || frames > offset + width) {
                    offset = trap(frames - width / 2);
                }
            }
        }
        // The view has to get the new values before invalidate, since onDraw reads them.
        waveformView.setParameters(currentState, endPos, offset);
        waveformView.invalidate();

        int left = waveformView.getLeft();
        // Translation is relative to the marker's layout left. The marker's centre lands on the
        // waveform's left edge plus position minus offset.
        startMarker.setTranslationX(left + currentState - offset - startMarker.getWidth() / 2f - startMarker.getLeft());
        endMarker.setTranslationX(left + endPos - offset - endMarker.getWidth() / 2f - endMarker.getLeft());
        startMarker.setAlpha(startMarkerVisible ? 1f : 0f);
        endMarker.setAlpha(endMarkerVisible ? 1f : 0f);
        infoContent = getString(R.string.cutter_selection,
                formatTime(waveformView.pixelsToSeconds(currentState)),
                formatTime(waveformView.pixelsToSeconds(endPos)));
        if (binding != null && binding.infoText != null) {
            binding.infoText.setText(infoContent);
        }
    }

    public void enableDisableButtons() {
        // Call after every change to isPlaying so the icon matches.
        binding.playImage.setImageResource(isPlaying ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    /**
     * Play button: pauses when playing, otherwise plays from startPosition (pixels) to the end of
     * the selection, or to the end of the file when starting after the selection.
     */
    public synchronized void refreshState(int startPosition) {
        // The same button pauses, so a second press only stops playback.
        if (isPlaying) {
            onPlaybackEnd();
            return;
        }
        // Until the load finishes there is no player, and the press does nothing.
        if (audioPlayer == null) {
            return;
        }
        playStartMsec = waveformView.pixelsToMillisecs(startPosition);
        // Example with selection 100..400 and maxPos 1000: start 50 plays 50..100, start 500 plays
        // 500..1000, and start 200 plays 200..400.
        if (startPosition < currentState) {
            playEndPosition = waveformView.pixelsToMillisecs(currentState);
        } else if (startPosition > endPos) {
            playEndPosition = waveformView.pixelsToMillisecs(maxPos);
        } else {
            playEndPosition = waveformView.pixelsToMillisecs(endPos);
        }
        audioPlayer.listener = new PlaybackEndListener(this);
        isPlaying = true;
        // The seek comes before play so playback starts at the requested point.
        audioPlayer.seekTo(playStartMsec);
        audioPlayer.play();
        // This starts the redraw loop: the view invalidates, onDraw calls waveformDraw, and that
        // posts refreshDisplay again while isPlaying is true.
        refreshDisplay();
        enableDisableButtons();
    }

    public synchronized void onPlaybackEnd() {
        // The player is stopped only when it is playing, so this can run more than once.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stopPlayback();
        }
        // -1 matches no pixel, so the playback line disappears.
        waveformView.setPlayback(-1);
        isPlaying = false;
        enableDisableButtons();
    }

    public void focusMarker(MarkerView marker) {
        int width = waveformView.getMeasuredWidth();
        // If the focused marker is outside the visible window, the view scrolls so the marker is
        // centred.
        int pos = marker == startMarker ? currentState : endPos;
        if (pos < offset || pos > offset + width) {
            offset = trap(pos - width / 2);
        }
        handler.postDelayed(this::refreshDisplay, 100);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showErrorMessage(int messageResourceId, Exception e) {
        showErrorDialog(e, getResources().getText(messageResourceId));
    }

    /**
     * Shows the message in a dialog whose button closes the cutter.
     */
    public void showErrorDialog(Exception e, CharSequence message) {
        // Only a real exception is logged. The dialog cannot be cancelled, so only OK, which
        // finishes the activity, closes it.
        if (e != null) {
            Log.e("Mp3CutterActivity", "Error: " + message, e);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.cutter_error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new FinishClickListener(this))
                .setCancelable(false)
                .show();
    }

    // MarkerView.MarkerListener

    @Override
    public void onMarkerDraw() {
    }

    @Override
    public void moveLeft(MarkerView markerView, int pixels) {
        if (markerView == startMarker) {
            // The start marker is only clamped to 0..maxPos, and the end marker may not move left
            // of the start. With start 100, a request to move end 50 to the left from 120 gives
            // 100.
            currentState = trap(currentState - pixels);
        } else {
            endPos = Math.max(currentState, trap(endPos - pixels));
        }
        refreshDisplay();
    }

    @Override
    public void moveRight(MarkerView markerView, int pixels) {
        if (markerView == startMarker) {
            // The start marker may not pass the end marker, and the end marker is only clamped to
            // maxPos.
            currentState = Math.min(endPos, trap(currentState + pixels));
        } else {
            endPos = trap(endPos + pixels);
        }
        refreshDisplay();
    }

    @Override
    public void onEnterPressed(MarkerView markerView) {
    }

    @Override
    public void onFocusGained(MarkerView markerView) {
        focusMarker(markerView);
    }

    @Override
    public void onKeyReleased() {
        refreshDisplay();
    }

    @Override
    public void onMarkerDown(MarkerView markerView, float x) {
        touchDragging = true;
        touchStart = x;
        touchInitialStartPos = currentState;
        touchInitialEndPos = endPos;
    }

    @Override
    public void onMarkerDrag(MarkerView markerView, float x) {
        // Example: touch at 200 and now at 230 moves the marker 30 pixels right of where it was at
        // touch down.
        int delta = (int) (x - touchStart);
        if (markerView == startMarker) {
            currentState = Math.min(endPos, trap(touchInitialStartPos + delta));
        } else {
            endPos = Math.max(currentState, trap(touchInitialEndPos + delta));
        }
        refreshDisplay();
    }

    @Override
    public void onMarkerReleased(MarkerView markerView) {
        touchDragging = false;
        refreshDisplay();
    }

    // WaveformView.WaveformListener

    @Override
    public void waveformTouchStart(float x) {
        touchDragging = true;
        touchStart = x;
        // The offset is saved so the drag can scroll relative to it.
        touchInitialOffset = offset;
        waveformTouchStartMsec = getCurrentTime();
    }

    @Override
    public void waveformTouchMove(float x) {
        int width = waveformView.getMeasuredWidth();
        // Dragging left scrolls forward, and offset stays within 0..maxPos-width. Example: initial
        // offset 100, start 300, now 250 gives 150. A file narrower than the view pins offset to
        // 0.
        offset = Math.max(0, Math.min((int) (touchInitialOffset + (touchStart - x)), maxPos - width));
        refreshDisplay();
    }

    /**
     * A short tap seeks while playing, or plays from the tapped point.
     */
    @Override
    public void waveformTouchEnd() {
        touchDragging = false;
        if (getCurrentTime() - waveformTouchStartMsec < 300) {
            // Pixel under the first touch point, in whole-file coordinates.
            int tapped = (int) (touchStart + offset);
            if (isPlaying) {
                int msec = waveformView.pixelsToMillisecs(tapped);
                // A tap inside the range being played seeks there; a tap outside it stops
                // playback.
                if (msec >= playStartMsec && msec < playEndPosition) {
                    audioPlayer.seekTo(msec);
                } else {
                    onPlaybackEnd();
                }
            } else {
                refreshState(tapped);
            }
        }
    }

    @Override
    public void waveformDraw() {
        if (isPlaying) {
            // Posted instead of called directly, so refreshDisplay runs after onDraw returns.
            handler.post(this::refreshDisplay);
        }
    }

    @Override
    public void waveformZoomIn() {
        waveformView.zoomIn();
        afterZoom();
    }

    @Override
    public void waveformZoomOut() {
        waveformView.zoomOut();
        afterZoom();
    }

    private void afterZoom() {
        // Zooming rescaled the view's selection and offset, so the activity copies them back to
        // keep its pixel values at the same zoom. For example, going from 1.0 to 2.0 turns start
        // 100 into 200.
        currentState = waveformView.getStart();
        endPos = waveformView.getEnd();
        maxPos = waveformView.maxPos();
        offset = waveformView.getOffset();
        refreshDisplay();
    }

    // Saving

    public void onSave() {
        // Before loading finishes there is nothing to save.
        if (soundFile == null) {
            return;
        }
        if (isPlaying) {
            onPlaybackEnd();
        }
        // The dialog's result comes back on the main thread: the title is in obj and the save type
        // in arg1.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                saveRingtone(String.valueOf(msg.obj), msg.arg1);
            }
        });
        String title = sourceFile.getName();
        // The extension is cut off, so "song.mp3" becomes "song". A leading dot, as in ".tone", is
        // kept because dot must be above 0.
        int dot = title.lastIndexOf('.');
        if (dot > 0) {
            title = title.substring(0, dot);
        }
        new SaveFileDialog(this, getResources(), title, message, RingToneEnum.SET_RINGTONE_TONE).show();
    }

    /**
     * Writes the selection as a WAV file into the app's folder for the type, off the UI thread.
     */
    public void saveRingtone(String title, int type) {
        double startTime = waveformView.pixelsToSeconds(currentState);
        double endTime = waveformView.pixelsToSeconds(endPos);
        int startFrame = waveformView.secondsToFrames(startTime);
        int endFrame = waveformView.secondsToFrames(endTime);
        // The duration is rounded to whole seconds: 12.4 s gives 12 and 12.6 s gives 13.
        int duration = (int) (endTime - startTime + 0.5);
        File outFile = makeFilename(title.trim(), type);
        // Null means all 100 candidate names were taken.
        if (outFile == null) {
            handler.post(new ActivityRunnable(this, 2));
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.cutter_saving);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        progressDialog = dialog;
        dialog.show();
        // Encoding runs off the UI thread. On success afterSaving is posted back through the
        // handler; on error an ErrorRunnable is posted instead.
        new Thread(() -> {
            try {
                // The length is given in frames, from the start frame up to but not including the
                // end frame.
                soundFile.writeFile(outFile, startFrame, endFrame - startFrame);
            } catch (Exception e) {
                progressDialog.dismiss();
                handler.post(new ErrorRunnable(this, e, 1));
                return;
            }
            progressDialog.dismiss();
            handler.post(() -> afterSaving(title, outFile, duration, type));
        }).start();
    }

    public File makeFilename(String title, int type) {
        String folder;
        switch (type) {
            case TYPE_RINGTONE:
                folder = Environment.DIRECTORY_RINGTONES;
                break;
            case TYPE_NOTIFICATION:
                folder = Environment.DIRECTORY_NOTIFICATIONS;
                break;
            case TYPE_ALARM:
                folder = Environment.DIRECTORY_ALARMS;
                break;
            default:
                folder = Environment.DIRECTORY_MUSIC;
        }
        // getExternalFilesDir returns null when shared storage is not available, so an
        // app-internal folder of the same name is used instead.
        File dir = getExternalFilesDir(folder);
        if (dir == null) {
            dir = new File(getFilesDir(), folder);
        }
        dir.mkdirs();
        // Only letters, digits, space, underscore, dot and hyphen are kept, so "My/Song?" becomes
        // "MySong". An empty result falls back to "ringtone".
        String name = title.replaceAll("[^\\p{L}\\p{N} _.-]", "");
        if (name.isEmpty()) {
            name = "ringtone";
        }
        // Tries name.wav, then name1.wav through name99.wav, and returns the first one that does
        // not exist.
        for (int i = 0; i < 100; i++) {
            File file = new File(dir, (i > 0 ? name + i : name) + ".wav");
            if (!file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Registers the new file with the media store, then offers what fits its type: music just
     * finishes, alarm and notification can become the default, and a ringtone can become the
     * default or go to a contact.
     */
    public void afterSaving(String title, File outFile, int duration, int type) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.SIZE, outFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        // The whole seconds are stored in milliseconds, as the duration column expects.
        values.put(MediaStore.Audio.Media.DURATION, duration * 1000L);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == TYPE_ALARM);
        values.put(MediaStore.Audio.Media.IS_MUSIC, type == TYPE_MUSIC);
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // Scoped storage: the media store makes its own file in the shared folder for the
                // type (Ringtones, Notifications, Alarms or Music) and the cut is copied into it.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, outFile.getName());
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, outFile.getParentFile().getName());
                savedFileUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                if (savedFileUri != null) {
                    // try-with-resources closes the stream even when the copy fails. A null row
                    // skips the copy.
                    try (OutputStream stream = getContentResolver().openOutputStream(savedFileUri)) {
                        Files.copy(outFile.toPath(), stream);
                    }
                }
            } else {
                // Before scoped storage, the DATA column points the new row at the file that was
                // already written.
                values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
                savedFileUri = getContentResolver().insert(
                        MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath()), values);
            }
        } catch (Exception e) {
            // Any failure in insert or copy shows the error and sets no result.
            handler.post(new ErrorRunnable(this, e, 1));
            return;
        }
        // The result is set before the follow-up dialogs, so the caller gets the Uri however the
        // activity ends.
        setResult(RESULT_OK, new Intent().setData(savedFileUri));

        if (type == TYPE_MUSIC) {
            showMessage(getString(R.string.save_success_message));
            finish();
        } else if (type == TYPE_ALARM || type == TYPE_NOTIFICATION) {
            new AlertDialog.Builder(this)
                    .setTitle(type == TYPE_ALARM ? R.string.type_alarm : R.string.type_notification)
                    .setMessage(R.string.cutter_set_default)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> setDefaultSound(type))
                    .setNegativeButton(android.R.string.cancel, new FinishClickListener(this))
                    .setCancelable(false)
                    .show();
        } else {
            // Row 0 of assign_ringtone_as makes it the default; row 1 (contact) and row 2 (nothing)
            // go on to the response handler, which checks the contacts permission or finishes.
            Message message = Message.obtain(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.arg1 == 0) {
                        setDefaultSound(TYPE_RINGTONE);
                    } else {
                        // Kept for the contacts permission callback, which needs the Uri later.
                        pendingContactData = savedFileUri;
                        Message next = Message.obtain(handler);
                        next.arg1 = msg.arg1;
                        next.sendToTarget();
                    }
                }
            });
            new SaveFileDialog(this, getResources(), title, message, RingToneEnum.ASSIGN_RINGTONE_AS).show();
        }
    }

    /**
     * Makes the saved file the default sound of its type. That needs the write-settings
     * permission: without it the permission dialog opens the system screen under 10 + type, and
     * onActivityResult comes back here once it is allowed.
     */
    public void setDefaultSound(int type) {
        // Changing a system default sound requires the write-settings permission.
        if (!Settings.System.canWrite(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.cutter_write_settings)
                    .setPositiveButton(android.R.string.ok, new SettingsPermissionClickListener(10 + type, this))
                    .setNegativeButton(android.R.string.cancel, new NoOpClickListener())
                    .show();
            return;
        }
        DialogInterface.OnClickListener set = type == TYPE_ALARM ? new app.ringtone.cutter.ActionClickListener(this, 0)
                : new RingtoneAssignClickListener(this, type == TYPE_RINGTONE ? 1 : 0);
        // The chosen listener is run right away, with no dialog and button 0.
        set.onClick(null, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 to 12 map back to types 0 to 2. The settings screen's result code is
        // ignored, and the permission is checked again instead.
        if (requestCode >= 10 && requestCode <= 12 && Settings.System.canWrite(this)) {
            setDefaultSound(requestCode - 10);
        }
    }

    /**
     * Opens the contact list for the saved ringtone, passing its Uri as the intent data.
     */
    public void onContactsPermissionGranted(Uri ringtoneUri) {
        Intent intent = new Intent(Intent.ACTION_EDIT, ringtoneUri);
        // The explicit class keeps this intent inside the app. The activity finishes once the
        // picker is started.
        intent.setClass(this, ChooseContactForSetRingtoneActivity.class);
        startActivity(intent);
        finish();
    }
}
