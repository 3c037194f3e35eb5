/*
 * Keeps a weak reference to the last container passed to setPage in static state, so the holder
 * does not keep a page alive. getPage returns it only while its activity is the top of
 * ActivityStack and, on API 17 and later, not destroyed; otherwise it returns null.
 */
package app.weex.container;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

import app.util5.ActivityStack;

public class WeexPageHolder {
    public static WeakReference<WeexContainer> pageRef;
    public static WeexPageHolder instance = new WeexPageHolder();
    public static WeexPageHolder getInstance(){
        return instance;
    }

    public void clearPage(){
        if(pageRef != null)
            pageRef.clear();
    }

    public WeexContainer getPage(){
        WeexContainer page = null;
        if(pageRef != null){
            page = pageRef.get();
            if(page != null){
                Activity activity = page.getPageContext().getActivityCompact();
                //保证最顶层Activity 对应 最顶层的page
                if(ActivityStack.getInstance().getTopActivity() != activity
                   || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                   &&  (activity == null ||  (activity.isDestroyed())))
                    page = null;
            }
        }
        return page;
    }

    public void setPage(WeexContainer page){
        pageRef = new WeakReference<>(page);
    }
}
