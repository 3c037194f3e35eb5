/*
 * Shows messages to the user as toasts through ToastUtils, using one shared instance.
 */
package resource;

import toast.ToastUtils;

/** Messages to the user as toasts. */
public class ToastMessenger {
    public static ToastMessenger instance;

    /**
     * The instance is created on the first call.
     */
    public static ToastMessenger getInstance() {
        if (instance == null) {
            instance = new ToastMessenger();
        }
        return instance;
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
