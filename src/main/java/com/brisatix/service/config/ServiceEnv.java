/*
 * Holds process-wide endpoint and environment settings that init fills in; until init runs, env,
 * baseUrl and apiUrl are null and debugMode is false.
 */
package com.brisatix.service.config;

/**
 * 环境配置相关参数
 */
public class ServiceEnv {

    /**
     * 环境
     */
    public enum Env {
        /**
         * 调试
         */
        DEBUG,
        /**
         * 生产
         */
        PROD
    }

    /**
     * 编译环境
     */
    public static Env env;

    public static String baseUrl;

    public static String apiUrl;
    /**
     * 是否调试模式
     */
    public static boolean debugMode;

    /**
     * The app's id, sent and signed with every API request (SignInterceptor).
     */
    public static String appId = app.config4.EnvConfig.appNumber;


    public static void init(Env env, String baseUrl, String apiUrl) {
        ServiceEnv.env = env;
        ServiceEnv.baseUrl = baseUrl;
        ServiceEnv.apiUrl = apiUrl;
        // Only PROD turns debugMode off; DEBUG or any other value turns it on, and a null env
        // throws NullPointerException here.
        switch (ServiceEnv.env) {
            case PROD:
                debugMode = false;
                break;
            default:
                debugMode = true;
        }
    }
}
