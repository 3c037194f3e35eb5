/*
 * Compile-time constants for the package name, version, build type, debug flag and retry count.
 */
package app.http;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.brisatix.http";
  public static final String VERSION_NAME= "1.0.9";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int RETRY_COUNT = 3;
}
