package io.sentry.android.ndk;

/** Build configuration values of the NDK module. */
public final class a_2 {
  public static final boolean a = false;
  public static final String b = "io.sentry.android.ndk";
  public static final String c = "release";
  /**
   * Version paired with the NDK package name by e_2.a.
   */
  public static final String d = "6.8.0";
}
