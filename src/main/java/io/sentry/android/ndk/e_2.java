package io.sentry.android.ndk;

import org.jetbrains.annotations.Nullable;

import sdkmeta.SdkPackages;

public final class e_2 {
  /** Adds the NDK package and its version to the given SDK package list. */
  public static void a(@Nullable SdkPackages sink) {
    // A null sink is skipped, so callers need not check it.
    if (sink == null) {
      return;
    }
    sink.addPackage("maven:io.sentry:sentry-android-ndk", a_2.d);
  }
}
