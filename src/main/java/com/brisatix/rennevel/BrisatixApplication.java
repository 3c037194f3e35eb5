/*
 * The application's start-up code. onCreate times the base setup and then the rest of the work,
 * and reads the process name from /proc, falling back to an ActivityManager lookup. Only when that
 * name equals the package name does it build and start the start-task graph and the Influx
 * reporting. The saved language is restored in every process. getResources pins the font scale to
 * 1.0 and logs the display metrics before and after.
 */
package com.brisatix.rennevel;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.starttask.CameraStartTask;
import com.brisatix.rennevel.starttask.CityFileStartTask;
import com.brisatix.rennevel.starttask.EnvStartTask;
import com.brisatix.rennevel.starttask.H5StartTask;
import com.brisatix.rennevel.starttask.HotPageStartTask;
import com.brisatix.rennevel.starttask.HttpDnsStartTask;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.starttask.HttpStartTask;
import com.brisatix.rennevel.starttask.LogStartTask;
import com.brisatix.rennevel.starttask.NavigationStartTask;
import com.brisatix.rennevel.starttask.PreStartTask;
import com.brisatix.rennevel.starttask.RPVerifyStartTask;
import com.brisatix.rennevel.starttask.ShortSnapStartTask;
import com.brisatix.rennevel.starttask.ShortSnapStartTask1;
import com.brisatix.rennevel.starttask.ShortSnapStartTask2;
import com.brisatix.rennevel.starttask.ShortSnapStartTask3;
import com.brisatix.rennevel.starttask.ShortSnapStartTask4;
import com.brisatix.rennevel.starttask.ToolStartTask;
import com.brisatix.rennevel.starttask.TrackStartTask;
import com.brisatix.rennevel.starttask.WeexStartTask;
import com.brisatix.rennevel.starttask.WsModuleStartTask;
import com.brisatix.util.app.BaseApplication;

import app.log.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import app.language.LanguageManager;
import app.perf.InfluxReporter;

import startup.StartTaskManager;
import startup.StartupTimer;

/**
 * 应用程序初始化
 */
public class BrisatixApplication extends BaseApplication {
    /**
     * Set once the unscaled metrics have been logged, so a font scale of 1.0 is logged only on the
     * first getResources call; a scaled configuration is logged on every call.
     */
    public boolean fontScaleLogged = false;
    /**
     * Times the start: its step is the base application's setup, its setup the rest of onCreate;
     * getRecord() holds the sum ("App Setup Cost") once onCreate has run.
     */
    public final StartupTimer startupTimer = new StartupTimer();

    @Override
    public boolean shouldInit() {
        return false;
    }

    public final void initStartTasks() {
        (new EnvStartTask()).run();
        StartTaskManager dagMgr = StartTaskManager.create().setDebug(true);
        // Read once here and passed by value, so the tasks see the privacy agreement as it stood
        // when the application started.
        boolean agreed = AppPreferenceCache.isUserPrivacyAgreed();
        dagMgr.addTask(new NavigationStartTask())
                .addTask(new PreStartTask())
                .addTask(new LogStartTask())
                .addTask(new ShortSnapStartTask())
                .addTask(new ShortSnapStartTask2(agreed))
                .addTask(new TrackStartTask(agreed))
                .addTask(new H5StartTask(agreed))
                .addTask(new WeexStartTask(agreed))
                .addTask(new WsModuleStartTask())
                .addTask(new HttpPreStartTask(agreed))
                .addTask(new HttpStartTask(agreed))
                .addTask(new CityFileStartTask(agreed))
                .addTask(new HotPageStartTask(agreed))
                .addTask(new RPVerifyStartTask(agreed))
                .addTask(new CameraStartTask(agreed))
                .addTask(new ToolStartTask())
                .addTask(new ShortSnapStartTask3())
                .addTask(new ShortSnapStartTask4())
                .addTask(new HttpDnsStartTask(agreed))
                .addTask(new ShortSnapStartTask1());
        dagMgr.build().start();
    }

    public final String findProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        // An empty name never equals the package name, so onCreate then skips the start tasks and
        // reporting.
        return "";
    }

    public final String readProcessCmdline() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // /proc/<pid>/cmdline is NUL-separated with no newline, so readLine returns the whole
            // content. trim strips the trailing NUL characters because they are below U+0020.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return findProcessName();
        }
    }

    public final void initSdk() {
        LanguageManager.getInstance().restoreLanguage(this);
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        if (res != null) {
            Configuration configuration = res.getConfiguration();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();

            float fontScale = configuration.fontScale;
            String currentDisplayValue = null;
            // For example, a user font scale of 1.3 is reset to 1.0. This mutates the
            // Configuration object that the current Resources returned.
            if (fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                String previousDisplayValue = displayMetrics.toString();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // New Resources are built from the altered configuration. Setting
                    // scaledDensity to density makes sp equal dp: with density 3.0 and scale 1.3,
                    // scaledDensity goes from 3.9 to 3.0.
                    res = createConfigurationContext(configuration).getResources();
                    displayMetrics.scaledDensity = displayMetrics.density;
                    currentDisplayValue = displayMetrics.toString();
                } else {
                    // On older APIs the existing Resources are updated in place and any exception
                    // is dropped; currentDisplayValue stays null in the log.
                    try {
                        res.updateConfiguration(configuration, displayMetrics);
                    } catch (Exception e) {
                    }
                }
                LogHelper.logDisplayMetrics(1, fontScale, previousDisplayValue, currentDisplayValue);
            } else if (!fontScaleLogged) {
                LogHelper.logDisplayMetrics(1, fontScale, displayMetrics.toString(), null);
                fontScaleLogged = true;
            }
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        startupTimer.beginStep();
        super.onCreate();
        startupTimer.endStep();
        startupTimer.beginSetup();
        String cmd = readProcessCmdline();
        // TextUtils.equals tolerates null. Secondary processes such as "package:suffix" have a
        // different cmdline, so they skip the task graph and the reporter.
        if (TextUtils.equals(getPackageName(), cmd)) {
            this.initStartTasks();
            InfluxReporter.getInstance().startReporting();
        }
        // Runs in every process, whatever the process-name check decided.
        initSdk();
        startupTimer.endSetup();
    }
}
