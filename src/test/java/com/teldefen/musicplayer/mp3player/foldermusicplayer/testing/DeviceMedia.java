package com.teldefen.musicplayer.mp3player.foldermusicplayer.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The device's part for tests and the launcher: Robolectric has no MediaStore, so this stand-in
 * registers a "media" content provider that keeps audio and video rows in SQLite, and writes
 * small WAV files for the rows to point at.
 */
public final class DeviceMedia extends ContentProvider {
    /**
     * An in-memory database, so its rows live only as long as this provider instance.
     */
    private SQLiteDatabase database;

    /**
     * Compared by identity: each test gets a new application, so each registers the provider
     * again.
     */
    private static Object installedFor;

    /** Registers the provider under MediaStore's authority (once per test's application). */
    public static void installOnce() {
        Object app = org.robolectric.RuntimeEnvironment.getApplication();
        if (installedFor != app) {
            Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
            installedFor = app;
        }
    }

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        // Both tables share these columns.
        String columns = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, album_id INTEGER, album TEXT, artist TEXT,"
                + " date_added INTEGER, _display_name TEXT, title TEXT, date_modified INTEGER,"
                + " bookmark INTEGER, duration INTEGER, _size INTEGER, _data TEXT, mime_type TEXT, relative_path TEXT,"
                + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)";
        database.execSQL("CREATE TABLE audio " + columns);
        database.execSQL("CREATE TABLE video " + columns);
        return true;
    }

    private static String table(Uri uri) {
        // Any uri with a "video" segment uses the video table; every other uri uses audio.
        return uri.getPathSegments().contains("video") ? "video" : "audio";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A failed insert returns -1, giving a uri that ends in -1.
        return ContentUris.withAppendedId(uri, database.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(table(uri), values, selection, selectionArgs);
    }

    /** MediaStore.createDeleteRequest asks the provider for the system's confirmation screen. */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        android.os.Bundle result = new android.os.Bundle();
        // The pending intent's action is the method name.
        result.putParcelable("result", android.app.PendingIntent.getActivity(getContext(), 0,
                new android.content.Intent(method), android.app.PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Opens a row's file; a row inserted without one gets it here, as MediaStore makes it for new rows. */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // An id with no row throws FileNotFoundException.
        String[] id = {uri.getLastPathSegment()};
        File file;
        try (Cursor row = database.query(table(uri), new String[]{"_data"}, "_id = ?", id, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            // A row without a path gets cache/media/<id>. The path is written back below so later
            // opens and queries find the same file.
            file = row.isNull(0) ? new File(getContext().getCacheDir(), "media/" + id[0]) : new File(row.getString(0));
        }
        // The folder must exist before a writing mode can create the file.
        file.getParentFile().mkdirs();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        database.update(table(uri), values, "_id = ?", id);
        return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
    }

    /** Writes a mono 16-bit WAV of the given length, a 440 Hz tone, and returns it. */
    public static File writeWav(File file, int millis) throws IOException {
        int rate = 8000;
        // For example 1000 ms gives 8000 samples, 16000 data bytes and a 16044-byte file.
        int samples = rate * millis / 1000;
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte header: the RIFF size counts the 36 header bytes after it plus the data. Then
        // a 16-byte fmt chunk for PCM (1), mono (1), 8000 Hz, 16000 bytes/s, 2-byte blocks of 16
        // bits.
        buffer.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 of the 32767 a short holds.
            buffer.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buffer.array());
        }
        return file;
    }

    /** The length given to a file whose format can't be read here. */
    public static final long UNREAD_LENGTH_MS = 60_000;

    /**
     * A file's length as a device's MediaStore reads it, through Java's sound API: for WAV data
     * (whatever the file's name) its data size over its byte rate; UNREAD_LENGTH_MS for a format
     * that API can't read (MP3, real MP4 video ...).
     */
    public static long lengthMillis(File file) throws IOException {
        try (javax.sound.sampled.AudioInputStream in = javax.sound.sampled.AudioSystem.getAudioInputStream(file)) {
            // Frames over frames per second: 8000 frames at 8000 Hz give 1000 ms.
            return (long) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
        } catch (javax.sound.sampled.UnsupportedAudioFileException e) {
            return UNREAD_LENGTH_MS;
        }
    }

    /** Registers a file as a MediaStore row of the given kind and returns its content uri. */
    public static Uri register(android.content.Context context, File file, boolean video, String title,
                               String artist, String album, long durationMs) {
        ContentValues values = new ContentValues();
        // The same album name always gives the same id, from 0 to 999.
        values.put("album_id", Math.abs(album.hashCode() % 1000));
        values.put("album", album);
        values.put("artist", artist);
        // Dates are stored in seconds.
        values.put("date_added", file.lastModified() / 1000);
        values.put("_display_name", file.getName());
        values.put("title", title);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("bookmark", 0);
        // The caller's duration is stored as given, not read from the file.
        values.put("duration", durationMs);
        values.put("_size", file.length());
        values.put("_data", file.getAbsolutePath());
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return context.getContentResolver().insert(base, values);
    }
}
