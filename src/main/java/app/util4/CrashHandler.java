package app.util4;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import app.util5.ActivityStack;

/**
 * Remembers on which screen the app crashed: the home screen sets "crash_home", the account book
 * "crash_account_book"; WelcomeActivity reports and clears the flag on the next launch.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        String screen = top.getClass().getSimpleName();
        if ("MainActivity".equals(screen)) {
            MMKV.defaultMMKV().putBoolean("crash_home", true);
        } else if ("AccountBookActivity".equals(screen)) {
            MMKV.defaultMMKV().putBoolean("crash_account_book", true);
        }
    }
}
