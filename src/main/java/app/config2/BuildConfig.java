package app.config2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.audio";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 21101117;
  public static final String VERSION_NAME = "1.0.1";
}
