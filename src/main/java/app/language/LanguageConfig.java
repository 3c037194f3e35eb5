package app.language;

import app.config4.EnvConfig;

public class LanguageConfig {
    //Test values are used when the test environment flag is set
    public static final String domain =  EnvConfig.isTest ? "translations-test.example" : "translations.example";

    public static final String appKey =  EnvConfig.isTest ? "TEST_APP_KEY_PLACEHOLDER" : "APP_KEY_PLACEHOLDER";
}
