/*
 * Holds process-wide Weex mode state; setEnv stores the mode and sets debug to false only for
 * PROD, and to true otherwise.
 */
package com.brisatix.weex;

public class WeexEnv {

    public static Env env;

    public static boolean debug;

    public static void setEnv(Env env) {
        WeexEnv.env = env;
        switch (WeexEnv.env) {
            case PROD:
                debug = false;
                break;
            case DEBUG:
            default:
                debug = true;
                break;
        }
    }

    public enum Env {
        DEBUG, PROD
    }
}
