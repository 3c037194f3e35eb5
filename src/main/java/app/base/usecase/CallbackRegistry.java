/*
 * getInstance lazily creates one shared holder for a single ActivityCallback; setCallback replaces
 * any earlier callback, and getCallback returns null until one is set.
 */
package app.base.usecase;

public class CallbackRegistry {
    public static CallbackRegistry instance;

    public ActivityCallback callback;

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public ActivityCallback getCallback() {
        return callback;
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }
}
