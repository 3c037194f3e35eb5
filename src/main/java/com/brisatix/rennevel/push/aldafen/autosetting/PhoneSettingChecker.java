/*
 * Runs a queue of phone-setting tasks by sending each one as a local broadcast and waiting for
 * receipts, collecting the reported values into a result object. runCheck either opens a guide
 * page chosen by SDK level, or registers the receiver, starts the queue and blocks on a latch
 * until every task reports done or a timeout passes. Each done receipt raises progress and
 * launches the next queued task, while a one-second timer moves progress toward 199 in between.
 * The queue, latch, result and progress are shared between the waiting caller and the receiver and
 * timer callbacks. At the end, progress is published, the timer is disposed and the result is
 * placed in a holder from the result source.
 */
package com.brisatix.rennevel.push.aldafen.autosetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brisatix.rennevel.push.aldafen.model.Task;
import com.brisatix.util.system.OSUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import log.LogUtil;

import io.reactivex.Observable;

import accessibility.AccessibilityState;
import accessibility.PhoneSettingState;
import app.accessibility.SoundCheckerBase;
import app.accessibility.CheckResultSource;

import router.Router;

import io.reactivex.functions.Consumer;

public class PhoneSettingChecker extends SoundCheckerBase {

    /**
     * launchTask takes tasks from the head, so the size is the number not yet sent, which the
     * progress formula relies on.
     */
    public volatile Queue<Task> taskQueue = new LinkedList<>();

    /**
     * Counted down once by the first launchTask and once per done receipt; runCheck waits on it
     * with a timeout.
     */
    public volatile CountDownLatch settingLatch;
    /**
     * runCheck replaces this with a fresh instance, so values added by the receiver belong to the
     * current run only.
     */
    public volatile PhoneSettingCheckResult checkResult; //记录任务返回的结果
    /**
     * Last task taken from the queue; runCheck stores it in the result, showing which task was
     * last sent when the wait ended.
     */
    public Task currentTask; //正在执行的任务
    /**
     * Progress on a 0 to 200 scale; the timer raises it by one up to 199, and done receipts may
     * jump it higher.
     */
    public int progress;

    /**
     * Queue size captured in startCheck, used as the divisor of the progress formula.
     */
    public int totalTaskCount;
    public boolean serviceConnected = false;
    public Disposable timerDisposable;
    public IntentFilter intentFilter = new IntentFilter();
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_phone_setting".equals(action)) {
                String taskName = intent.getStringExtra("taskName");
                String value = intent.getStringExtra("value");
                LogUtil.log("收到返回值 >>> " + taskName + " = " + value);
                // Stores the value under the task name in the result of the current run.
                checkResult.addSetting(taskName, value);

