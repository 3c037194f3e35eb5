package app.view;

import android.view.View;

/**
 * Null-safe view helpers.
 */
public class ViewHelper {

    /**
     * Sets the visibility when the view exists and differs from it.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
