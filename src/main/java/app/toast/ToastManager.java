/*
 * Singleton toast presenter that builds one custom-layout Toast on the main thread and reuses it
 * for every message. Each display is posted to the main Handler, so callers may be on any thread.
 * Readiness is published through a static BehaviorSubject: true once the Toast exists and false
 * after reset. A repeat of the last message shows at most once every two seconds, while a new
 * message shows at once. Failures inside the posted runnables are swallowed.
 */
package app.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.brisatix.rennevel.R;
import com.brisatix.util.app.BaseApplication;

import io.reactivex.observers.ResourceObserver;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 弹窗管理类
 */
public class ToastManager {

    //弹窗管理类,静态单例模式
    public static volatile ToastManager instance;

    //Toast 实例
    public Toast toast;

    //弹窗显示的文本内容
    public TextView textView;

    //弹窗的显示时间
    public int duration = Toast.LENGTH_SHORT;

    //最后一次的弹窗消息
    public String lastMessage;
    //最后一次的弹窗消息显示时间
    public long lastShowTime;

    //主线程的Handler
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    //通知对象,发送Toast是否初始化完成
    public static BehaviorSubject<Boolean> readySubject = BehaviorSubject.create();

    /**
     * 在主线程中初始化Toast和其布局
     */
    public ToastManager() {
        // Construction returns before the Toast exists. Posts to the same Handler run in order, so
        // a showMessage posted after construction runs after this setup. If setup throws,
        // readiness is never signalled, and later shows fail silently in their own catch.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_toast, null);
                    textView = (TextView) view.findViewById(com.weltanix.ui.R.id.content);
                    toast = new Toast(BaseApplication.getInstance());
                    toast.setDuration(duration);
                    toast.setView(view);
                    // Emits true only after the Toast is fully configured, which is what
                    // showWhenReady waits for.
                    readySubject.onNext(true);
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }

    /**
     * 获取该类的单例对象
     */
    public static ToastManager getInstance() {
        // Uses double-checked locking on the volatile field; the first call also schedules the
        // Toast setup on the main thread.
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置为null
     */
    public static void reset() {
        // Clears the singleton and emits false. The subject replays its latest value, so later
        // showWhenReady subscribers wait until a new instance emits true.
        instance = null;
        readySubject.onNext(false);
    }

    /**
     * 显示弹窗
     *
     * @param msg 弹窗消息
     */
    /** The same as showMessage, as the pages' UI module calls it. */
    public final void show(String msg) {
        showMessage(msg);
    }

    public final void showMessage(final String msg) {
        // Null or empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        //利用主线程的Handler执行显示Runnable
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The text is set even when a repeat is throttled, so the shared view always
                    // holds the newest message.
                    textView.setText(msg);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The same text within 2000 ms of its last showing is skipped without moving
                    // the timer. After a show at t=0, repeats at t=1500 and t=2001 give one skip
                    // and one show. Different text always shows and becomes the new reference.
                    if (msg.equals(lastMessage)) {
                        if (currentTimeMillis - lastShowTime > 2000) {
                            //重复提示
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            lastShowTime = currentTimeMillis;
                        }
                    } else {
                        // 不同,直接提示
                        lastMessage = msg;
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        lastShowTime = currentTimeMillis;
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }


    /** 取消Toast的显示*/
    public void cancel() {
        if (null != toast) {
            toast.cancel();
        }
    }

    /**
     * 当前Toast管理器初始化完成后,展示Toast消息
     *
     * @param msgResId 消息资源id
     */
    public void showWhenReady(final @StringRes int msgResId) {
        // The BehaviorSubject replays its latest value, so an already-ready manager shows the
        // message at once; otherwise it waits. A false value is ignored and the observer stays
        // subscribed. The observer disposes itself after the first true, so the message shows only
        // once.
        readySubject.subscribe(new ResourceObserver<Boolean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNext(Boolean init) {
                if (init) {
                    //展示弹窗消息
                    ToastManager.this.show2(BaseApplication.getInstance().getString(msgResId));
                    dispose();
                }
            }
        });
    }


    /** 显示Toast信息*/
    public void show2(String msg) {
        this.showMessage(msg);
    }


}
