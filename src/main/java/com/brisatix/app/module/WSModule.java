package com.brisatix.app.module;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import app.invoke.ModuleActivityCallback;

/**
 * Base of the bridge modules that pages call by name. ModuleManager builds an instance per page
 * (or one shared), names it, points it at the calling page and hands it the page's lifecycle
 * events; the handlers do nothing unless a module overrides them.
 */
public class WSModule {

    public ModuleActivityCallback mWSModuleInstance;
    public String moduleName;

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * The calling page's context, or null before a page has called the module.
     */
    public Context getContext() {
        return mWSModuleInstance != null ? mWSModuleInstance.getContext() : null;
    }

    /**
     * Returns true when the module handled the back key.
     */
    public boolean onActivityBack() {
        return false;
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
