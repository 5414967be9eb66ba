/*
 * Exercises the MP3 cutter screen end to end under Robolectric, driving it only through its launch
 * intent, touch and key events, menu items, dialogs and activity results. Each test opens the
 * cutter through open, which replays the intent AppUtils sends from a host activity, and usually
 * waits in load until the waveform has a size. The setup writes a 60 s tone whose sizes give the
 * worked numbers below: 480 000 samples at 8000 Hz make 469 frames of 1024 samples, at half a
 * pixel each, so the waveform is 234 px wide. Every controller built is kept in opened so tearDown
 * can close it before Host.reset.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.DeviceMedia;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.testing.Host;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.ringtone.cutter.SaveFileDialog;

@RunWith(RobolectricTestRunner.class)
public class Mp3CutterActivityTest {
    private Application app;
    private File song;
    /**
     * Every activity controller a test builds, host and cutter alike, in build order; tearDown
     * closes them all, so tests that open several cutters need no cleanup of their own.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.startProviders(app);
        Host.grantStorage(app);
        DeviceMedia.installOnce();
        Host.bindPlayerService(app);
        // 60 s at 8000 Hz: 469 waveform frames, drawn at half a pixel each
        song = DeviceMedia.writeWav(new File(app.getFilesDir(), "Music/Tone.wav"), 60_000);
    }

    @After
    public void tearDown() throws Exception {
        // Controllers close in build order, and all are closed before Host.reset runs.
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
        Host.reset();
    }

    /** Opens the cutter with the intent the app sends for a song. */
    private Mp3CutterActivity open(File file) {
        // A plain host activity is needed only so the real launch call has something to start the
        // cutter from.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(host);
        AppUtils.openMp3Cutter(host.get(), file.getAbsolutePath(), 0, false);
        // The cutter is built from the intent the host actually started, so the test checks the
        // extras AppUtils writes rather than a hand-made intent.
        ActivityController<Mp3CutterActivity> cutter = Robolectric.buildActivity(Mp3CutterActivity.class,
                shadowOf(host.get()).getNextStartedActivity());
        opened.add(cutter);
        return cutter.setup().get();
    }

    /**
     * Waits up to 5 000 for maxPos to turn positive, which the cutter does only once a file has
     * loaded and the waveform has its size; failing files never pass this wait.
     */
    private Mp3CutterActivity load(File file) throws Exception {
        Mp3CutterActivity activity = open(file);
        Host.idleUntil(() -> activity.maxPos > 0, 5_000);
        return activity;
    }

    /**
     * Sends down, move and up at y = 10, 10 ms apart. Only the difference between from and to
     * matters here: dragging 10 to 60 moves a marker 50 px.
     */
    private static void drag(View view, float from, float to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /**
     * Builds one multi-touch event with pointer ids 0, 1 and so on, all fingers at y = 50; the x
     * values give each finger's position in pointer order.
     */
    private static MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 50;
        }
        return MotionEvent.obtain(0, 10, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers spread from 600 to 1000 px apart; the gesture is then cancelled. */
    private static void spread(View view) {
        // Shifting 1 by the pointer index shift and OR-ing it with the action marks pointer index
        // 1 as the one going down, so the second finger joins while the first stays put.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 0));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | second, 0, 600));
        // The fingers' gap grows from 600 to 800 to 1000 px, and the cancel ends the gesture
        // without an up event.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 800));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 1000));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_CANCEL, 0, 1000));
    }

    private static float markerCentre(View marker) {
        // Markers are placed by translation, so the centre has to add translationX to the layout
        // left as well as half the width.
        return marker.getLeft() + marker.getTranslationX() + marker.getWidth() / 2f;
    }

    @Test
    public void loadsDrawsMovesMarkersZoomsAndPlaysTheSelection() throws Exception {
        Mp3CutterActivity activity = open(song);
        // The progress dialog has to be captured at once, before the load finishes and the cutter
        // hides it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        Host.idleUntil(() -> activity.maxPos > 0, 5_000);
        assertFalse(progress.isShowing());
        WaveformView waveform = activity.waveformView;
        // 480 000 / 1024 = 468.75, rounded up to 469 frames, the last one partly filled.
        assertEquals(469, activity.soundFile.numFrames);
        assertEquals(5657, activity.soundFile.frameGains[0], 10); // the tone's RMS
        // 469 frames at half a pixel each are 234.5 px, and maxPos holds 234.
        assertEquals(234, activity.maxPos);
        assertEquals(234, activity.endPos);
        // The end time is 234 px = 468 frames: 468 × 1024 / 8000 = 59.904 s, shown as 0:59.90.
        assertEquals("0:00.00 – 0:59.90", activity.timerText.getText().toString());
        waveform.draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));

        // touch: drag the start marker 50 px right, the end marker past the start
        drag(activity.startMarker, 10, 60);
        // 50 px is 100 frames: 100 × 1024 / 8000 = 12.8 s, matching the start time in the timer
        // text.
        assertEquals(50, activity.currentState);
        assertEquals(waveform.getLeft() + 50, markerCentre(activity.startMarker), 1);
        assertEquals("0:12.80 – 0:59.90", activity.timerText.getText().toString());
        // the forward button picks the end marker, whose D-pad keys move it a pixel
        activity.binding.forwardImage.performClick();
        assertTrue(activity.endMarker.isFocused());
        activity.endMarker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        activity.endMarker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        // One DPAD_LEFT press takes the end marker from 234 to 233.
        assertEquals(233, activity.endPos);

        // a pinch doubles the scale and the selection with it
        spread(waveform);
        // After the pinch each frame gets a whole pixel, so 469 frames give maxPos 469 and both
        // markers double: 50 to 100 and 233 to 466.
        assertEquals(469, activity.maxPos);
        assertEquals(100, activity.currentState);
        assertEquals(466, activity.endPos);

        // play from the start marker to the end marker
        activity.binding.playImage.performClick();
        assertTrue(activity.isPlaying);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, activity.audioPlayer.audioTrack.getPlayState());
        // The start marker at 100 px is 100 frames: 100 × 1024 / 8000 = 12 800 ms.
        assertEquals(12_800, activity.playStartMsec);
        // The end marker at 466 px is 466 frames: 466 × 1024 / 8000 = 59.648 s.
        assertEquals(59_648, activity.playEndPosition);
        // while playing, rewind stops at the selection start and forward jumps 5 s
        activity.binding.rewindImage.performClick();
        // Rewind goes back no further than the selection start of 12 800 ms, and forward then adds
        // 5 000 to give 17 800.
        assertEquals(12_800, activity.audioPlayer.getCurrentPosition());
        activity.binding.forwardImage.performClick();
        assertEquals(17_800, activity.audioPlayer.getCurrentPosition());
        activity.binding.playImage.performClick();
        assertFalse(activity.isPlaying);
        // played to the end marker, the next draw stops it
        activity.binding.playImage.performClick();
        // Seeking straight to the end position stands in for playing through the selection; the
        // draw and the idle that follow let the cutter see the position and stop.
        activity.audioPlayer.seekTo(activity.playEndPosition);
        waveform.draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
        Host.idle(50);
        assertFalse(activity.isPlaying);
    }

    /** Opens the save dialog from the toolbar and picks a type (row of save_file_types). */
    private Mp3CutterActivity saveAs(int type) throws Exception {
        // Before saving, the selection is narrowed to 20..200 px, the same cut
        // saveWritesTheSelectionAndRegistersIt checks.
        Mp3CutterActivity activity = load(song);
        drag(activity.startMarker, 0, 20);
        drag(activity.endMarker, 100, 66);
        shadowOf(activity).clickMenuItem(Mp3CutterActivity.SAVE_MENU_ID);
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        // The position of the clicked row picks the file type; passing the type constant as the
        // position relies on the rows following the type constants' order.
        dialog.fileTypeList.performItemClick(null, type, type);
        // It waits only for the saved Uri and not for the activity to finish, because alarm,
        // notification and ringtone saves go on to another dialog before finishing.
        Host.idleUntil(() -> activity.savedFileUri != null, 5_000);
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted, so the caller sees its
        // effect at once.
        ShadowLooper.idleMainLooper();
    }

    private Cursor mediaRow(Uri uri) {
        // The row is found by _id, taken from the Uri's last path segment; the caller owns the
        // returned cursor and has to close it.
        Cursor row = app.getContentResolver().query(uri, null, "_id = ?", new String[]{uri.getLastPathSegment()}, null);
        assertTrue(row.moveToFirst());
        return row;
    }

    @Test
    public void saveWritesTheSelectionAndRegistersIt() throws Exception {
        Mp3CutterActivity activity = load(song);
        drag(activity.startMarker, 0, 20);
        drag(activity.endMarker, 100, 66);
        // Save is on the layout's toolbar, which has to be the action bar to show it
        assertTrue(activity.getSupportActionBar() != null && activity.getSupportActionBar().isShowing());
        shadowOf(activity).clickMenuItem(Mp3CutterActivity.SAVE_MENU_ID);
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tone", dialog.filenameEdit.getText().toString());
        assertEquals(4, dialog.fileTypeList.getAdapter().getCount());
        // The row position here is TYPE_MUSIC; the id argument is 0.
        dialog.fileTypeList.performItemClick(null, Mp3CutterActivity.TYPE_MUSIC, 0);
        Host.idleUntil(activity::isFinishing, 5_000);

        // waveform frames 40 to 400 (pixels 20 to 200 at half a pixel per frame)
        File cut = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Tone Music.wav");
        // Frames 40 to 400 are 360 frames of 1024 samples; at 2 bytes a sample with a 44-byte WAV
        // header that is 44 + 737 280 bytes.
        assertEquals(44 + 360 * 1024 * 2, cut.length());
        SoundFile written = SoundFile.create(cut.getPath(), null);
        assertEquals(360 * 1024, written.frameCount);
        // Sample 7 of the cut has to equal sample 40 × 1024 + 7 of the source, so the cut starts
        // exactly at frame 40.
        assertEquals(activity.soundFile.samples.get(40 * 1024 + 7), written.samples.get(7));

        Uri saved = shadowOf(activity).getResultIntent().getData();
        try (Cursor row = mediaRow(saved)) {
            assertEquals("Tone Music", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC)));
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
            assertEquals("Music", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            // 360 frames are 360 × 1024 / 8000 = 46.08 s, and the row stores 46 000.
            assertEquals(46_000, row.getLong(row.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            assertEquals(cut.length(), new File(row.getString(row.getColumnIndexOrThrow("_data"))).length());
        }
    }

    @Test
    public void aNameTypedInTheSaveDialogIsKept() throws Exception {
        Mp3CutterActivity activity = load(song);
        shadowOf(activity).clickMenuItem(Mp3CutterActivity.SAVE_MENU_ID);
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        dialog.filenameEdit.setText("My cut");
        dialog.fileTypeList.performItemClick(null, Mp3CutterActivity.TYPE_MUSIC, 0);
        Host.idleUntil(activity::isFinishing, 5_000);
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "My cut.wav").exists());
    }

    /**
     * Whether the app may modify system settings, as the system screen records it: MODE_DEFAULT on
     * a new install (not allowed), MODE_ALLOWED once the user allows it.
     */
    private void writeSettings(int mode) {
        // The mode is set on the shadow app-ops service for this app's own uid and package, the
        // entry the cutter is expected to read for the write-settings check.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void defaultRingtoneWaitsForTheWriteSettingsPermission() throws Exception {
        writeSettings(AppOpsManager.MODE_DEFAULT);
        Mp3CutterActivity ringtone = saveAs(Mp3CutterActivity.TYPE_RINGTONE);
        ((SaveFileDialog) ShadowDialog.getLatestDialog()).fileTypeList.performItemClick(null, 0, 0);
        Host.idle(50);
        assertEquals(app.getString(R.string.cutter_write_settings), errorShown().toString());
        confirm();
        ShadowActivity.IntentForResult settings = shadowOf(ringtone).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // Until the permission is granted the system ringtone has to stay unchanged.
        assertNotEquals(ringtone.savedFileUri.toString(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        writeSettings(AppOpsManager.MODE_ALLOWED);
        // The result comes back as RESULT_CANCELED, yet the ringtone is still set, so the cutter
        // has to re-check the permission itself rather than trust the result code.
        shadowOf(ringtone).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(ringtone.savedFileUri.toString(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        assertTrue(ringtone.isFinishing());
    }

    @Test
    public void afterSavingItBecomesADefaultSoundOrAContactsRingtone() throws Exception {
        // Write-settings permission is granted up front, so alarm and notification saves set their
        // sound after a single confirmation.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        Mp3CutterActivity alarm = saveAs(Mp3CutterActivity.TYPE_ALARM);
        confirm();
        assertEquals(alarm.savedFileUri.toString(), Settings.System.getString(app.getContentResolver(), Settings.System.ALARM_ALERT));
        assertTrue(alarm.isFinishing());

        Mp3CutterActivity notification = saveAs(Mp3CutterActivity.TYPE_NOTIFICATION);
        confirm();
        assertEquals(notification.savedFileUri.toString(),
                Settings.System.getString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND));

        Mp3CutterActivity ringtone = saveAs(Mp3CutterActivity.TYPE_RINGTONE);
        // Saving as a ringtone has to flag the media row with IS_RINGTONE = 1.
        try (Cursor row = mediaRow(ringtone.savedFileUri)) {
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
        }
        SaveFileDialog assign = (SaveFileDialog) ShadowDialog.getLatestDialog();
        assign.fileTypeList.performItemClick(null, 0, 0);
        // The wait is capped at 2 000, since this save finishes without any further dialog once
        // row 0 is clicked.
        Host.idleUntil(ringtone::isFinishing, 2_000);
        assertEquals(ringtone.savedFileUri.toString(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        // a contact: the contacts permission is asked for first
        Mp3CutterActivity forContact = saveAs(Mp3CutterActivity.TYPE_RINGTONE);
        ((SaveFileDialog) ShadowDialog.getLatestDialog()).fileTypeList.performItemClick(null, 1, 1);
        Host.idle(50);
        assertEquals(Mp3CutterActivity.CONTACTS_REQUEST_CODE, shadowOf(forContact).getLastRequestedPermission().requestCode);
        String[] contactsPermissions = shadowOf(forContact).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(contactsPermissions);
        // Robolectric does not deliver the result callback itself, so after granting the
        // permissions the test calls it by hand with both marked as granted.
        forContact.onRequestPermissionsResult(Mp3CutterActivity.CONTACTS_REQUEST_CODE, contactsPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent choose = shadowOf(forContact).getNextStartedActivity();
        assertEquals(ChooseContactForSetRingtoneActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser gets the saved Uri as its intent data, which is what it writes into the
        // chosen contact.
        assertEquals(forContact.savedFileUri, choose.getData());

        // The fake provider is registered under the real contacts authority, so the chooser's
        // queries and updates reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<ChooseContactForSetRingtoneActivity> contacts =
                Robolectric.buildActivity(ChooseContactForSetRingtoneActivity.class, choose);
        opened.add(contacts);
        ChooseContactForSetRingtoneActivity chooser = contacts.setup().get();
        ListView list = chooser.findViewById(R.id.accfsr_list_view);
        // The chooser fills its list asynchronously, so the test waits for both contacts before
        // clicking.
        Host.idleUntil(() -> list.getAdapter().getCount() == 2, 5_000);
        // Position 1 has to be Bob for the check below to pass, which depends on the order the
        // chooser lists the contacts in.
        list.performItemClick(null, 1, 1);
        try (Cursor bob = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                "display_name = 'Bob'", null, null)) {
            assertTrue(bob.moveToFirst());
            assertEquals(forContact.savedFileUri.toString(),
                    bob.getString(bob.getColumnIndexOrThrow(ContactsContract.Contacts.CUSTOM_RINGTONE)));
        }
        assertTrue(chooser.isFinishing());
    }

    /** The device's contacts: Ann and Bob. */
    public static final class Contacts extends ContentProvider {
        /**
         * An in-memory database made in onCreate, so each registration starts from the same two
         * rows.
         */
        private SQLiteDatabase database;

        @Override
        public boolean onCreate() {
            database = SQLiteDatabase.create(null);
            // The columns are those the chooser's queries and updates use; _id is the primary key
            // that update matches against.
            database.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, custom_ringtone TEXT, display_name TEXT,"
                    + " last_time_contacted INTEGER, starred INTEGER, times_contacted INTEGER)");
            // Ann is starred and Bob is not, with every other column left null.
            database.execSQL("INSERT INTO contacts (display_name, starred) VALUES ('Ann', 1), ('Bob', 0)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri is ignored and every query goes to the one contacts table, using the
            // caller's projection, selection and order.
            return database.query("contacts", projection, selection, args, null, null, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // The caller's selection is replaced by the _id in the Uri's last path segment, so an
            // update changes at most one contact.
            return database.update("contacts", values, "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The chooser never inserts, so this returns null.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever deleted, so this reports 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private CharSequence errorShown() {
        // It asserts that the latest dialog is an AlertDialog and returns the text of its message
        // view, which is where the cutter shows its error.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void unreadableFilesGiveTheirErrorMessage() throws Exception {
        File text = new File(app.getFilesDir(), "notes.txt");
        File noExtension = new File(app.getFilesDir(), "notes");
        File broken = new File(app.getFilesDir(), "broken.wav");
        // All three files hold the same nine bytes; only the name decides which error the cutter
        // reports.
        for (File file : new File[]{text, noExtension, broken}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write("not audio".getBytes());
            }
        }
        Mp3CutterActivity activity = open(text);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000);
        // The extension is shown in the message, so a .txt file reports "txt".
        assertEquals("This type of file can't be opened: txt", errorShown().toString());
        confirm();
        // Confirming the error closes the cutter.
        assertTrue(activity.isFinishing());

        // The file without an extension and the broken .wav share the one error check, each giving
        // its own string resource.
        open(noExtension);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000);
        assertEquals(app.getString(R.string.no_extension_error), errorShown().toString());

        open(broken);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5_000);
        assertEquals(app.getString(R.string.read_error), errorShown().toString());

        // storage shared with a computer: nothing is loaded
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
        Mp3CutterActivity shared = open(song);
        Host.idle(100);
        assertNull(shared.soundFile);
        assertNull(shared.progressDialog);
    }

    @Test
    public void frameTimeAndMarkerMathsAndTheCutLength() throws Exception {
        Mp3CutterActivity activity = load(song);
        WaveformView waveform = activity.waveformView;
        // 1024 samples at 8000 Hz a frame, half a pixel a frame
        assertEquals(6.4, waveform.pixelsToSeconds(25), 1e-9);
        assertEquals(50, waveform.secondsToFrames(6.4));
        assertEquals(25, waveform.secondsToPixels(6.4));
        // Turning pixels into milliseconds and back has to give 25 again, with no rounding loss.
        assertEquals(25, waveform.millisecsToPixels(waveform.pixelsToMillisecs(25)));
        // trap clamps a pixel position into 0..maxPos, so -5 gives 0 and maxPos + 5 gives maxPos.
        assertEquals(0, activity.trap(-5));
        assertEquals(activity.maxPos, activity.trap(activity.maxPos + 5));

        // markers stay within the file and never cross
        activity.moveLeft(activity.startMarker, 10);
        assertEquals(0, activity.currentState);
        activity.moveRight(activity.endMarker, 10);
        assertEquals(activity.maxPos, activity.endPos);
        // Moving the end marker left by 300 stops at 0, not at -66.
        activity.moveLeft(activity.endMarker, 300);
        assertEquals(0, activity.endPos);
        // With the end at 0 the start cannot move right, since markers never cross, so it stays at
        // 0.
        activity.moveRight(activity.startMarker, 5);
        assertEquals(0, activity.currentState);

        // a cut is whole waveform frames, shortened at the end of the file
        File out = new File(app.getCacheDir(), "cut.wav");
        // Frames 465 to 475 are asked for, but the file ends partway through frame 468: 480 000 −
        // 465 × 1024 = 3 840 samples remain, and at 2 bytes each plus the 44-byte header that is 7
        // 724 bytes.
        activity.soundFile.writeFile(out, 465, 10);
        assertEquals(44 + (480_000 - 465 * 1024) * 2, out.length());
    }
}
