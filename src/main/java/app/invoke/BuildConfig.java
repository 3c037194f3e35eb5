package app.invoke;

/**
 * Constants for the release variant; DEBUG is false, so nothing here switches debug behaviour on.
 */
public final class BuildConfig {

  /** The build type of this variant. */
  public static final String BUILD_TYPE = "release";

  /** Whether the build type is debug or not. */
  public static final boolean DEBUG = false;

  /** The application id. */
  public static final String PACKAGE_NAME = "com.acme.app";

  /** The version code. */
  public static final int VERSION_CODE = 1;

  /** The version name. */
  public static final String VERSION_NAME = "1.0";
}
