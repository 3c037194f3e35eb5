/*
 * Registers the WSPayAdapter class with ModuleManager when loadAdapter is called.
 */
package com.brisatix.app;

import app.invoke.ModuleManager;

import com.brisatix.rennevel.module.WSPayAdapter;

public final class WSModuleRegister {

    public static void loadAdapter() {
        ModuleManager.registerAdapterClass(WSPayAdapter.class);
    }
}
