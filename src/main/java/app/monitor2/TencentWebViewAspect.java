/*
 * Around advice on X5WebView's onDetachedFromWindow and onVisibilityChanged runs the original
 * method only after the user has agreed to the privacy terms, as read from AppPreferenceCache;
 * otherwise the call is swallowed. The static block creates the singleton and keeps any failure
 * for getInstance to report.
 */
package app.monitor2;

import com.brisatix.rennevel.cache.AppPreferenceCache;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import logging.Logger;

@Aspect
public class TencentWebViewAspect {

    public final static String TAG = "c";

    public static TencentWebViewAspect getInstance() {

        if (INSTANCE == null) {

            throw new NoAspectBoundException("com.brisatix.rennevel.aspect.TencentAspect", initError);
        }

        return INSTANCE;
    }

    public static boolean hasInstance()
    {
        return INSTANCE != null;
    }

    public static TencentWebViewAspect INSTANCE = null;

    /**
     * Holds the failure from the static block; getInstance passes it into NoAspectBoundException
     * when INSTANCE is null.
     */
    public static Throwable initError;

    public static void init()
    {
        INSTANCE = new TencentWebViewAspect();
    }

    static {
        try {
            init();

        } catch (Throwable _initError) {

            initError = _initError;
        }

    }

    @Around("execution(* com.brisatix.webview.view.X5WebView.onDetachedFromWindow(..))")
    public void aroundOnDetachedFromWindow(ProceedingJoinPoint joinPoint) throws Throwable {

        Logger.withTag(TAG).debug("TencentAspect >>> onDetachedFromWindow invoked");

        boolean isUserPrivacyAgreed = AppPreferenceCache.isUserPrivacyAgreed();

        // The check is made on each call, so once agreement is stored the next detach runs
        // normally.
        if (isUserPrivacyAgreed) {
            joinPoint.proceed();
        }

    }

    @Around("execution(* com.brisatix.webview.view.X5WebView.onVisibilityChanged(..))")
    public void aroundOnVisibilityChanged(ProceedingJoinPoint joinPoint) throws Throwable {
        Logger.withTag(TAG).debug("TencentAspect >>> onVisibilityChanged invoked");

        boolean isUserPrivacyAgreed = AppPreferenceCache.isUserPrivacyAgreed();

        if (isUserPrivacyAgreed) {
            // Proceeds with the original arguments unchanged.
            joinPoint.proceed(joinPoint.getArgs());
        }

    }
}
