package io.sentry.android.ndk;

import org.jetbrains.annotations.Nullable;

import io.sentry.protocol.SdkVersion;

public final class e_2 {
  /** Adds the NDK package and its version to the given SDK package list. */
  public static void a(@Nullable SdkVersion sink) {
    // A null sink is skipped, so callers need not check it.
    if (sink == null) {
      return;
    }
    sink.addPackage("maven:io.sentry:sentry-android-ndk", a_2.d);
  }
}
