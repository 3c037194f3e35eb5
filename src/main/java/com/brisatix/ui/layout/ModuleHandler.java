package com.brisatix.ui.layout;

import android.content.Context;

/**
 * Decides whether a module may be entered and is told when the app jumps into it
 * (app.route2.ModuleNavigator).
 */
public interface ModuleHandler {
    boolean checkBeforeEnterModule(Module.Data module, Context context);

    void onJump(Context context, Module.Data module);
}
