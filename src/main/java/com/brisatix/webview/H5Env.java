/*
 * Holds the process-wide environment and a debug flag that setEnv derives from it.
 */
package com.brisatix.webview;

public class H5Env {
    public enum Env {
        DEBUG,
        PROD
    }
    public static Env env;
    public static boolean debug = false;




    public static void setEnv(Env env) {
        H5Env.env = env;
        // Only PROD turns debug off; any other value, such as DEBUG, turns it on.
        switch (env) {
            case PROD: {
                debug = false;
                break;
            }
            default: {
                debug = true;
            }
        }
    }
}
