/*
 * Declares one accessor through which implementers hand an Android Context to callers.
 */
package app.ui.loading;

import android.content.Context;

/**
 * interface - ContextProvider
 */
public interface ContextProvider {
    Context getContext();
}
