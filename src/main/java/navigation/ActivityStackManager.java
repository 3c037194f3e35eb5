package navigation;

import app.util5.ActivityStack;

/** Clears the program's activity stack before a page starts the app anew (a fresh home after a login from a web page). */
public final class ActivityStackManager {
    private ActivityStackManager() {
    }

    public static void clearStack() {
        ActivityStack.getInstance().finishAll();
    }
}
