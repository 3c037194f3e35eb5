/*
 * Opens a module's subpage through Router once a pluggable ModuleHandler approves it, and packs
 * the module into the navigation Bundle. One shared instance holds the handler. setModuleHandler
 * must run before any enter call, because the handler is used without a null check.
 */
package app.route2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brisatix.ui.layout.Module;
import com.brisatix.ui.layout.ModuleHandler;

import router.Router;

public class ModuleNavigator {

    public static final ModuleNavigator instance = new ModuleNavigator();
    public ModuleHandler moduleHandler;

    public static ModuleNavigator getInstance() {
        return instance;
    }

    public void enterModule(Context context, Module.Data module) {
        this.enterModuleWithBundle(context, module, null);
    }

    public void enterModuleWithBundle(Context context, Module.Data module, Bundle bundle) {
        String subPageUrl = module.getSubpage();
        // A module with a null or empty subpage is skipped silently, before the handler is asked.
        if (TextUtils.isEmpty(subPageUrl)) {
            return;
        }
        if (moduleHandler.checkBeforeEnterModule(module, context)) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("module", module);
            bundle.putString("moduleId", module.getId());
            bundle.putString("moduleName", module.getName());
            // onJump runs only after the check passes and before navigation. A caller's Bundle
            // gets the three module extras written into it in place.
            moduleHandler.onJump(context, module);
            Router.getInstance().build(subPageUrl).with(bundle).navigation(context);
        }
    }

    public void setModuleHandler(ModuleHandler moduleHandler) {
        this.moduleHandler = moduleHandler;
    }

}
