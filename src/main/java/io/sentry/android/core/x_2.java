package io.sentry.android.core;

import android.content.Context;

import io.sentry.android.core.internal.util.ConnectivityChecker;
import io.sentry.ILogger;
import io.sentry.transport.ITransportGate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.TestOnly;

/**
 * Checks if Android device is connected to the internet using {@link ConnectivityChecker}.
 */
public final class x_2 implements ITransportGate {
  public final Context a_7;
  public final @NotNull ILogger b;

  public x_2(@NotNull Context context, @NotNull ILogger options) {
    this.a_7 = context;
    this.b = options;
  }

  @TestOnly
  public boolean a(@NotNull ConnectivityChecker.Status status) {
    // Only NOT_CONNECTED, or any status not listed, closes the gate. CONNECTED falls through with
    // UNKNOWN and NO_PERMISSION, so events still go out when connectivity can't be checked.
    switch (status) {
      case CONNECTED:
      // if we dont have the permission ACCESS_NETWORK_STATE or the android version does not support
      // we just return true
      case UNKNOWN:
      case NO_PERMISSION:
        return true;
      case NOT_CONNECTED:
      default:
        return false;
    }
  }

  @Override
  public boolean isConnected() {
    ConnectivityChecker.Status status = ConnectivityChecker.getConnectionStatus(a_7, b);
    return a(status);
  }
}
