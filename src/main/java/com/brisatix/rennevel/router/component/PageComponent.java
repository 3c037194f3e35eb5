/*
 * Handles five page schemes: opening the home page or another route, replacing the current
 * activity with a new route, reporting a page display to analytics, broadcasting tab bar changes
 * over RxBus, and showing or closing an H5 container. The only state is the H5 container field,
 * which keeps the last opened container so a later hidden request can close it. None of the
 * handlers answers the route callback.
 */
package com.brisatix.rennevel.router.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.analytics2.PageTracker;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.events.EventMainTabChangeInfo;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.util.rx.RxBus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import router.Router;

import h5.H5Container;

import route.NavigationCallback2;
import route.RouteComponent;

public class PageComponent extends RouteComponent {


    public static final String SCHEME_SHOW_HOME = "wosaifunc://show/home";
    public static final String SCHEME_REPLACE_ME = "wosaifunc://container/replace/me";
    public static final String SCHEME_PAGE_DISPLAY = "wosaifunc://app/page/display";
    public static final String SCHEME_CHANGE_TABBAR_ICON = "wosaifunc://app/changeTabbarIcon";
    public static final String SCHEME_SHOW_H5_CONTAINER = "wosaifunc://show/h5/container";

    /**
     * Set by each visible showH5Container request and cleared when a hidden request closes it.
     */
    public H5Container h5Container;

    /**
     * Schemes not in the switch are ignored.
     */
    @Override
    public void handle(final Context context, String scheme, final Map<String, Object> params, NavigationCallback2 callback) {
        switch (scheme) {
            case SCHEME_SHOW_HOME:
                openHome(context, params);
                break;
            case SCHEME_PAGE_DISPLAY:
                reportPageDisplay(params);
                break;
            case SCHEME_CHANGE_TABBAR_ICON:
                postMainTabChange(context, params, callback);
                break;
            case SCHEME_REPLACE_ME:
                openPageAndFinish(context, params);
                break;
            case SCHEME_SHOW_H5_CONTAINER:
                showH5Container(context, params);
                break;
        }

    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(
                SCHEME_SHOW_HOME,
                SCHEME_REPLACE_ME,
                SCHEME_PAGE_DISPLAY,
                SCHEME_CHANGE_TABBAR_ICON,
                SCHEME_SHOW_H5_CONTAINER
        );
    }


    @Override
    public String getModule() {
        return "page";
    }

    @Override
    public String version() {
        return "5.0.6";
    }


    /**
     * Only "page_type" is required; a missing "page_name" or "page_id" is passed to the tracker as
     * null.
     */
    public final void reportPageDisplay(Map<String, Object> params) {
        if (!params.containsKey("page_type")) {
            return;
        }
        String pageType = (String) params.get("page_type");
        String pageName = (String) params.get("page_name");
        String pageId = (String) params.get("page_id");
        PageTracker.getInstance().reportPage(pageType, pageName, pageId);
    }

    /**
     * Requires both "options" and "currentPagePath", and options must be a List of fastjson
     * JSONObject. One EventMainTabChangeInfo is posted per option, with only the keys that are
     * present copied.
     */
    public final void postMainTabChange(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        if (params.containsKey("options") && params.containsKey("currentPagePath")) {
            Object options = params.get("options");
            String currentPagePath = (String) params.get("currentPagePath");
            if (options instanceof List) {
                List<JSONObject> objs = (List<JSONObject>) options;
                for (JSONObject obj : objs) {
                    EventMainTabChangeInfo mainTabChangeInfo = new EventMainTabChangeInfo();
                    // The from value depends only on currentPagePath: three paths are passed
                    // through, two are mapped to shorter names, and any other path returns at the
                    // first option, so no event is posted at all.
                    switch (currentPagePath) {
                        case "servicecenter":
                        case "mine":
                        case "receive":
                            mainTabChangeInfo.setFrom(currentPagePath);
                            break;
                        case "wsm/cash/cash-home":
                            mainTabChangeInfo.setFrom("cashHome");
                            break;
                        case "boss/index":
                            mainTabChangeInfo.setFrom("boss");
                            break;
                        default:
                            return;
                    }

                    if (obj.containsKey("type")) {
                        mainTabChangeInfo.setType(obj.getIntValue("type"));
                    }
                    if (obj.containsKey("url")) {
                        mainTabChangeInfo.setUrl(obj.getString("url"));
                    }
                    if (obj.containsKey("text")) {
                        mainTabChangeInfo.setText(obj.getString("text"));
                    }
                    RxBus.getDefault().post(mainTabChangeInfo);
                }
            }
        }
    }

    /**
     * Needs a non-empty "url"; navigates with the nested "params" map, then finishes the calling
     * activity, so context must be an Activity. Navigation is started before finish so the new
     * page opens from the activity still running.
     */
    public final void openPageAndFinish(Context context, Map<String, Object> params) {
        String url = (String) params.get("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Router.getInstance().build(url).withParams((Map) params.get("params")).navigate(context);
        ((Activity) context).finish();
    }

    /**
     * visibility false closes and clears any open container, then returns. visibility true needs a
     * non-empty url and a "height" key, or nothing happens.
     */
    public final void showH5Container(Context context, Map<String, Object> params) {
        boolean visibility = (boolean) params.get("visibility");
        if (!visibility) {
            if (h5Container != null) {
                h5Container.close();
                h5Container = null;
            }
            return;
        }
        String url = (String) params.get("url");
        if (TextUtils.isEmpty(url) || !params.containsKey("height")) {
            return;
        }
        // Height may arrive as Integer, Double or Float and is truncated to an int, so 120.7
        // becomes 120; any other type goes through a plain Integer cast.
        Object heightObject = params.get("height");
        Integer height;
        if (heightObject instanceof Integer) {
            height = (int) params.get("height");
        } else if (heightObject instanceof Double) {
            height = (int) ((double) params.get("height"));
        } else if (heightObject instanceof Float) {
            height = (int) ((float) params.get("height"));
        } else {
            height = (Integer) heightObject;
        }
        // context must be a BaseRenneVelActivity.
        h5Container = new H5Container((Activity) context, ((BaseRenneVelActivity) context).getInstanceId());
        h5Container.load(url, height);

    }


    /**
     * A missing or empty url falls back to "/page/main".
     */
    public final void openHome(Context context, Map<String, Object> params) {
        String url = (String) params.get("url");
        if (TextUtils.isEmpty(url)) {
            url = "/page/main";
        }
        Router.getInstance().build(url).navigate(context);
    }


}
