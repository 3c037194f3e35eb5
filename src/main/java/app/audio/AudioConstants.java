/*
 * Fixed build metadata for the audio module: package name, build type, version name and code, and
 * a debug flag that is off.
 */
package app.audio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AudioConstants {
  public static final String PACKAGE_NAME = "com.brisatix.audio.cntemplate";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.1";
  public static final int VERSION_CODE = 1;
  public static final boolean DEBUG = false;
}
