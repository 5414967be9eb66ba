package search

import android.widget.EditText

/** A search bar's text field; clearing it also drops its focus. */
class SearchBarHolder(val editText: EditText?) {
    fun reset() {
        // With a null field, reset does nothing.
        editText?.clearFocus()
    }
}
