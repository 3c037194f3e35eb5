package com.brisatix.http;

/**
 * Holds HTTP environment flags as static fields; setEnv records the environment and derives
 * debugMode from it.
 */
public class HttpEnv {

    public enum Env {
        DEBUG, PROD
    }

    public static Env env;

    public static boolean debugMode;

    public static boolean logEnabled;

    public static void setEnv(Env env) {
        HttpEnv.env = env;
        // Switching on a null env throws a NullPointerException; DEBUG reaches the default branch
        // and sets debugMode true.
        switch (HttpEnv.env) {
            case PROD:
                debugMode = false;
                break;
            default:
                debugMode = true;
                break;
        }
    }

}
