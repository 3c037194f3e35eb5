/*
 * Loads a translation table into the I18Next singleton and, after a delay, marks the app
 * initialized and can reset navigation to home. Each switch method reads the table saved through
 * LanguageConfig for its language code and falls back to a bundled asset JSON. restoreLanguage
 * picks one switch from the saved language without opening home. openHome routes to home, then
 * welcome, and finishes the activity stack once welcome arrives.
 */
package app.language;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.weltanix.i18n.I18Next;

import app.page.PageManager;

import app.settings.AppSettings;

import router.Router;

import app.push.actions.FileUtils;

import route.ArrivalCallback;

import app.util5.ActivityStack;

/**
 * Manages transition to different language
 */
public class LanguageManager {

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    public static LanguageManager instance;

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    //Called after the new translation has been set; optionally opens the home page
    private void onMalayLoaded(boolean startHome, Context context) {
        PageManager.getInstance().onAppBackground();
        AppSettings.getInstance().setInitialized(true);
        if (startHome)
            openHome(context);
    }

    /**
     * Same steps as the Malay callback; the three callbacks differ only in name.
     */
    private void onEnglishLoaded(boolean startHome, Context context) {
        PageManager.getInstance().onAppBackground();
        AppSettings.getInstance().setInitialized(true);
        if (startHome)
            openHome(context);
    }

    private void onChineseLoaded(boolean startHome, Context context) {
        PageManager.getInstance().onAppBackground();
        AppSettings.getInstance().setInitialized(true);
        if (startHome)
            openHome(context);
    }

    /**
     * The saved table wins over the asset, and TextUtils.isEmpty treats the null from
     * getTranslation as missing. If both are empty, nothing is loaded and the callback never runs.
     * Any exception, such as a failed asset read, is printed and swallowed.
     */
    public void switchToMalay(Context context, boolean startHome) {
        try {
            String data = LanguageConfig.getInstance().getTranslation("ms");
            if (TextUtils.isEmpty(data)) {
                data = FileUtils.readAsset(context, "language_ms.json");
            }
            if (!TextUtils.isEmpty(data)) {
                I18Next.Loader builder = I18Next.getInstance().loader();
                builder.from(data);
                builder.load();

                // new Handler() binds to the calling thread's Looper, so the caller must be on a
                // thread that has one, such as the main thread. The callback fires 1500 ms later.
                new Handler().postDelayed(() -> onMalayLoaded(startHome, context), 1500);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as switchToMalay, with code "en" and asset language_en.json.
     */
    public void switchToEnglish(Context context, boolean startHome) {
        try {
            String data = LanguageConfig.getInstance().getTranslation("en");
            if (TextUtils.isEmpty(data)) {
                data = FileUtils.readAsset(context, "language_en.json");
            }
            if (!TextUtils.isEmpty(data)) {
                I18Next.Loader builder = I18Next.getInstance().loader();
                builder.from(data);
                builder.load();

                new Handler().postDelayed(() -> onEnglishLoaded(startHome, context), 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow, with the stored key "zh-CN" but the asset name written zh_cn.
     */
    public void switchToChinese(Context context, boolean startHome) {
        try {
            String data = LanguageConfig.getInstance().getTranslation("zh-CN");
            if (TextUtils.isEmpty(data)) {
                data = FileUtils.readAsset(context, "language_zh_cn.json");
            }
            if (!TextUtils.isEmpty(data)) {
                I18Next.Loader builder = I18Next.getInstance().loader();
                builder.from(data);
                builder.load();

                new Handler().postDelayed(() -> onChineseLoaded(startHome, context), 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * finishAll runs only from onArrival, so it waits until the welcome route has been reached
     * after home was requested.
     */
    public void openHome(Context context) {
        //First navigate to home
        Router.getInstance().navigate("/page/home");

        //Then open Welcome
        Router.getInstance().build("/page/welcome").start(context, new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                //Finish all opened pages
                ActivityStack.getInstance().finishAll();
            }
        });
    }


    /**
     * Defaults to "en" when nothing is saved. "ms" and "en" map to their own switches, and any
     * other value, such as "zh-CN" or "fr", falls to Chinese. startHome is false, so no page is
     * opened.
     */
    public void restoreLanguage(Context context) {
        String language = LanguageConfig.getInstance().getLanguage("en");
        if (language.equals("ms")) {
            switchToMalay(context, false);
        } else if (language.equals("en")) {
            switchToEnglish(context, false);
        } else
            switchToChinese(context, false);

    }
}
