/*
 * Fixed build constants describing a non-debug release build, its application id, version code and
 * version name.
 */
package buildinfo;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brisatix.camerapro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
}
