/*
 * Schedules `Task`, `TimedTask` and `StepTask` work through RxJava 2, and installs a process-wide
 * RxJava error handler. `runDelayed` emits the task once after the delay and runs it on
 * `IoScheduler`. `runTimerDelayed` fires a timer and runs the task on the Android main thread.
 * `createDelayed` runs `doFirst` at subscription time and `doAfter` once the delay has passed.
 * Each subscription prints its errors, and may be added to a caller's `CompositeDisposable` so
 * that disposing it cancels work that has not yet run.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import scheduler.IoScheduler;
import app.task.ValueOnSubscribe;
import app.task.StepTask;
import app.task.Task;
import app.task.TimedTask;

/**
 * RX 异步辅助工具
 */
public class RxHelper {
    
    // ========== API ==========
    
    /**
     * 立即执行(不跟踪订阅)
     *
     * @param task 任务
     * @param <T>  泛型
     */
    public static <T> void runNow(Task<T> task) {
        // Passes a null disposer, so the run cannot be cancelled and nothing outlives it but the
        // pending emission.
        runDelayed(task, 0, TimeUnit.MILLISECONDS, null);
    }
    
    /**
     * 立即执行(跟踪订阅)
     *
     * @param task     任务
     * @param <T>      泛型
     * @param disposer 订阅对象
     */
    public static <T> void runNowTracked(Task<T> task, CompositeDisposable disposer) {
        // Same zero-delay path as `runNow`, but the subscription is added to `disposer` so
        // clearing it before the IO hop cancels the run.
        runDelayed(task, 0, TimeUnit.MILLISECONDS, disposer);
    }
    
    /**
     * 延迟执行
     *
     * @param task     任务
     * @param delay    延迟时间
     * @param unit     时间单位
     * @param disposer 订阅对象, 可为null
     * @param <T>      泛型
     */
    public static <T> void runDelayed(Task<T> task, long delay, TimeUnit unit, CompositeDisposable disposer) {
        // `delay` moves the single emission onto RxJava's computation scheduler, and `observeOn`
        // then hops to `IoScheduler`, so `run` executes on an IO thread even with a zero delay.
        Disposable disposable =
                Observable.just(task)
                        .delay(delay, unit)
                        .observeOn(IoScheduler.get())
                        .subscribe(new Consumer<Task<T>>() {
                            @Override
                            public void accept(Task<T> task) throws Exception {
                                // An exception thrown here is caught by the lambda subscriber and
                                // handed to the error consumer below instead of escaping.
                                task.run();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
        
        // A null disposer is allowed here only; the subscription then simply completes on its own.
        if (disposer != null) {
            disposer.add(disposable);
        }
    }
    
    
    /**
     * 立即在主线程的下一个消息循环中执行
     *
     * @param task     任务
     * @param disposer 订阅对象
     */
    public static <T> void runTimerNow(final TimedTask<T> task, CompositeDisposable disposer) {
        // A zero timer still posts through the main-thread scheduler, so the task runs on a later
        // loop pass, never inline in this call.
        runTimerDelayed(task, 0, TimeUnit.MILLISECONDS, disposer);
    }
    
    /**
     * 延迟后在主线程执行
     *
     * @param task     任务
     * @param delay    延迟时间
     * @param unit     时间单位
     * @param disposer 订阅对象
     */
    public static <T> void runTimerDelayed(final TimedTask<T> task, long delay, TimeUnit unit,
                                           CompositeDisposable disposer) {
        
        // `timer` emits a single `0L` after the delay, and `observeOn` makes `task.run` execute on
        // the Android main thread.
        Disposable disposable = Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        task.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        
        // `disposer` must be non-null here; `add` is called unconditionally after the subscription
        // has already started.
        disposer.add(disposable);
    }
    
    /**
     * 立即执行two-step任务, 需要跟踪结果
     *
     * @param task     任务
     * @param disposer Subsription
     */
    public static <T> void createNow(StepTask<T> task, CompositeDisposable disposer) {
        createDelayed(task, 0, TimeUnit.MILLISECONDS, disposer);
    }
    
    /**
     * 延迟执行two-step任务
     *
     * @param task     任务
     * @param delay    时延
     * @param unit     单位
     * @param disposer Subsription
     */
    public static <T> void createDelayed(final StepTask<T> task, long delay, TimeUnit unit,
                                         CompositeDisposable disposer) {
        
        // `doFirst` runs inside `subscribe` with no `subscribeOn`, so it executes synchronously on
        // the calling thread before `createDelayed` returns. If it throws, `create` routes the
        // exception to the error consumer and `doAfter` never runs.
        Disposable disposable = Observable.create(new ValueOnSubscribe<StepTask<T>>(task) {
            @Override
            public void subscribe(@NonNull ObservableEmitter<StepTask<T>> emitter) throws Exception {
                getValue().doFirst();
                emitter.onNext(getValue());
                emitter.onComplete();
            }
        }).delay(delay, unit)
                .subscribe(new Consumer<StepTask<T>>() {
                    @Override
                    public void accept(StepTask<T> task) throws Exception {
                        // There is no `observeOn`, so `doAfter` runs on the thread the `delay`
                        // operator uses (RxJava's computation scheduler), not on the main or IO
                        // thread.
                        task.doAfter();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // As in `runTimerDelayed`, `disposer` must be non-null.
        disposer.add(disposable);
        
    }
    
    
    /**
     * 安装一个全局的{@link RxJavaPlugins#setErrorHandler Rx Error handler}
     * <ul>
     * <li>UndeliverableException/OnErrorNotImplementedException: 记录cause</li>
     * <li>IOException/SocketException/InterruptedException: 忽略</li>
     * <li>NullPointerException/IllegalArgumentException/IllegalStateException:
     * 交给当前线程的UncaughtExceptionHandler</li>
     * </ul>
     */
    public static void installGlobalErrorHandler() {
        // Only install when no handler is set yet and the plugins are not locked down
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            // Checks run in order and the first match returns. Types not listed fall through and
            // are dropped without logging. Calling this again is a no-op once a handler exists.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                public void accept(Throwable e) throws Exception {
                    // RxJava wraps errors that had no subscriber to reach in
                    // `UndeliverableException`, so the wrapped cause is what gets logged.
                    if (e instanceof UndeliverableException) {
                        Logger.error(e.getCause(),
                                "Undeliverable exception received, not sure what to do");
                        return;
                    }
                    if (e instanceof OnErrorNotImplementedException) {
                        // 订阅时缺少onError, 只记录日志
                        Logger.error(e.getCause(), "The exception was not handled due to missing onError " +
                                "handler in the subscribe() method call");
                        return;
                    }
                    if (e instanceof IOException || e instanceof SocketException) {
                        // 网络或IO问题, 这里不作考虑
                        return;
                    }
                    if (e instanceof InterruptedException) {
                        // 操作被中断, 不提供错误信息
                        return;
                    }
                    // Rethrowing these through the current thread's uncaught-exception handler
                    // makes programming errors surface as crashes instead of being silently
                    // dropped.
                    if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                        // 交给当前线程的UncaughtExceptionHandler处理
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                        return;
                    }
                    // Treated the same as `NullPointerException` and `IllegalArgumentException`
                    // above.
                    if (e instanceof IllegalStateException) {
                        // 交给当前线程的UncaughtExceptionHandler处理
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                        return;
                    }
                    // 其他异常忽略
                }
            });
        }
    }
    
}
