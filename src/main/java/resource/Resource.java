package resource;

import toast.ToastUtils;

/** Messages to the user as toasts. */
public class Resource {
    public static Resource instance;

    public static Resource getInstance() {
        if (instance == null) {
            instance = new Resource();
        }
        return instance;
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
