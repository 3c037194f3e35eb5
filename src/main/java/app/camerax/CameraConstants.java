/*
 * Fixed build metadata for the camera module: package name, build type, version name and code, and
 * a debug flag that is off.
 */
package app.camerax;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class CameraConstants {
  public static final String PACKAGE_NAME = "com.brisatix.camerax";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.2";
  public static final int VERSION_CODE = 3;
  public static final boolean DEBUG = false;
}
