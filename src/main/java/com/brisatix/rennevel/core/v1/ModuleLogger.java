package com.brisatix.rennevel.core.v1;

/**
 * The module that the printer settings were opened for (the screen's argument moduleName), kept
 * while the screen is open.
 */
public class ModuleLogger {

    public static String moduleName;

    public static void setModuleName(String name) {
        moduleName = name;
    }
}
