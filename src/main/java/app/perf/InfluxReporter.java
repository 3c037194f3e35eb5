/*
 * Samples device and app metrics every ten seconds and writes each sample as a "perf" point to an
 * InfluxDB database. One instance exists, built lazily through a holder class and bound to the
 * application context. startReporting starts a connection on an IO thread when there is no client
 * yet, then starts the interval timer; stopReporting disposes the timer. Each tick, writePerfPoint
 * collects device fields and runs shell commands to estimate battery consumption. The fields
 * influxDB and database are written by the connect thread and read by the timer thread.
 */
package app.perf;

import android.content.Context;

import com.brisatix.util.app.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import org.influxdb.InfluxDB;
import org.influxdb.InfluxDBFactory;
import org.influxdb.dto.Point;

import app.image.gif.DeviceUtils;

import io.reactivex.functions.Consumer;

import amount.AmountFormatter;

import appinfo.AppInfo;

import app.util3.ShellUtils;

import app.config4.EnvConfig;

import logging.Logger;

public class InfluxReporter {

    protected Context context;

    private InfluxDB influxDB;
    /**
     * The running interval subscription. Null or disposed means no timer, which lets repeated
     * startReporting calls avoid starting a second one.
     */
    private Disposable reportTask;
    private String database;

    /**
     * Filled in with the package name; BATTERY_STATS_CMD also takes the token cut from the ps
     * output as its grep filter.
     */
    private static final String PROCESS_QUERY_CMD = "ps | grep %s";
    private static final String BATTERY_STATS_CMD = "dumpsys batterystats %s | grep %s";
    private static final String GRANT_DUMP_CMD = "pm grant %s android.permission.DUMP";//dumpsys获取电量权限

    public static InfluxReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {

        /**
         * Created when the holder class is first loaded, which is the first getInstance call; JVM
         * class initialization makes this happen once.
         */
        private static InfluxReporter INSTANCE = new InfluxReporter();

        public static InfluxReporter getInstance() {
            return INSTANCE;
        }
    }

    private InfluxReporter() {
        // The application context, so the singleton never holds an activity.
        context = BaseApplication.getInstance();
    }

    /**
     * Returns the first non-empty token that AmountFormatter accepts as numeric. If none is found, the
     * last token is parsed instead. A parse failure or null input yields 0, so "" gives 0f.
     * Splitting on single spaces leaves empty tokens between repeated spaces; the length check
     * skips them.
     */
    private float parseBatteryConsumption(String batteryData) {
        try {
            String[] line = batteryData.trim().split(" ");
            String target = "";
            for (int i = 0; i < line.length; i++) {
                target = line[i].trim();
                if (target.length() > 0 && AmountFormatter.isNumeric(target)) {
                    break;
                }
            }
            return Float.valueOf(target);
        } catch (Exception e) {
        }
        return 0f;
    }

    public void connect(String url, String database) {
        // database is set at once, but influxDB is assigned later on the IO thread. Errors there
        // go to the empty handler below and are dropped.
        this.database = database;
        Observable.just(true)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        influxDB = InfluxDBFactory.connect(url);
                        influxDB.createDatabase(database);
                        // Buffered points are flushed when 2000 have accumulated or after 100 ms,
                        // whichever comes first.
                        influxDB.enableBatch(2000, 100, TimeUnit.MILLISECONDS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void startReporting() {
        // The connect is not awaited. Until influxDB is assigned, writePerfPoint's write throws,
        // is caught, and that sample is dropped. The setting rennevel.server (EnvConfig.host)
        // points it at that server.
        if (influxDB == null) {
            String url = "https://influxdb.metrics.example";
            connect(EnvConfig.host(url, url, url), "pushdetection");
        }
        if (reportTask == null || reportTask.isDisposed()) {
            // The first sample runs at once and then every 10 s, on RxJava's computation
            // scheduler, which is where the shell commands block.
            reportTask = Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            writePerfPoint();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    public void stopReporting() {
        if (reportTask != null && !reportTask.isDisposed()) {
            // Resetting to null lets the next startReporting create a new timer. The InfluxDB
            // client is kept and reused.
            reportTask.dispose();
            reportTask = null;
        }
    }

    private void writePerfPoint() {
        Point.Builder builder = Point.measurement("perf")
                .time(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        builder.addField("brand", DeviceUtils.getBrand());
        builder.addField("model", DeviceUtils.getModel());
        builder.addField("system", DeviceUtils.getAndroidVersion());
        builder.addField("version", AppInfo.getVersionName(context));
        builder.addField("Memory", DeviceUtils.getProcessPssMb(context));
        builder.addField("batteryCapacity", DeviceUtils.getBatteryCapacity(context));
        builder.addField("batteryLevel", Double.valueOf(DeviceUtils.getBatteryLevelPercent(context)));
        String processStat = ShellUtils.execCommand(String.format(PROCESS_QUERY_CMD, context.getPackageName()));
        //ps 输出的首列去掉下划线后用于过滤 batterystats
        String pidStr = processStat.split(" ")[0].replace("_", "");
        String batteryStats = ShellUtils.execCommand(String.format(BATTERY_STATS_CMD, context.getPackageName(), pidStr));
        float consumption = parseBatteryConsumption(batteryStats);
        Logger.log("batteryConsumption = %smAh", consumption);
        builder.addField("batteryConsumption", consumption);
        // An exception thrown above this try ends in the timer's empty error handler, which
        // disposes the timer; startReporting then sees it disposed and starts a new one.
        try {
            influxDB.write(database, "autogen", builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
