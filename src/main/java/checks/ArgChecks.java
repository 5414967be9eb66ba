package checks;

import androidx.lifecycle.Observer;

/**
 * Argument checks for log messages, and the observer that keeps the database's song list
 * observed while a screen is started (the list itself is read elsewhere).
 */
public final class ArgChecks implements Observer<Object> {

    /**
     * Left empty: being an active observer is what matters, and the value is ignored.
     */
    @Override
    public void onChanged(Object value) {
    }

    /** A builder holding value then text; a null value throws, naming the argument. */
    public static StringBuilder messageBuilder(String value, String name, String text) {
        // name only goes into the exception message; text is not checked for null.
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return new StringBuilder().append(value).append(text);
    }
}
