/*
 * Uploads log entries to an Aliyun SLS log store through an in-memory cache that is backed by
 * database rows. addLog stamps each log with a unique key, queues it in LogCache and stores it
 * through LogDao. A single-thread scheduler waits three seconds, then every five seconds polls at
 * most one cached group, posts it and deletes its rows once the post succeeds. A LogException puts
 * the group back in the cache for a later run. The constructor reloads rows already stored under
 * this log store's name into the cache, so earlier unsent logs are queued again.
 */
package com.brisatix.log;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.model.Log;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.image.gif.DeviceUtils;

import io.reactivex.functions.Consumer;

import logging.Logger;

import sls.CachedLogGroup;
import sls.SlsConfig;
import sls.LogCache;
import sls.LogDao;

/**
 *  brisatix aliyun sls logger
 */
public class BrisatixAliyunSlsLogger {

    public static final String TAG = "AliyunSlsLogger";
    public static final long INITIAL_DELAY_MS = 3 * 1000; // 初始延迟
    public static final long PERIOD_MS = 5 * 1000; // 轮询间隔

    public LOGClient logClient;
    public LogCache logCache;
    public LogDao logDao;

    public String logStoreName; // 日志存储
    public String topic;
    public ScheduledExecutorService scheduler;

    /**
     * Static, so all logger instances share it and their keys do not collide.
     */
    private static final AtomicLong LAST_KEY = new AtomicLong();

    public BrisatixAliyunSlsLogger(Context context, String logStoreName, String topic) {
        this.logStoreName = logStoreName;
        this.topic = topic;
        this.logClient = new LOGClient(SlsConfig.getInstance().getContext(), SlsConfig.getInstance().getEndpoint(),
                SlsConfig.getInstance().getCredentialProvider(), SlsConfig.getInstance().getClientConfiguration());
        this.logCache = new LogCache(SlsConfig.getInstance().getTopic(), DeviceUtils.getOrCreateDeviceId(context));
        this.logDao = LogDao.getInstance();

        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.scheduler.scheduleAtFixedRate(createUploadTask(), INITIAL_DELAY_MS, PERIOD_MS, TimeUnit.MILLISECONDS);

        restoreLogs();
    }

    public Runnable createUploadTask() {
        return new Runnable() {
            @Override public void run() {
                // Declared outside the try so the LogException handler can return the same group
                // to the cache.
                CachedLogGroup logGroup = null;
                try {
                    logGroup = logCache.poll();
                    if (logGroup != null) {
                        logClient.PostLog(logGroup, topic);
                        // Rows are deleted only after PostLog returns without throwing, so a
                        // failed upload leaves its rows stored for restoreLogs.
                        logDao.delete(logGroup.getKeys());
                        Logger.tag(TAG).log("send log to %s log store ok", logStoreName);
                    }
                } catch (LogException e) {
                    e.printStackTrace();
                    logCache.putBack(logGroup);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public String getLogStoreName() {
        return logStoreName;
    }

    /**
     * Returns the current millisecond time, or last + 1 if the clock has not passed the last key.
     * Two calls in millisecond 1000 give 1000, then 1001. A failed compareAndSet means another
     * thread moved the key first, so the loop retries.
     */
    private static long nextKey() {
        while (true) {
            long last = LAST_KEY.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (LAST_KEY.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public void addLog(Log log) {
        // This unique millisecond string is both the log's "timestamp" field and the database key
        // used to delete the row.
        String key = String.valueOf(nextKey());
        log.PutContent("timestamp", key);
        logCache.PutLog(log);
        // The time is read back from the content under "__time__" and cast to Integer, so that
        // entry must already hold an Integer.
        logDao.insert(new AliyunSlsLogModel(key, logStoreName, JSON.toJSONString(log.GetContent()), (Integer) log.GetContent().get("__time__")));
    }

    public final void restoreLogs() {
        logDao.queryByLogStore(logStoreName)
                .subscribe(new Consumer<AliyunSlsLogModel>() {
                    @Override public void accept(AliyunSlsLogModel model) throws Exception {
                        Log log = new Log();
                        // The stored content includes the "timestamp" key written by addLog, so a
                        // restored log keeps its original key for the later delete.
                        log.PutTime(model.time);

                        HashMap<String, Object> content = JSON.parseObject(model.content,
                                new TypeReference<HashMap<String, Object>>(){}.getType());
                        log.GetContent().putAll(content);
                        logCache.PutLog(log);
                    }
                });
    }

    public enum LogEvent {
        APP, PUSH, BIZMONIT;
    }
}
