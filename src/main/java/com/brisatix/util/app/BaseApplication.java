/*
 * Sets up process-wide services when the application starts. It publishes itself as a static
 * instance, then runs the context holder, early init and route logging, initializes MMKV storage,
 * and may add a log writer. It then starts activity tracking, the bootstrap task and a global Rx
 * error handler, in that fixed order. Subclasses decide through shouldInit whether the default log
 * writer may be added.
 */
package com.brisatix.util.app;

import androidx.multidex.MultiDexApplication;

import logging.Logger;

import com.tencent.mmkv.MMKV;

import startup.ContextHolder;
import startup.RouteLoggingHandler;
import startup.EarlyInit;
import startup.RouteHandlerRegistry;

import app.rx.RxHelper;

import app.util5.ActivityStack;
import appinfo.AppInfo;

import bootstrap.BootstrapTask;

import nativelib.NativeLibraryLoader;

public abstract class BaseApplication extends MultiDexApplication {
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other steps so that getInstance() already returns this application
        // while they run.
        instance = this;
        ContextHolder.init(this);
        EarlyInit.run();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            AppInfo.configureForApi28();
        }
        RouteHandlerRegistry.getInstance().register(new RouteLoggingHandler());
        //mmkv初始化.
        MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String s) {
                // MMKV's native libraries are loaded through NativeLibraryLoader with this
                // application rather than MMKV's default loading.
                NativeLibraryLoader.load(BaseApplication.this, s);
            }
        });

        // The count check means no writer is added when any logger is already registered.
        if (shouldInit() && Logger.getLoggerCount() == 0) {
            Logger.addLogger(new Logger.LogWriter());
        }
        ActivityStack.getInstance().init(this);
        BootstrapTask.run();
        RxHelper.installGlobalErrorHandler();
    }

    public abstract boolean shouldInit();
}
