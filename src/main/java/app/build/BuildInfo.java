/*
 * Compile-time build constants: a build type, a service package name and a debug switch.
 */
package app.build;

public final class BuildInfo {

  public static final String buildType = "release";
  public static final String servicePackage = "com.brisatix.service";
  public static final boolean debugMode = false;

}
