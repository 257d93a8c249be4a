// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served here).
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

    /** The project registers no default component, so every binding gets null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Sets the activity's content to the layout and binds the view it added, the last child of
     * the content frame.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last added view; for several added views the library binds them all.
        return (T) ViewDataBinding.bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
