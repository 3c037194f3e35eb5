/*
 * Outcome callback for PageHost.requestPermissions, giving the refused permissions on denial.
 */
package app.webview.client;

public interface PermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied(String[] deniedPermission);
}