                int taskId = intent.getIntExtra("taskId", 0);
                // A value carrying taskId 10000 also marks the service as connected.
                if (taskId == 10000) {
                    PhoneSettingState.getInstance().onServiceConnected();
                }
            } else if ("action_phone_setting_task_done".equals(action)) {
                int taskId = intent.getIntExtra("taskId", 0);
                LogUtil.log("收到任务执行完毕回执 >>> taskId = " + taskId);

                // Example: with 4 tasks, 3 remain after the first is taken, so its receipt gives
                // rest 1 and progress 200 * 1 / 4 = 50; the last receipt gives 200.
                double rest = (totalTaskCount - taskQueue.size());
                int tmpProgress = (int) (200 * rest / totalTaskCount);
                // Progress only moves forward, so a receipt never lowers a value the timer already
                // reached.
                if (tmpProgress > progress) {
                    progress = tmpProgress;
                }
                // Counts the latch down and sends the next task, so the queue advances one task
                // per receipt.
                launchTask();
            }
        }
    };

    public PhoneSettingChecker(Context context) {
        super(context);
        intentFilter.addAction("action_phone_setting");
        intentFilter.addAction("action_phone_setting_task_done");

        checkResult = new PhoneSettingCheckResult();
    }

    @Override
    public PhoneSettingResultHolder runCheck(boolean serviceConnected, CheckResultSource resultSource) {
        this.serviceConnected = serviceConnected;
        checkResult = new PhoneSettingCheckResult();
        LogUtil.log("check线程 >>> " + Thread.currentThread().getId());
        LogUtil.log(">>> 手机设置检查开始 <<<");

        // With the guide enabled and nothing queued, the user is sent to a guide page picked by
        // SDK level instead of running tasks.
        if (OSUtils.shouldOpenSettingGuide() && (taskQueue == null || taskQueue.isEmpty())) {
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                url = "https://i.meituan.com/awp/hfe/block/26fca4aca3aa/25657/index.html";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                url = "https://i.meituan.com/awp/hfe/block/1188318d4977/25651/index.html";
            } else {
                url = "https://i.meituan.com/awp/hfe/block/cc60f36d2e8c/25659/index.html";
            }

            Router.getInstance().build(url).navigation(context);
        } else {
            // Registered before startCheck so receipts for the first task can arrive, and
            // unregistered only after the wait.
            LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver, intentFilter);
            if (taskQueue != null && !taskQueue.isEmpty()) {
                // one count per finished task, plus one for the initial launch
                settingLatch = new CountDownLatch(taskQueue.size() + 1);

                startCheck();
                try {
                    // Waits up to 120 seconds, or 130 where the OS needs longer; on timeout it
                    // goes on with whatever values arrived.
                    settingLatch.await(OSUtils.needsExtendedTimeout() ? 130 : 120, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (currentTask != null) {
                    checkResult.setTask(currentTask);
                }
                // Drops tasks left after a timeout so the next run starts from an empty queue.
                taskQueue.clear();
            } else {
                // An empty queue counts as success at once.
                checkResult.setCheckSuccess(true);
            }
            LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        }

        // Sent on both paths, so listeners learn that the check ended.
        LocalBroadcastManager.getInstance(context).
                sendBroadcast(new Intent("action_phone_setting_finish"));

        finishCheck();
        LogUtil.log(">>> 手机设置检查结束 <<<");

        // The holder comes from the result source; only the result is filled in here.
        PhoneSettingResultHolder resultHolder = resultSource.getStateFor(false);
        resultHolder.setCheckResult(checkResult);
        return resultHolder;
    }

    @Keep
    public static class PhoneSettingCheckResult {
        private Task task;
        private boolean isCheckSuccess;
        private HashMap<String, Object> phoneSetting = new HashMap<>();

        public void addSetting(String taskName, Object value) {
            // A later value for the same task name replaces the earlier one. Entries persist for
            // the current check.
            phoneSetting.put(taskName, value);
        }

        public Task getTask() {
            return task;
        }

        public void setTask(Task task) {
            this.task = task;
        }

        public boolean isCheckSuccess() {
            return isCheckSuccess;
        }

        public void setCheckSuccess(boolean checkSuccess) {
            isCheckSuccess = checkSuccess;
        }
    }

    /**
     * Null tasks are ignored.
     */
    public void addTask(Task task) {
        if (task != null) {
            taskQueue.add(task);
        }
    }

    public void addTasks(Queue<Task> taskQueue) {
        if (taskQueue != null && !taskQueue.isEmpty()) {
            this.taskQueue.addAll(taskQueue);
        }
    }

    public void clearTasks() {
        taskQueue.clear();
    }

    @MainThread
    public final void startCheck() {
        // Read before the first task is taken, so it equals the number of tasks in this run.
        totalTaskCount = taskQueue.size();
        // If the service is already enabled, the connection is marked now rather than waiting for
        // a taskId 10000 value.
        if (AccessibilityState.isServiceEnabled(context)) {
            PhoneSettingState.getInstance().onServiceConnected();
        }
        startTimer();
        launchTask();
    }

    @MainThread
    public final void dispatchTask(Task task) {
        LogUtil.log("准备执行任务 >>> " + task.getTaskName());
        Intent intent = new Intent();
        intent.setAction("action_phone_setting_task");
        intent.putExtra("task", task);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    @MainThread
    public final void launchTask() {
        LogUtil.log("launchTask线程 >>> " + Thread.currentThread().getId());
        // Counted down before taking a task, so the first call covers the extra count set in
        // runCheck and each later call covers one receipt.
        settingLatch.countDown();

        if (taskQueue != null && !taskQueue.isEmpty()) {
            currentTask = taskQueue.poll();
            LogUtil.log("准备执行任务 >>> " + (currentTask == null ? "" : currentTask.getTaskName()));
            Intent intent = new Intent();
            intent.setAction("action_phone_setting_task");
            intent.putExtra("task", currentTask);
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);
        } else {
            // Reached when a receipt arrives with nothing left to send, marking the run as
            // successful.
            checkResult.setCheckSuccess(true);
        }
    }

    public final void finishCheck() {
        // Publishes the final progress, then resets it to 0 for the next run.
        PhoneSettingState.getInstance().setProgress(progress);
        progress = 0;
        // Stops the timer so progress updates end with the check.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public final void startTimer() {
        // Starts only when no timer is running, so repeated calls do not stack timers.
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Caps timer progress at 199, so only a final receipt, worth 200,
                            // shows completion.
                            if (progress < 199) {
                                PhoneSettingState.getInstance().setProgress(++progress);
                            }
                        }
                    });
        }
    }

}
