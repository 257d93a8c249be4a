// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (the data-binding runtime is not served here).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs, so a rebind does not move the cursor of an edit field.
     * A null text counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Unlike the library, changes in spans alone are skipped.
        if (text == null ? old.length() > 0 : !TextUtils.equals(text, old)) {
            view.setText(text);
        }
    }
}
