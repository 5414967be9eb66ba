/*
 * Handles a tap in the contact list by writing the ringtone URI from the activity's intent into
 * that contact's custom ringtone column, then confirms with a toast and closes the activity. The
 * tapped row is read through the adapter's cursor, so the query must include the _ID and
 * DISPLAY_NAME_PRIMARY columns.
 */
package app.ringtone.cutter;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.ChooseContactForSetRingtoneActivity;

/**
 * A tapped contact gets the ringtone passed as the activity's intent data as its own ringtone.
 */
public final class ContactItemClickListener implements AdapterView.OnItemClickListener {

    public final ChooseContactForSetRingtoneActivity activity;

    public ContactItemClickListener(ChooseContactForSetRingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A cursor adapter's item is its cursor, already moved to the tapped row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        Uri ringtoneUri = activity.getIntent().getData();
        // With no row or no ringtone URI nothing is written and the activity stays open.
        if (cursor == null || ringtoneUri == null) {
            return;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException if the query left the column out.
        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
        String displayName = cursor.getString(
                cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY));
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());
        // The returned row count is ignored, so the toast shows even when no row changed.
        activity.getContentResolver().update(contactUri, values, null, null);
        activity.showToast(activity.getString(R.string.cutter_contact_ringtone_set, displayName));
        activity.finish();
    }
}
