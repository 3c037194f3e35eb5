package permission;

/** A PermissionCallback under the name these callers use. */
public interface PermissionListener extends PermissionCallback {
}
