package app.ui.binding.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text setters the bindings call; both go through the android:text binding adapter, which leaves
 * the view alone when the text is unchanged.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * Behaves exactly like setText, including its unchanged-text check.
     */
    public static void setTitle(TextView view, CharSequence title) {
        TextViewBindingAdapter.setText(view, title);
    }
}
