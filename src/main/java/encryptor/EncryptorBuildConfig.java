/*
 * Compile-time constants describing this build: a release build with debugging off, no sanitizer,
 * version code 1 and version name 1.0.
 */
package encryptor;

public final class EncryptorBuildConfig {

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.frameworks.encryptor";

  public static final String BUILD_TYPE = "release";

  public static final String SANITIZER = "noasan";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
