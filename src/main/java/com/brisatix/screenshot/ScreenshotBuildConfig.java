/*
 * Defines fixed build constants for the screenshot library: release build, debugging off, version
 * 1 named 1.0.
 */
package com.brisatix.screenshot;

public final class ScreenshotBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brisatix.screenshot";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
