/*
 * Builds analytics events and hands each one to the shared tracker returned by
 * Analytics.getInstance().getTracker(). Most methods fill a JSONObject from their arguments,
 * sometimes adding the call time, the app version name, the session's merchant id or the current
 * font weight, and then call track with a fixed or caller-chosen event name. Where a method wraps
 * its work in try, a JSONException (or, in a few methods, any Exception) is caught, and the event
 * is simply not sent instead of the error reaching the caller. Overloads mostly pass nulls down to
 * a fuller variant, and a few methods return early on an empty payload, a missing session token or
 * a same-day red packet display. The only state kept here is shownBannerIndexes, which
 * trackAdEvent reads and appends to.
 */
package app.util4;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.Analytics;
import com.google.common.base.Joiner;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PopupCache;
import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.Version;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.notice.domain.model.Notice;
import com.brisatix.ui.layout.Module;
import dateutil.DateUtils;
import appinfo.AppInfo;
import logging.Logger;
import amount.AmountFormatter;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件跟踪工具类
 */
public class EventTracker {
    /**
     * Holds the banner indexes that trackAdEvent has already reported. In this class it is only
     * read and appended to, so once an index is present, later home-banner events with that index
     * return without sending anything. For example, after index 2 is reported once, a second call
     * with index 2 stops at the contains check. It is a plain ArrayList with no synchronization.
     */
    public static List<Integer> shownBannerIndexes = new ArrayList<>();

