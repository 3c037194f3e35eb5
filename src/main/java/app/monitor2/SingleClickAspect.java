/*
 * Debounces clicks on methods annotated with click.SingleClick: around advice finds the View
 * argument, keeps the time of the last accepted click in that view's tag and runs the method only
 * when more than CLICK_INTERVAL_MS have passed. The class sets up its own singleton in a static
 * block, and getInstance reports a failed setup as NoAspectBoundException.
 */
package app.monitor2;

import android.os.SystemClock;
import android.view.View;

import com.beez.bayarlah.R;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import logging.Logger;

@Aspect
public class SingleClickAspect{

    /**
     * Tag key under which the last accepted click time is stored as a Long on each view.
     */
    public static int clickTimeTagId = R.id.click_time;
    public static final int CLICK_INTERVAL_MS = 500;
    public static final String TAG = "b";

    public SingleClickAspect() {

    }

    public static int getClickTagId() {
        return  clickTimeTagId;
    }

    public static Throwable initError;

    static {
        try {
            init();

        } catch (Throwable initError) {

            SingleClickAspect.initError = initError;
        }

    }

    public static SingleClickAspect getInstance()
    {
        if (INSTANCE == null) {

            throw new NoAspectBoundException("com.brisatix.rennevel.aspect.SingleClickAspect", initError);
        }

        return INSTANCE;
    }

    // no initializer: the static block above has already set it
    public static SingleClickAspect INSTANCE;

    public static boolean hasInstance()
    {
        return INSTANCE != null;
    }

    public static void init()
    {
        INSTANCE = new SingleClickAspect();

    }

    // The two ClickDebounceListeners call this aspect from their own code already (woven by hand).
    @Pointcut("execution(@click.SingleClick * *(..)) && !within(com.brisatix.rennevel.ui.login.ClickDebounceListener)"
            + " && !within(com.brisatix.rennevel.ui.camera.ClickDebounceListener)")
    public void methodAnnotated() {

    }

    @Around("methodAnnotated()")
    public void aroundSingleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args   = joinPoint.getArgs();
        View view = null;
        // If several arguments are Views, the last one is used.
        for (Object arg: args){
            if (arg instanceof View)
            {
                view = (View) arg;
            }

        }

        // Without a View argument the annotated method is not called at all.
        if (view != null)
        {
            Object clickTime = view.getTag(getClickTagId());

            // An untagged view compares against 0, so its first click passes.
            long lastClickTime = 0L;
            if (clickTime != null)
            {
                lastClickTime = (long) clickTime;
            }
            Logger.info("lastClickTime:" + lastClickTime);
            long currentTime = SystemClock.elapsedRealtime();

            // Example: last accepted 1000, click at 1400 gives 400, not above 500, so it is
            // dropped and the tag is left as it was; a click at 1600 gives 600 and runs.
            if (currentTime - lastClickTime > CLICK_INTERVAL_MS)
            {
                view.setTag(getClickTagId(),  currentTime);

                Logger.info("currentTime:"+  currentTime);

                joinPoint.proceed();
            }
        }

    }
}
