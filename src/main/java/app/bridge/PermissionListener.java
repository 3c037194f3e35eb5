/*
 * Outcome callback of a permission request: either granted, or denied together with the refused
 * permissions.
 */
package app.bridge;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(String[] deniedPermission);
}
