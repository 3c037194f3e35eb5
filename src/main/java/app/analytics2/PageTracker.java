package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.Analytics;

/** Reports the pages that the user sees to the app's analytics. */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    /** A web page that finished loading in a web container: its title and url. */
    public void reportH5Page(String title, String url) {
        Map<String, Object> properties = new HashMap<>(2);
        properties.put("page_title", title == null ? "" : title);
        properties.put("page_url", url == null ? "" : url);
        Analytics.getInstance().track("AppH5PageView", properties);
    }

    /** A page that reports its own display (a route call from a web or Weex page): type, name, id. */
    public void reportPage(String pageType, String pageName, String pageId) {
        Map<String, Object> properties = new HashMap<>(3);
        properties.put("page_type", pageType);
        properties.put("page_name", pageName == null ? "" : pageName);
        properties.put("page_id", pageId == null ? "" : pageId);
        Analytics.getInstance().track("AppPageDisplay", properties);
    }

    private final Map<Class<?>, String> pageNames = new HashMap<>();
    private final List<Class<?>> excludeClasses = new ArrayList<>();
    private final List<String> excludeClassNames = new ArrayList<>();
    private final List<String> excludeRoutes = new ArrayList<>();
    private final Map<String, Long> shownAt = new HashMap<>();

    /**
     * Reports each activity's page as it is shown and left, except the excluded ones (by class,
     * class name, or the local page route it opens as "weex_path").
     */
    public PageTracker setApplication(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (isTracked(activity)) {
                    onPageShow(pageName(activity), activity.getClass().getName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (isTracked(activity)) {
                    onPageHide(pageName(activity), activity.getClass().getName());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    public PageTracker registerPageName(Class<?> page, String name) {
        pageNames.put(page, name);
        return this;
    }

    public PageTracker setExcludeClasses(List<? extends Class<?>> classes) {
        excludeClasses.addAll(classes);
        return this;
    }

    public PageTracker setExcludeClassNames(List<String> classNames) {
        excludeClassNames.addAll(classNames);
        return this;
    }

    public PageTracker setExcludeRoutes(List<String> routes) {
        excludeRoutes.addAll(routes);
        return this;
    }

    private boolean isTracked(Activity activity) {
        String route = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("weex_path");
        return !excludeClasses.contains(activity.getClass())
                && !excludeClassNames.contains(activity.getClass().getName())
                && (route == null || !excludeRoutes.contains(route));
    }

    private String pageName(Activity activity) {
        String name = pageNames.get(activity.getClass());
        return name != null ? name : activity.getClass().getSimpleName();
    }

    /** A page (screen or tab) came into view. */
    public void onPageShow(String pageName, String pageClass) {
        shownAt.put(pageClass, System.currentTimeMillis());
        Map<String, Object> properties = new HashMap<>(2);
        properties.put("page_name", pageName);
        properties.put("page_class", pageClass);
        Analytics.getInstance().track("AppPageView", properties);
    }

    /** A page left view: reported with the time it was shown, when its showing was seen. */
    public void onPageHide(String pageName, String pageClass) {
        Long since = shownAt.remove(pageClass);
        Map<String, Object> properties = new HashMap<>(3);
        properties.put("page_name", pageName);
        properties.put("page_class", pageClass);
        properties.put("duration", since == null ? 0 : System.currentTimeMillis() - since);
        Analytics.getInstance().track("AppPageLeave", properties);
    }
}
