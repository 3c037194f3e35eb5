package app.weex.container;

/**
 * Permission request callback
 */
public interface PermissionCallback {


    /**
     * Permission granted callback
     */
    void onPermissionGranted();

    /**
     * Permission denied callback
     *
     * @param deniedPermissions denied permissions
     */
    void onPermissionDenied(String[] deniedPermissions);
}
