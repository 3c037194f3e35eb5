/*
 * Reports whether a permission is granted to the calling process, checking it against the
 * process's own pid and uid.
 */
package platform.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

import com.google.common.base.Preconditions;

@ApiStatus.Internal
public final class PermissionChecker2 {
    public static boolean hasPermission(@NotNull Context context, @NotNull String permission) {
        // A null context fails fast with this message before any permission lookup.
        Preconditions.checkNotNull(context, "The application context is required.");
        int permissionState = context.checkPermission(permission, Process.myPid(), Process.myUid());
        // Any result other than granted, including denied, maps to false.
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }
}
