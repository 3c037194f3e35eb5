package authority;

/** Told whether the user may use a feature; each event does nothing unless overridden. */
public interface PermissionListener {
    default void onGranted() {
    }

    default void onDenied() {
    }

    /** The permissions could not be loaded. */
    default void onError() {
    }
}