    /**
     * 发送内容触达事件
     *
     * @param eventName      事件名
     * @param pcId           运营id
     * @param pcName         运营名称
     * @param contentType    消息类型
     * @param pcDisplayOrder 访问序号
     * @param pcReleaseOrder 消息发布次序
     * @param top            是否置顶
     */
    public static void trackContentEvent(String eventName, String pcId, String pcName, String contentType,
                                         int pcDisplayOrder, int pcReleaseOrder, boolean top) {
        // This method catches Exception rather than only JSONException, so any failure while
        // building or sending the event is swallowed without a trace.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pc_id", pcId);
            jsonObject.put("content_name", pcName);
            jsonObject.put("content_type", contentType);
            jsonObject.put("pc_display_order", pcDisplayOrder);
            jsonObject.put("pc_release_order", pcReleaseOrder);
            // The flag is sent as one of two text labels rather than as a JSON boolean: the first
            // label for true and the second for false.
            jsonObject.put("content_top", top ? "是" : "否");
            // The timestamp is taken in epoch milliseconds when this method runs, not when the
            // content was actually displayed.
            jsonObject.put("pc_display_time", System.currentTimeMillis());
            Analytics.getInstance().getTracker().track(eventName, jsonObject);
        } catch (Exception e) {
        }
    }

    /** An event without properties. */
    public static void track(String eventName) {
        // This uses the tracker's single-argument overload with no property object, unlike the
        // helpers further down that pass an explicitly cast null JSONObject.
        Analytics.getInstance().getTracker().track(eventName);
    }

    /** An event about one named thing (a sentence being recorded, a voice pack); a null name is left out. */
    public static void track(String eventName, String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            // With a null name the event is still sent, but its property object is empty.
            if (name != null) {
                jsonObject.put("name", name);
            }
            Analytics.getInstance().getTracker().track(eventName, jsonObject);
        } catch (Exception e) {
        }
    }

    public static void trackH5ContainerLoad(String loadUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json's put removes the key when the value is null, so a null URL sends the event
            // with no load_url property rather than failing.
            jsonObject.put("load_url", loadUrl);
            Analytics.getInstance().getTracker().track("AppH5ContainerLoad", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackVoiceHomeClick(String home_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("home_name", home_name);
            Analytics.getInstance().getTracker().track("Voice_home_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackNativeClick(String clickName) {
        // Chains down to the four-argument variant with every optional field null, so only
        // click_name is sent.
        trackNativeClick(clickName, null);
    }

    public static void trackNativeClick(String clickName, String businessName) {
        trackNativeClick(clickName, null, null, businessName);
    }

    public static void trackNativeClick(String clickName, String buName, String prName, String businessName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("click_name", clickName);
            // Each optional key is added only when its value is non-null. That way a caller that
            // leaves out the business or product name gets no key at all, not an empty one.
            if (buName != null) {
                jsonObject.put("bu_name", buName);
            }
            if (prName != null) {
                jsonObject.put("pr_name", prName);
            }
            if (businessName != null) {
                jsonObject.put("bc_business_name", businessName);
            }
            // A JSONException is swallowed silently here, with no stack trace, so a failed put
            // shows no sign in the logs.
            Analytics.getInstance().getTracker().track("AppNativeClick", jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackNativeDisplay(String displayName) {
        // Both short display overloads go through trackNativeDisplayPage with a null display page,
        // and this one also passes null for every optional name.
        trackNativeDisplayPage(displayName, null, null, null, null);
    }

    public static void trackNativeDisplay(String displayName, String businessName) {
        trackNativeDisplayPage(displayName, null, null, null, businessName);
    }

    public static void trackNativeDisplayPage(String displayName, String displayPage, String buName, String prName, String businessName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("display_name", displayName);
            // display_page is put even when it is null. Because put with a null value drops the
            // key, this ends the same way as the guarded keys below.
            jsonObject.put("display_page", displayPage);
            if (buName != null) {
                jsonObject.put("bu_name", buName);
            }
            if (prName != null) {
                jsonObject.put("pr_name", prName);
            }
            if (businessName != null) {
                jsonObject.put("bc_business_name", businessName);
            }
            Analytics.getInstance().getTracker().track("AppNativeDisplay", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * fieldCode is sent under the notice_name key. prName and targetPage are put without a guard,
     * so a null value for either of them leaves that key out.
     */
    public static void trackImNoticeClick(Context context, String pcId, String contentName, String jumpUrl,
                                          String targetPage, String fieldCode, String prName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("notice_name", fieldCode);
            // The version name is looked up on every call through AppInfo with the given context,
            // so this event needs a usable context.
            jsonObject.put("target_version", AppInfo.getVersionName(context));
            jsonObject.put("pc_id", pcId);
            jsonObject.put("content_name", contentName);
            // TextUtils.isEmpty treats null and "" alike, so an empty jump URL is left out.
            // Unguarded string fields, by contrast, send "" as it is.
            if (!TextUtils.isEmpty(jumpUrl)) {
                jsonObject.put("jump_url", jumpUrl);
            }
            jsonObject.put("display_time", System.currentTimeMillis());
            jsonObject.put("target_page", targetPage);
            jsonObject.put("pr_name", prName);
            Analytics.getInstance().getTracker().track("imNotice_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same properties as trackImNoticeClick apart from notice_name, under the display
     * event name.
     */
    public static void trackImNoticeDisplay(Context context, String pcId, String contentName,
                                            String jumpUrl, String targetPage, String prName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("target_version", AppInfo.getVersionName(context));
            jsonObject.put("pc_id", pcId);
            jsonObject.put("content_name", contentName);
            if (!TextUtils.isEmpty(jumpUrl)) {
                jsonObject.put("jump_url", jumpUrl);
            }
            jsonObject.put("display_time", System.currentTimeMillis());
            jsonObject.put("target_page", targetPage);
            jsonObject.put("pr_name", prName);
            Analytics.getInstance().getTracker().track("imNotice_display", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackImStripClick(Context context, String pcId, String contentName,
                                         String jumpUrl, int viewType, String targetPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("target_version", AppInfo.getVersionName(context));
            jsonObject.put("pc_id", pcId);
            jsonObject.put("content_name", contentName);
            // viewType is split into two booleans. A value of 0 gives Strip_click true and
            // Strip_close_click false, 1 gives the reverse, and any other value sets both to
            // false.
            jsonObject.put("Strip_click", viewType == 0);
            jsonObject.put("Strip_close_click", viewType == 1);
            if (!TextUtils.isEmpty(jumpUrl)) {
                jsonObject.put("jump_url", jumpUrl);
            }
            jsonObject.put("display_time", System.currentTimeMillis());
            jsonObject.put("target_page", targetPage);
            Analytics.getInstance().getTracker().track("imStrip_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackImStripDisplay(Context context, String pcId, String contentName,
                                           String jumpUrl, String targetPage) {
        // Uses the same property layout as trackImStripClick, minus the two click flags.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("target_version", AppInfo.getVersionName(context));
            jsonObject.put("pc_id", pcId);
            jsonObject.put("content_name", contentName);
            if (!TextUtils.isEmpty(jumpUrl)) {
                jsonObject.put("jump_url", jumpUrl);
            }
            jsonObject.put("display_time", System.currentTimeMillis());
            jsonObject.put("target_page", targetPage);
            Analytics.getInstance().getTracker().track("imStrip_display", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击语音区内的点击事件
     */
    public static void trackVoiceInsideClick(String inside_name) {
        // Sends the given label under the inside_name key in the Voice_inside_click event.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inside_name", inside_name);
            Analytics.getInstance().getTracker().track("Voice_inside_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param actionName    行为名称
     * @param businessId    行为目标业务id
     * @param businessType  业务id type
     * @param operateResult 操作结果
     * @param address       当前地址
     */
    public static void trackUserBusinessAction(String actionName, String businessType,
                                               String businessId, String operateResult,
                                               String address) {
        // The arguments come in the order action, type, id, result, address, so the second
        // parameter fills business_type and the third fills business_id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", actionName);
            jsonObject.put("business_type", businessType);
            jsonObject.put("business_id", businessId);
            jsonObject.put("result", operateResult);
            // Every event from this method carries the same fixed platform label. The action time
            // comes from DateUtils.getCurrentTime when the call is made.
            jsonObject.put("bussiness_platform", "示例App");
            jsonObject.put("action_time", DateUtils.getCurrentTime());
            jsonObject.put("address", address);
            Analytics.getInstance().getTracker().track("UserBusinessAction", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param phoneNumber 注销账户的登陆账号
     * @param result      注销结果
     */
    public static void trackLogOff(String phoneNumber, boolean result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_number", phoneNumber);
            // The boolean outcome is sent as one of two text labels: the first for true and the
            // second for false.
            jsonObject.put("logoff_result", result ? "注销成功" : "注销失败");
            Analytics.getInstance().getTracker().track("LogOff", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击系统弹窗
     */
    public static void trackSystemClickAlert(String click_alert) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("click_alert", click_alert);
            Analytics.getInstance().getTracker().track("System_click_alert", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the properties through trackView together with the clicked view, rather than under a
     * named event. The notice must be non-null, because only JSONException is caught and getId
     * would throw first.
     */
    public static void trackNoticeClick(View view, Notice notice) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("notif_id", notice.getId());
            jsonObject.put("notif_tile", notice.getTitle());
            Analytics.getInstance().getTracker().trackView(view, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller passes both times in milliseconds, and the event name is the page name itself.
     */
    public static void trackPageStayTime(String pageName, long startTime, long endTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The start and end times are sent as seconds in a double. For example, a start of
            // 1000 ms and an end of 3500 ms become 1.0 and 3.5.
            jsonObject.put("start", startTime * 0.001d);
            jsonObject.put("end", endTime * 0.001d);
            // The duration is endTime minus startTime, converted to seconds (2.5 in the example
            // above) and then formatted by AmountFormatter with the arguments 3 and 1. The
            // formatted value is what gets sent.
            jsonObject.put("duration_page", AmountFormatter.format(((endTime - startTime)) * 0.001, 3, 1));
            Analytics.getInstance().getTracker().track(pageName, jsonObject);
            Logger.debug(">>> trackPageStayTime >>> %s", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display and click events share the same four properties, and the display flag alone picks
     * which of the two event names is used.
     */
    public static void trackPublicOpFieldEvent(String fieldCode, String text, String link, String pcId, boolean display) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("feild_code", fieldCode);
            jsonObject.put("text", text);
            jsonObject.put("link", link);
            jsonObject.put("pcid", pcId);
            Analytics.getInstance().getTracker().track(display ? "PublicOPFeildDisplay" : "PublicOPFeildClick", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 市场包下载
     */

    public static void trackMarketDownload(String marketName, String download) {
        // The property object is created before the try, but only the puts and the track call can
        // fail. A failure drops the event.
        JSONObject properties = new JSONObject();
        try {
            properties.put("market_name", marketName);
            properties.put("download", download);
            Analytics.getInstance().getTracker().track("download_market", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackHeadlineChannelClick(String channelName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the channel name under the channel_name key in the headline_channel_click
            // event.
            jsonObject.put("channel_name", channelName);
            Analytics.getInstance().getTracker().track("headline_channel_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackHeadlineChannelDisplay(String channelName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the same single property as the click method, but under the display event
            // name.
            jsonObject.put("channel_name", channelName);
            Analytics.getInstance().getTracker().track("headline_channel_display", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 营销拉新印象分访问页面统计
     */
    public static void trackYxVisitPage(String pageName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the page name under the page_name key in the YxVisitpage event.
            jsonObject.put("page_name", pageName);
            Analytics.getInstance().getTracker().track("YxVisitpage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the badge's fields into trackRedSpotDetail, and displayClick becomes the event name.
     * The badge must be non-null. Both public callers below check this before calling.
     */
    public static void trackRedSpot(String displayClick, AccountBadge badge) {
        trackRedSpotDetail(displayClick, badge.getId(), badge.getName(), badge.getCode(),
                badge.getStatus_name(), badge.getType(), badge.getContent());
    }

    public static void trackViewClick(View view, int position, CharSequence charSequence) {
        // Forwards the view, position and text straight to the tracker's onClick, with no JSON
        // built here.
        Analytics.getInstance().getTracker().onClick(view, position, charSequence);
    }

    public static void trackLoginMessage() {
        // The cast to JSONObject picks the track overload that takes a property object, and null
        // is passed as that object.
        Analytics.getInstance().getTracker().track("LoginMessage", (JSONObject) null);
    }

    public static void trackRedSpotClick(AccountBadge badge) {
        // A null badge is ignored silently, so no click event is sent.
        if (badge != null) {
            trackRedSpot("RedSpotClick", badge);
        }
    }

    /**
     * displayClick is used directly as the event name. trackRedSpot passes either the click name
     * or the display name here.
     */
    public static void trackRedSpotDetail(String displayClick, String redSpotId, String redSpotName,
                                          String redSpotCode, String triggerName, int patternId,
                                          String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("redspot_id", redSpotId);
            jsonObject.put("redspot_name", redSpotName);
            jsonObject.put("redspot_code", redSpotCode);
            jsonObject.put("trigger_name", triggerName);
            // When called through trackRedSpot, pattern_id holds the badge's getType value.
            jsonObject.put("pattern_id", patternId);
            jsonObject.put("content", content);
            Analytics.getInstance().getTracker().track(displayClick, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackPopupWindow(String businessId, String businessName, String prName,
                                        String targetPage, String type, String contentName,
                                        String iconClickName, String iconName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Whether iconClickName is null decides everything below. If it is non-null, the event
            // is PopupWindow_click with icon_click, icon_name and click_time. If it is null, the
            // event is PopupWindow_display with display_time and no icon keys.
            boolean isClick = iconClickName != null;
            jsonObject.put("pc_id", businessId);
            jsonObject.put("pc_name", businessName);
            jsonObject.put("pr_name", prName);
            jsonObject.put("target_page", targetPage);
            jsonObject.put("type", type);
            jsonObject.put("content_name", contentName);
            if (isClick) {
                jsonObject.put("icon_click", iconClickName);
                jsonObject.put("icon_name", iconName);
            }
            // The same timestamp is stored under a different key depending on the click/display
            // choice above.
            jsonObject.put(isClick ? "click_time" : "display_time", System.currentTimeMillis());
            Analytics.getInstance().getTracker().track(isClick ? "PopupWindow_click" : "PopupWindow_display", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackRedSpotDisplay(AccountBadge badge) {
        // A null badge is ignored silently, so no display event is sent.
        if (badge != null) {
            trackRedSpot("RedSpotDisplay", badge);
        }
    }

    /**
     * 商户端运营位事件
     */
    public static void trackAopOcEvent(boolean isClick, JSONObject event) {
        // The caller's object is sent as it is, and an empty one sends nothing. The event must be
        // non-null, because length() is called on it before any check.
        if (event.length() == 0) {
            return;
        }
        Analytics.getInstance().getTracker().track(isClick ? "AopOcClick" : "AopOcDisplay", event);
    }

    public static void trackFingerprintLoginSwitch(boolean on) {
        // Reports the fingerprint login toggle through the generic switch event, with a fixed
        // switch name.
        trackUsualSwitch("开启指纹登录", on);
    }

    /**
     * 商户端运营位Tab点击事件
     *
     * @param event 点击事件
     */
    public static void trackAopOcTabClick(JSONObject event) {
        // As with the other pass-through methods, an empty object is not sent, and a null object
        // would fail at length().
        if (event.length() == 0) {
            return;
        }
        Analytics.getInstance().getTracker().track("AopOcTabClick", event);
    }

    /**
     * 首页投放事件埋点
     */
    public static void trackAppCardShow(String buName, String prName, String cardPrStatus,
                                        long cardPushTime, long cardShowTime, String cardDescription,
                                        boolean cardShowResult, String prCode, String cardPriorityDef,
                                        int cardIntelligence, int cardPriorityIntelligence,
                                        int cardDisplaySort) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bu_name", buName);
            jsonObject.put("pr_name", prName);
            // merchant_id is added only when the session cache holds user data. Without it, the
            // event is sent with no merchant key.
            if (UserSessionCache.getInstance().getUserData() != null) {
                jsonObject.put("merchant_id", UserSessionCache.getInstance().getUserData().getMerchantId());
            }
            jsonObject.put("card_pr_status", cardPrStatus);
            // The push and show times are formatted by DateUtils.formatTime, not sent as raw
            // longs.
            jsonObject.put("card_push_time", DateUtils.formatTime(cardPushTime));
            jsonObject.put("card_show_time", DateUtils.formatTime(cardShowTime));
            jsonObject.put("card_description", cardDescription);
            jsonObject.put("card_show_result", cardShowResult);
            jsonObject.put("pr_code", prCode);
            jsonObject.put("card_priority_def", cardPriorityDef);
            jsonObject.put("card_intelligence", cardIntelligence);
            jsonObject.put("card_priority_intelligence", cardPriorityIntelligence);
            // The sort position arrives zero-based and is sent one-based as a string. For example,
            // 0 becomes "1" and 4 becomes "5".
            jsonObject.put("card_display_sort", String.valueOf(cardDisplaySort + 1));
            Analytics.getInstance().getTracker().track("app_card_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAppOcFtEvent(boolean isClick, JSONObject event) {
        // An empty object is not sent. The isClick flag only chooses between the two event names.
        if (event.length() == 0) {
            return;
        }
        Analytics.getInstance().getTracker().track(isClick ? "AppOcFtClick" : "AppOcFtDisplay", event);
    }

    public static void trackLargeValueSplitAlert() {
        // Sends the event with an explicitly cast null property object.
        Analytics.getInstance().getTracker().track("PopupLargeValueSplitAlert", (JSONObject) null);
    }

    public static void trackFontSizeSet() {
        try {
            JSONObject jsonObject = new JSONObject();
            int weight = SkinInfo.getFontWeight();
            // The font weight is mapped to a label: 2 gives the first label, 1 gives the second,
            // and any other value, including 0 or an unexpected one, gives the third.
            jsonObject.put("font_type", weight == 2 ? "特大" : weight == 1 ? "大" : "标准");
            Analytics.getInstance().getTracker().track("FontSizeSet", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUsualSwitchOn() {
        // Sends the switch event with an empty switch name and the value true.
        trackUsualSwitch("", true);
    }

    public static void trackFontSizeUsing() {
        try {
            JSONObject jsonObject = new JSONObject();
            int weight = SkinInfo.getFontWeight();
            // Uses the same weight-to-label mapping as trackFontSizeSet under a different event
            // name. Both read the weight when they are called.
            jsonObject.put("font_type", weight == 2 ? "特大" : weight == 1 ? "大" : "标准");
            Analytics.getInstance().getTracker().track("FontSizeUsing", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUsualSwitch(String switchName, boolean value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("switch_name", switchName);
            // The switch state is sent as a JSON boolean, not as a label.
            jsonObject.put("on_off", value);
            Analytics.getInstance().getTracker().track("ShowUsualSwitch", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 快捷图标点击或展示事件
     */
    public static void trackAopIconEvent(boolean isClick, JSONObject event) {
        // An empty object is not sent. The isClick flag only chooses between the two icon event
        // names.
        if (event.length() == 0) {
            return;
        }
        Analytics.getInstance().getTracker().track(isClick ? "AopIconClick" : "AopIconDisplay", event);
    }

    public static void trackDispWithdrawSms() {
        // Sends the event with an explicitly cast null property object.
        Analytics.getInstance().getTracker().track("DispWithdrawSMS", (JSONObject) null);
    }

    public static void trackWeexUpgrade(String name, String path, String hotWeexId, String version, String appVersion, boolean success) {
        try {
            JSONObject object = new JSONObject();
            object.put("name", name);
            object.put("path", path);
            object.put("hotId", hotWeexId);
            // The version string must parse as an int. For example, "12" is sent as 12, while
            // "1.2", an empty string or null throws NumberFormatException. That exception is
            // caught, so the whole event is dropped.
            object.put("version", Integer.parseInt(version));
            object.put("hotAppVersion", appVersion);
            object.put("result", success ? "热更新成功" : "热更新失败");
            Analytics.getInstance().getTracker().track("AppWeexUpgrade", object);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static void trackSoundPackageUsing(String eventName, String id, String name) {
        try {
            // 当天已展示过红包时不上报语音包使用事件
            if (eventName.equals("UsingSoundPackage") && TextUtils.equals(PopupCache.getRedPacketShowDate(), DateUtils.getToday())) {
                return;
            }
            JSONObject object = new JSONObject();
            object.put("sound_package_id", id);
            object.put("sound_package_name", name);
            Analytics.getInstance().getTracker().track(eventName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A personal (recorded) voice package: what was done with it (action) and from where (source). */
    public static void trackPersonSoundEvent(int action, String packageName, int source) {
        try {
            JSONObject object = new JSONObject();
            // The action and source are sent as raw integers, with no mapping to labels.
            object.put("action", action);
            object.put("sound_package_name", packageName);
            object.put("source", source);
            Analytics.getInstance().getTracker().track("PersonSound", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackImTimeSpan(long ms) {
        try {
            // Integer division drops the sub-second part. Spans under 1000 ms send nothing, and
            // 2999 ms is reported as 2.
            if (ms / 1000 > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("time_span", ms / 1000);
                Analytics.getInstance().getTracker().track("IMTimeSpan", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackNamedEvent(String eventName) {
        // Sends the caller's event name with an explicitly cast null property object.
        Analytics.getInstance().getTracker().track(eventName, (JSONObject) null);
    }

    public static void trackAppStart() {
        // No event is sent when StringUtils.isEmpty judges the session token empty, which limits
        // the start event to sessions that hold a token.
        if (StringUtils.isEmpty(UserSessionCache.getInstance().getToken())) {
            return;
        }
        Analytics.getInstance().getTracker().track("AppStartOwn", (JSONObject) null);
    }

    public static void trackEmptyEvent(String event) {
        // Unlike trackNamedEvent, this sends an empty property object rather than null.
        JSONObject object = new JSONObject();
        Analytics.getInstance().getTracker().track(event, object);
    }

    public static void trackImInfoEvent(boolean isClick, String buName,
                                        String prName, String bcBusinessName, String infoTitle,
                                        String infoSubtitle, String infoId, int infoPubType,
                                        String infoTemp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bu_name", buName);
            jsonObject.put("pr_name", prName);
            jsonObject.put("bc_business_name", bcBusinessName);
            jsonObject.put("info_title", infoTitle);
            jsonObject.put("info_subtitle", infoSubtitle);
            jsonObject.put("info_id", infoId);
            jsonObject.put("info_pub_type", infoPubType);
            // info_push_time is the time this method runs, in epoch milliseconds, not a push time
            // supplied by the caller.
            jsonObject.put("info_push_time", System.currentTimeMillis());
            jsonObject.put("info_temp", infoTemp);
            Analytics.getInstance().getTracker().track(isClick ? "IMInfoClick" : "IMInfoDisplay", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackVersionUpdate(String eventName, Version version) {
        try {
            // Nothing is sent when the version, its body or its version string is null.
            if (version == null || version.getBody() == null || version.getVersion() == null) {
                return;
            }
            // The body's entries are joined with commas into one text field. For example, two
            // entries a and b become "a,b".
            List<?> ups = Arrays.asList(version.getBody());
            String text = Joiner.on(",").join(ups);
            JSONObject object = new JSONObject();
            object.put("update_text", text);
            object.put("latest_version", version.getVersion());
            // The force flag is sent as one of two labels: the first when isForce is true and the
            // second otherwise.
            object.put("update_type", version.isForce() ? "强制" : "推荐");
            Analytics.getInstance().getTracker().track(eventName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSwitchCurrentUser(boolean isLogin, @Nullable User user) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_login", isLogin);
            // With no user, only is_login is sent. With a user, both getMerchant and getAdmin must
            // return non-null, because only JSONException is caught.
            if (user != null) {
                jsonObject.put("new_merchant_id", user.getMerchant().getId());
                jsonObject.put("new_merchant_sn", user.getMerchant().getSn());
                jsonObject.put("new_role", user.getAdmin().getRole());
            }
            Analytics.getInstance().getTracker().track("SwitchCurrentUser", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUsingAudioPackage(String name, int type) {
        try {
            JSONObject object = new JSONObject();
            object.put("package_name", name);
            // A type of 0 maps to the first label, and any other value maps to the second.
            object.put("package_type", type == 0 ? "方言" : "自定义");
            Analytics.getInstance().getTracker().track("UsingAudioPackage", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUserCreateNewPerson(String roleId, String name, String phone, String role) {
        try {
            JSONObject object = new JSONObject();
            // The parameter names shift between the signature and the keys: roleId is stored as
            // role_type, and phone is stored as new_user_id.
            object.put("role_type", roleId);
            object.put("new_user_name", name);
            object.put("new_user_id", phone);
            object.put("role_name", role);
            object.put("business_platform", "示例App");
            Analytics.getInstance().getTracker().track("UserCreateNewPerson", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUsingBackendProtection() {
        Analytics.getInstance().getTracker().track("UsingBackendProtection", (JSONObject) null);
    }

    public static void trackWidgetClick(String cardName, String clickName) {
        // Catches any Exception, so a failure while building or sending the event only prints a
        // stack trace.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card_name", cardName);
            jsonObject.put("click_name", clickName);
            Analytics.getInstance().getTracker().track("WidgetClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAlert(String eventName, String alertName) {
        // Chains down to the four-argument variant with a null page and a null mark, and put drops
        // both of those keys.
        trackAlert(eventName, alertName, null);
    }

    public static void trackWidgetDisplay(String cardName) {
        // Sends the card name under the card_name key in the WidgetDisplay event, catching any
        // Exception.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card_name", cardName);
            Analytics.getInstance().getTracker().track("WidgetDisplay", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAlert(String eventName, String alertName, String alertPage) {
        // Chains to the four-argument variant with a null mark, so no alert_mark key is sent.
        trackAlert(eventName, alertName, alertPage, null);
    }

    public static void trackWidgetSet(String cardName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the card name under the card_name key in the WidgetSet event, catching any
            // Exception.
            jsonObject.put("card_name", cardName);
            Analytics.getInstance().getTracker().track("WidgetSet", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAlert(String eventName, String alertName, String alertPage, String alertMark) {
        // All three fields are put without guards. Any that are null are left out of the event,
        // because put removes the key for a null value.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alert_name", alertName);
            jsonObject.put("alert_page", alertPage);
            jsonObject.put("alert_mark", alertMark);
            Analytics.getInstance().getTracker().track(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAdEvent(String adClick, String adUid, String adName, String adTitle,
                                    String adType, int adIndex) {
        // Passes a null click URL, so the full variant leaves out the adclick key.
        trackAdEvent(adClick, adUid, adName, adTitle, adType, adIndex, null);
    }

    public static void trackVoiceCheckAlert(String volume_alert) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the label under the volume_alert key in the Voice_check_alert event.
            jsonObject.put("volume_alert", volume_alert);
            Analytics.getInstance().getTracker().track("Voice_check_alert", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAdEvent(String adClick, String adUid, String adName, String adTitle,
                                    String adType, int adIndex, String adClickUrl) {
        try {
            // Only the home-banner ad type is deduplicated, and only by index. Other ad types are
            // reported on every call. The index is recorded before the JSON is built, so a later
            // failure in this method still leaves the index recorded.
            if ("首页banner".equals(adType)) {
                if (shownBannerIndexes.contains(adIndex)) {
                    return;
                }
                shownBannerIndexes.add(adIndex);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("aduid", adUid);
            jsonObject.put("adname", adName);
            jsonObject.put("adtitle", adTitle);
            jsonObject.put("adtype", adType);
            jsonObject.put("adindex", adIndex);
            // As with jump URLs above, both null and "" leave out the adclick key.
            if (!TextUtils.isEmpty(adClickUrl)) {
                jsonObject.put("adclick", adClickUrl);
            }
            Analytics.getInstance().getTracker().track(adClick, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackVoiceSolution(boolean solution) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The flag is sent as a JSON boolean under the solution key.
            jsonObject.put("solution", solution);
            Analytics.getInstance().getTracker().track("Voice_solution", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAudioPackageAction(int action, String name, int type) {
        try {
            JSONObject object = new JSONObject();
            String actionName = null;
            // Action codes 0 to 3 each map to a label. Any other code leaves actionName null, and
            // put then drops the action_name key, so the event still goes out without it.
            switch (action) {
                case 0:
                    actionName = "删除";
                    break;
                case 1:
                    actionName = "更新";
                    break;
                case 2:
                    actionName = "编辑";
                    break;
                case 3:
                    actionName = "启用";
                    break;
                default:
                    break;
            }
            object.put("action_name", actionName);
            object.put("package_name", name);
            // A type of 0 maps to the first label and any other value maps to the second, the same
            // rule as in trackUsingAudioPackage.
            object.put("package_type", type == 0 ? "方言" : "自定义");
            Analytics.getInstance().getTracker().track("AudioPackageAction", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAudioRecordPageView(String pageName, String recordName) {
        try {
            JSONObject object = new JSONObject();
            // Sends the page name and the record name under the AudioRecordPageView event.
            object.put("page_name", pageName);
            object.put("record_name", recordName);
            Analytics.getInstance().getTracker().track("AudioRecordPageView", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void placeholder(String placeholder) {
        // 空实现，不上报任何事件
    }

    public static void trackNativeClickName(String clickName) {
        // Sends the same payload as trackNativeClick(clickName): just click_name under
        // AppNativeClick.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("click_name", clickName);
            Analytics.getInstance().getTracker().track("AppNativeClick", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 首页投放事件埋点
     */
    public static void trackAppCardClick(String buName, String prName, String cardPrStatus,
                                         long cardPushTime, long cardShowTime, long cardClickTime,
                                         String cardDescription, String prCode, String cardPriorityDef,
                                         int cardIntelligence, int cardPriorityIntelligence,
                                         int cardDisplaySort) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bu_name", buName);
            jsonObject.put("pr_name", prName);
            if (UserSessionCache.getInstance().getUserData() != null) {
                jsonObject.put("merchant_id", UserSessionCache.getInstance().getUserData().getMerchantId());
            }
            jsonObject.put("card_pr_status", cardPrStatus);
            jsonObject.put("card_push_time", DateUtils.formatTime(cardPushTime));
            jsonObject.put("card_show_time", DateUtils.formatTime(cardShowTime));
            jsonObject.put("card_click_time", DateUtils.formatTime(cardClickTime));
            jsonObject.put("card_description", cardDescription);
            jsonObject.put("pr_code", prCode);
            jsonObject.put("card_priority_def", cardPriorityDef);
            jsonObject.put("card_intelligence", cardIntelligence);
            jsonObject.put("card_priority_intelligence", cardPriorityIntelligence);
            jsonObject.put("card_display_sort", String.valueOf(cardDisplaySort + 1));
            Analytics.getInstance().getTracker().track("app_card_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackModuleClick(Module.Data data) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null data object sends an empty module id together with a fixed default module
            // name. Otherwise the module's own id and name are sent.
            jsonObject.put("module_ID", data == null ? "" : data.getId());
            jsonObject.put("module_name", data == null ? "首页在线客服" : data.getName());
            Analytics.getInstance().getTracker().track("ClickModule", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives the same result as trackNativeDisplayPage with null bu, pr and business names.
     */
    public static void trackNativeDisplayWithPage(String displayName, String displayPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("display_name", displayName);
            jsonObject.put("display_page", displayPage);
            Analytics.getInstance().getTracker().track("AppNativeDisplay", jsonObject);
        } catch (JSONException e) {
        }
    }

    /** Whether the user lets the app post notifications, reported once the home screen has its config. */
    public static void trackPushStatus() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The context comes from the application singleton rather than from a parameter, so
            // callers need not pass one. The flag reflects the app-level notification setting at
            // the moment of the call.
            Context context = com.brisatix.util.app.BaseApplication.getInstance();
            jsonObject.put("push_enabled", androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled());
            Analytics.getInstance().getTracker().track("PushStatus", jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void trackPushDaemonOpen() {
        // Sends the named event with a null property object.
        trackNamedEvent("PushDaemonOpen");
    }

    public static void trackVolumeWarning(String warning) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The warning text is sent as it is, and a JSONException is swallowed silently.
            jsonObject.put("warning", warning);
            Analytics.getInstance().getTracker().track("VolumeWarning", jsonObject);
        } catch (JSONException e) {
        }
    }
}
