/*
 * Builds one ModuleConfig from thirteen bridge module instances, each passed to its own builder
 * setter, then initializes ModuleManager with that config and an environment flag. Every run
 * creates new module instances rather than reusing earlier ones.
 */
package com.brisatix.rennevel.starttask

import com.brisatix.util.app.BaseApplication

import app.config4.EnvConfig

import app.bridge2.AccountModule
import app.bridge2.ScanCodeModule
import app.bridge2.NetworkModule
import app.bridge2.LocationModule
import app.bridge2.MediaModule
import app.bridge2.RouteModule
import app.bridge2.CacheModule
import app.bridge2.TabStyleModule
import app.bridge2.DialogModule
import app.bridge2.UserModule
import app.bridge2.EventModule
import app.bridge2.WorkflowModule
import app.bridge2.StorageModule

import app.invoke.ModuleConfig
import app.invoke.ModuleManager

class WsModuleStartTask: BaseAppStartTask(){

    override fun run() {
        super.run()
        val config = ModuleConfig.Builder()
            .setActivityTracker(AccountModule())
            .setPageFactory(ScanCodeModule())
            .setNavigator(NetworkModule())
            .setMenuHandler(LocationModule())
            .setSessionProvider(MediaModule())
            .setMessageSink(RouteModule())
            .setEventDispatcher(CacheModule())
            .setJsonCodec(TabStyleModule())
            .setModuleRegistry(DialogModule())
            .setHostCallback(UserModule())
            .setCacheStore(EventModule())
            .setRequestQueue(WorkflowModule())
            .setPermissionGate(StorageModule())
            .build()
        // A non-null nonProdSetting overrides the derived value. For example, a null setting falls
        // back to EnvConfig.isNonProduction, while a setting of false yields false even when
        // isNonProduction is true.
        val nonProduction = EnvConfig.nonProdSetting ?: EnvConfig.isNonProduction
        ModuleManager.init(BaseApplication.getInstance(), config, nonProduction)
    }
}
