package app.ringtone.cutter;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Binds the contact rows: the ringtone icon shows only for a contact with its own ringtone and the
 * star only for a starred contact; other columns get the adapter's default binding.
 */
public final class ContactViewBinder implements SimpleCursorAdapter.ViewBinder {

    public final int type;

    public ContactViewBinder(int type) {
        this.type = type;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String name = cursor.getColumnName(columnIndex);
        String value = cursor.getString(columnIndex);
        if (ContactsContract.Contacts.CUSTOM_RINGTONE.equals(name)) {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned.
            view.setVisibility(value != null && value.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            return true;
        }
        if (ContactsContract.Contacts.STARRED.equals(name)) {
            // Only the string "1" counts as starred.
            view.setVisibility(value != null && value.equals("1") ? View.VISIBLE : View.INVISIBLE);
            return true;
        }
        // False lets SimpleCursorAdapter bind this column its own way.
        return false;
    }
}
