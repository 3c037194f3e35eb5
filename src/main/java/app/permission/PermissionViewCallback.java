package app.permission;

/** Told whether the user holds the permission that a view needs; both do nothing by default. */
public abstract class PermissionViewCallback {
    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }
}
