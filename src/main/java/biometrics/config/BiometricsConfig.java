/*
 * Fixed build constants for the biometrics package: release build type, debug off, version 1 named
 * 1.0.
 */
package biometrics.config;

public final class BiometricsConfig {
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.biometrics";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
