package workflow;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class WorkflowConstants {
  // Fields from build type: release
  public static final boolean DEBUG = false;

  /**
   * Build-time values for the release build type, so DEBUG is always false.
   */
  public static final String APPLICATION_ID = "com.brisatix.workflow";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
