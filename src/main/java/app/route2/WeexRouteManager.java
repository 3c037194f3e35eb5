/*
 * Holds two route tables on a lazily created singleton and uses the app's activity stack to decide
 * where a page goes back to or a URL lands. urlRoutes maps URL fragments to wsweex pages.
 * attachBackRouter stores a match under backRouter in a page's extras, and handleBackRouter later
 * reads it to switch a main tab, close pages down to an open copy, or navigate there. hasOpenPage
 * and closeActivitiesUntil match activities by their weex_path extra or, failing that, by the
 * simple class name of the ARouter destination. The other methods route a URL by substring match
 * or launch several routes as one batch.
 */
package app.route2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.events.EventMainTabCheck;
import com.brisatix.service.push.model.PushPayload;
import com.brisatix.util.rx.RxBus;
import com.brisatix.verification.VerifyManager;
import com.brisatix.workflow.WorkflowManager;

import app.analytics2.PushTracker;
import app.login4.RealNameFaceManager;

import router.Router;

import route.ArrivalCallback;
import route.NavigationCallback2;

import common.ActivityLauncher;
import app.util5.ActivityStack;

import util.json.GsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WeexRouteManager {

    /**
     * The extras key that holds the page to go back to; attachBackRouter writes it and
     * handleBackRouter reads it.
     */
    public static final String BACK_ROUTER_KEY = "backRouter";

    public static WeexRouteManager instance = null;

    /**
     * Created on the first call and kept in the public static field.
     */
    public static WeexRouteManager getInstance() {
        if (instance == null) {
            instance = new WeexRouteManager();
        }
        return instance;
    }

    /**
     * Keys are URL substrings and values are wsweex routes. Matching uses contains, so a key may
     * sit anywhere in the URL.
     */
    public Map<String, String> urlRoutes;

    /**
     * Matched the same way, but used only by routeAssetUrl.
     */
    public Map<String, String> pathRoutes;

    public WeexRouteManager() {
        urlRoutes = new HashMap<>();
        pathRoutes = new HashMap<>();
        //用于指定页面跳转到指定的Weex页面
        //添加回退路由，指定页面回退到指定weex页面
        urlRoutes.put("qr-code-manager.test.shouqianba.com/home", "wsweex://local/device/list");
        urlRoutes.put("iot-audio-app.test.shouqianba.com/list", "wsweex://local/device/list");
        urlRoutes.put("terminal-activated-self.test.shouqianba.com/home", "wsweex://local/device/list");
        urlRoutes.put("iot-audio-app.iwosai.com/list", "wsweex://local/device/list");
        urlRoutes.put("qr-code-manager.iwosai.com/home", "wsweex://local/device/list");
        urlRoutes.put("terminal-activated-self.iwosai.com/home", "wsweex://local/device/list");
        urlRoutes.put("qr-code-manager.shouqianba.com/home", "wsweex://local/device/list");
        urlRoutes.put("iot-audio-app.shouqianba.com/list", "wsweex://local/device/list");
        urlRoutes.put("terminal-activated-self.shouqianba.com/home", "wsweex://local/device/list");
        pathRoutes.put("/page/finance/assets", "wsweex://local/asset/home");
    }

    public void attachBackRouter(String url, Bundle extras) {
        // An existing backRouter is never replaced, so a value set by the caller is kept, and
        // among several matching keys the first in HashMap iteration order wins. url and extras
        // must be non-null.
        for (String key : urlRoutes.keySet()) {
            if (url.contains(key)) {
                if (!extras.containsKey(BACK_ROUTER_KEY)) {
                    extras.putString(BACK_ROUTER_KEY, urlRoutes.get(key));
                }
            }
        }
    }


    /**
     * 关闭多个页面
     *
     * @param path 指定页面路由,
     */

    public void closeActivitiesUntil(String path) {

        // Walks the stack from the top down, collecting every activity above the first match. For
        // example, stack A, B(path), C, D gives deleteList D, C.
        List<Activity> deleteList = new ArrayList<>();

        boolean closeFlag = false;
        LinkedList<Activity> activities = ActivityStack.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity ac = activities.get(i);
            Bundle extras = ac.getIntent().getExtras();
            // Pages with weex_path are compared by that string; all others are compared by simple
            // class name against the ARouter destination for path.
            if (extras != null && extras.containsKey("weex_path")) {
                if (path.equals(extras.getString("weex_path"))) {
                    closeFlag = true;
                    break;
                } else {
                    deleteList.add(ac);
                }
            } else {
                // If ARouter cannot resolve path, completion throws, and the activity is queued
                // for closing like any non-match.
                Postcard postcard = ARouter.getInstance().build(path);
                try {
                    LogisticsCenter.completion(postcard);
                    if (!ac.getClass().getSimpleName().equals(postcard.getDestination().getSimpleName())) {
                        deleteList.add(ac);
                    } else {
                        closeFlag = true;
                        break;
                    }
                } catch (Exception e) {
                    deleteList.add(ac);
                }
            }
        }
        // Nothing is closed unless a match was found, so an unknown path leaves the stack
        // untouched.
        if (closeFlag) {
            for (Activity activity :
                    deleteList) {
                activity.finish();
                // Also removed from ActivityStack at once, so later lookups no longer see it.
                ActivityStack.getInstance().getActivities().remove(activity);
            }
        }

    }

    public void handleBackRouter(Activity activity) {
        // Back handling in order of priority: a showing verification dialog, then a workflow back
        // step, then the backRouter extra, then the task-root check.
        if (VerifyManager.getInstance().isShowing()) {
            VerifyManager.getInstance().dismiss();
            return;
        }
        //如果当前工作流模式，优先跳到工作流的上一个页面
        if (WorkflowManager.navigateBack(activity)) {
            return;
        }
        Bundle extras = activity.getIntent().getExtras();
        boolean backJump = extras != null && extras.containsKey(BACK_ROUTER_KEY);
        if (backJump) {
            String router = extras.getString(BACK_ROUTER_KEY);
            if (!TextUtils.isEmpty(router)) {
                Uri uri = Uri.parse(router);
                // A main-tab target is opened by handleMainTab; the push tracking and finish below
                // still run.
                if (handleMainTab(activity, router)) {
                    //主Tab页面已由handleMainTab跳转
                } else {
                    //指定回退页为weex页面且本地已打开相同页面时，关闭其上的页面
                    if (TextUtils.equals(uri.getScheme(), "wsweex")) {
                        String path = "/" + uri.getHost().concat(uri.getEncodedPath());
                        if (hasOpenPage(path)) {
                            // Returns without the push tracking and finish below;
                            // closeActivitiesUntil closes the pages above the match, including
                            // this one if it is on the stack.
                            closeActivitiesUntil(path);
                            return;
                        } else {
                            Router.getInstance().build(router).navigate(activity);
                        }
                    } else {
                        Router.getInstance().build(router).navigate(activity);
                    }
                }
                // 推送跳转结束
                PushPayload pushPayload = GsonHelper.fromJson(extras.getString("push_payload"), PushPayload.class);
                String pushClickTime = extras.getString("push_click_time");
                PushTracker.trackPushBack(pushPayload, extras.getString("push_message_id"), pushClickTime);


            }
            //关闭当前页面
            activity.finish();
        } else {
            // Without a back route, a page that is the root of its task goes home instead of
            // simply closing the task; any other page just finishes.
            if (activity.isTaskRoot()) {
                //如果是新开启的一个task，跳转到主页
                goHome(activity);
            } else {
                activity.finish();
            }
        }
    }


    /**
     * 尝试路由Weex页面
     */
    public boolean tryRouteWeexUrl(Context context, String url) {
        // Returns true on the first key contained in url, whichever branch runs; a false result
        // leaves the url to the caller.
        for (String key : urlRoutes.keySet()) {
            if (url.contains(key)) {
                Uri uri = Uri.parse(urlRoutes.get(key));
                switch (uri.getScheme()) {
                    case "wsweex":
                        String path = "/" + uri.getHost().concat(uri.getEncodedPath());
                        if (hasOpenPage(path)) {
                            // When the target is already open, an open /local/device/alllist page
                            // is preferred as the page to close down to.
                            closeActivitiesUntil(hasOpenPage("/local/device/alllist") ? "/local/device/alllist" : path);
                        } else {
                            Router.getInstance().build(urlRoutes.get(key)).navigate(context);
                            // Runs right after navigate returns and finishes whatever
                            // ActivityStack reports as top at that moment.
                            finishTopActivity();
                        }
                        break;
                    // Every value in urlRoutes is wsweex, so this branch runs only if a non-wsweex
                    // route is added. It navigates nowhere and just finishes the top activity.
                    default:
                        finishTopActivity();
                        break;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * 结束顶部Activity
     */
    public final void finishTopActivity() {
        // Null when the stack is empty, in which case nothing happens.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            topActivity.finish();
        }
    }

    /**
     * 根据路由判断是否已经打开过指定页面
     *
     * @param path 页面路由
     * @return 是否已经打开
     */
    public boolean hasOpenPage(String path) {
        // Matches the same way as closeActivitiesUntil but only reports; an unresolvable path
        // counts as no match in the ARouter branch.
        boolean hasOpenped = false;
        LinkedList<Activity> activities = ActivityStack.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity ac = activities.get(i);
            Bundle extras = ac.getIntent().getExtras();
            if (extras != null && extras.containsKey("weex_path")) {
                if (path.equals(extras.getString("weex_path"))) {
                    hasOpenped = true;
                    break;
                }
            } else {
                Postcard postcard = ARouter.getInstance().build(path);
                try {
                    LogisticsCenter.completion(postcard);
                    if (ac.getClass().getSimpleName().equals(postcard.getDestination().getSimpleName())) {
                        hasOpenped = true;
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
        return hasOpenped;
    }

    /**
     * 跳转到主页
     */
    public void goHome(Activity activity) {
        // Home opens only when RealNameFaceManager is not active and a session token exists. The
        // activity finishes once home arrives, or at once otherwise.
        if (!RealNameFaceManager.getInstance().isActive() && !TextUtils.isEmpty(UserSessionCache.getInstance().getToken())) {
            Router.getInstance().build("/page/home").navigateWithCallback(activity, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
    }

    /**
     * 处理tab跳转
     */
    public boolean handleMainTab(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        // URIs in the app scheme checked here, except the h5container and weexcontainer hosts, are
        // resolved to a page path by the router; any other url is compared as given, so
        // "/page/shop" matches directly.
        String path = "wosaishouqianba".equals(uri.getScheme()) && !"h5container".equals(host) && !"weexcontainer".equals(host)
                ? Router.getInstance().resolvePath(uri)
                : url;
        switch (path) {
            case "/page/main":
            case "/page/servicecenter":
            case "/page/bosscircle":
            case "/page/shop":
            case "/page/myself":
            case "/app/page/chatlist":
            case "/page/news":
                // The tab path travels both in the posted event and in the url extra for
                // /page/home.
                RxBus.getDefault().post(new EventMainTabCheck(path));
                Router.getInstance().build("/page/home").withString("url", path).start();
                return true;
        }
        return false;
    }

    /**
     * Route to asset page
     */
    public boolean routeAssetUrl(Context context, String url) {
        // For example, any url containing /page/finance/assets opens the asset home.
        for (String key : pathRoutes.keySet()) {
            if (url.contains(key)) {
                Router.getInstance().build(pathRoutes.get(key)).navigate(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Route the url
     *
     * @param context the context
     * @param url     the url
     */
    public boolean routeUrl(Context context, String url) {
        // Navigates to the first matching value without the open-page check or top-activity finish
        // that tryRouteWeexUrl adds.
        for (String key : urlRoutes.keySet()) {
            if (url.contains(key)) {
                Router.getInstance().build(urlRoutes.get(key)).navigate(context);
                return true;
            }
        }
        return false;
    }


    /** 根据给出的路由列表，一次打开多个页面 */
    public void openMultipleRoutes(List<String> routes, List<Bundle> bundles, final NavigationCallback2 callback) {
        // Null or empty routes call onLost(null) and launch nothing.
        if (routes == null || routes.isEmpty()) {
            if (callback != null) {
                callback.onLost(null);
            }
            return;
        }
        // All intents are created from the current top activity and carry FLAG_ACTIVITY_NEW_TASK.
        final Activity _context = ActivityStack.getInstance().getTopActivity();
        List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            String pageRoute = routes.get(i);
            Postcard postcard = ARouter.getInstance().build(pageRoute);
            // completion throws for a route ARouter cannot resolve, and the whole call then ends
            // with nothing started.
            LogisticsCenter.completion(postcard);
            // Only ACTIVITY routes are launched and others are skipped. bundles is indexed by
            // route position, so it must be non-null and at least as long as routes.
            if (postcard.getType().equals(RouteType.ACTIVITY)) {
                Intent intent = new Intent(_context, postcard.getDestination());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (bundles.get(i) != null) {
                    intent.putExtras(bundles.get(i));
                }
                intents.add(intent);
            }
        }
        if (intents.size() > 0) {
            // startActivities stacks them in list order, so the last activity route ends up on
            // top.
            ActivityLauncher.startActivities(_context, intents.toArray(new Intent[intents.size()]), null);
        }
        // onArrival fires even when no route was an activity and nothing started.
        if (callback != null) {
            callback.onArrival(null);
        }
    }
}
