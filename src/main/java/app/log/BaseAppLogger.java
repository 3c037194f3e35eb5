/*
 * Builds one structured log record per event and hands it to the inherited addLog. fillAndSend
 * gathers the last cached location, device facts, session user fields, app state and the caller's
 * payload. It serialises each group as a fastjson string under its own key, then sends the record.
 * logEvent is the short form with no event, message or subtype. The constructor starts a location
 * request whose success fills LocationCache, which later fillAndSend calls read, so a location
 * appears only once a fix has been cached.
 */
package app.log;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.sdk.model.Log;
import com.brisatix.log.BrisatixAliyunSlsLogger;
import com.brisatix.service.config.ServiceEnv;
import com.brisatix.service.data.model.UserData;
import com.brisatix.service.location.MyAMapLocation;

import app.location.LocationCache;
import app.location.LocationCallback;
import app.location.LocationRequester;
import app.image.gif.DeviceUtils;
import app.image.gif.DeviceUtils2;
import app.util3.SecurityCheck;
import picker2.DeviceInfo2;
import config.SessionStore;
import appinfo.AppInfo;
import text.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseAppLogger extends BrisatixAliyunSlsLogger {

    /**
     * Used by the network and app-version lookups in fillAndSend.
     */
    public Context context;
    /**
     * Read once per instance when it is built, so later changes in serial-number availability do
     * not affect this logger.
     */
    public boolean deviceSnEnabled = DeviceInfo2.isDeviceSnAvailable();

    /**
     * Uses LogEvent.APP as the topic and picks the production or test name from ServiceEnv, so the
     * environment is fixed when the instance is built.
     */
    public BaseAppLogger(Context context) {
        this(
                context,
                LogEvent.APP.name(),
                ServiceEnv.env.equals(ServiceEnv.Env.PROD) ? "app-prod" : "app-test"
        );
    }

    /**
     * Same as fillAndSend with null event, message and subtype, so only the grouped context and
     * logInfo are written.
     */
    public void logEvent(Log log, String type, Map<String, Object> logData) {
        fillAndSend(log, type, logData, null, null, null);
    }

    /**
     * A null log or type drops the call with nothing sent. event and message become top-level
     * fields only when non-null; subType goes only inside logInfo.
     */
    public void fillAndSend(Log log, String type, Map<String, Object> logData, String event, String message, String subType) {
        if (log == null || type == null) {
            return;
        }
        MyAMapLocation location = LocationCache.getInstance().getLastLocation();
        // Skipped until some location has been saved to the cache, so records sent before that
        // carry no location key.
        if (location != null) {
            Map<String, Object> deviceLocation = new HashMap<>();
            deviceLocation.put("address", location.getBuilding());
            deviceLocation.put("province", location.getState());
            deviceLocation.put("city", location.getCity());
            deviceLocation.put("street", location.getStreet());
            deviceLocation.put("district", location.getDistrict());
            deviceLocation.put("latitude", LocationCache.getInstance().getGpsLatitude());
            deviceLocation.put("longitude", LocationCache.getInstance().getGpsLongitude());
            // Longitude comes first: longitude 120.5 and latitude 30.2 give "120.5,30.2".
            deviceLocation.put("client_geo", LocationCache.getInstance().getGpsLongitude() + "," + LocationCache.getInstance().getGpsLatitude());
            log.PutContent("location", JSON.toJSONString(deviceLocation));
        }

        Map<String, Object> deviceInfo = new HashMap<>();
        // os_type is always 0 here, the same value DeviceInfoLogger writes as the string "0".
        deviceInfo.put("os_type", 0);
        deviceInfo.put("device_brand", DeviceUtils.getBrand());
        deviceInfo.put("device_model", DeviceUtils.getModel());
        deviceInfo.put("device_id", DeviceUtils.getDeviceId2());
        if (deviceSnEnabled) {
            deviceInfo.put("device_sn", DeviceInfo2.getDeviceSn());
        }
        deviceInfo.put("network_type", DeviceUtils2.getNetworkType(context));
        deviceInfo.put("client_ip", DeviceUtils2.getClientIp(context));
        deviceInfo.put("system_version", DeviceUtils.getAndroidVersion());
        // 1 when SecurityCheck reports the system secure, otherwise 0.
        deviceInfo.put("system_security", SecurityCheck.isSystemSecure() ? 1 : 0);
        log.PutContent("device", JSON.toJSONString(deviceInfo));

        // With no session user the userInfo key is left out. With a user it is always written, as
        // "{}" if every field is empty.
        UserData userData = SessionStore.getInstance().getUserData();
        if (userData != null) {
            Map<String, Object> userInfoMap = new HashMap<>();

            // Super-admin users are described by group ids, with account_id taken from the uc user
            // id. Every other role uses operator, account and merchant ids.
            if ("group_super_admin".equals(userData.getRole())) {
                String group_id = userData.getGroupId();
                if (StringUtils.isNotEmpty(group_id)) {
                    userInfoMap.put("group_id", group_id);
                }

                String group_user_id = userData.getGroupUserId();
                if (StringUtils.isNotEmpty(group_user_id)) {
                    userInfoMap.put("group_user_id", group_user_id);
                }

                if (StringUtils.isNotEmpty(userData.getUc_user_id())) {
                    userInfoMap.put("account_id", userData.getUc_user_id());
                }
            } else {

                if (StringUtils.isNotEmpty(userData.userId))
                    userInfoMap.put("operator_id", userData.userId);

                if (StringUtils.isNotEmpty(userData.accountId))
                    userInfoMap.put("account_id", userData.accountId);

                // merchantSn goes straight onto the record as "merchant", not into userInfo.
                if (StringUtils.isNotEmpty(userData.merchantSn))
                    log.PutContent("merchant", userData.merchantSn);

                if (StringUtils.isNotEmpty(userData.merchantId))
                    userInfoMap.put("merchant_id", userData.merchantId);

                if (StringUtils.isNotEmpty(userData.merchant_user_id))
                    userInfoMap.put("merchant_user_id", userData.merchant_user_id);
            }

            // uc_user_id and role are added in both branches, so a super admin carries the uc user
            // id under both account_id and uc_user_id.
            if (StringUtils.isNotEmpty(userData.getUc_user_id())) {
                userInfoMap.put("uc_user_id", userData.getUc_user_id());
            }

            if (StringUtils.isNotEmpty(userData.getRole())) {
                userInfoMap.put("role", userData.getRole());
            }

            log.PutContent("userInfo", JSON.toJSONString(userInfoMap));
        }

        Map<String, Object> appInfoMap = new HashMap<>();
        appInfoMap.put("app_version", AppInfo.getAppVersion(context));
        appInfoMap.put("app_build", AppInfo.getAppBuild(context));
        // Both flags are inverted: app_status is 1 when the app is not in the foreground, and
        // screen_status is 1 when the screen is off.
        appInfoMap.put("app_status", !AppInfo.isAppInForeground() ? 1 : 0);
        appInfoMap.put("screen_status", !AppInfo.isScreenOn() ? 1 : 0);
        log.PutContent("appInfo", JSON.toJSONString(appInfoMap));

        if (event != null) {
            log.PutContent("event", event);
        }
        if (message != null) {
            log.PutContent("message", message);
        }
        Map<String, Object> logInfoMap = new HashMap<>();
        logInfoMap.put("type", type);
        if (subType != null) {
            logInfoMap.put("subType", subType);
        }
        // A non-empty "path" entry is moved out to a top-level field and removed from the caller's
        // map. The call therefore changes that map, which must allow removal, and the value must
        // be a String or the cast fails. An empty path stays inside logData.
        if (logData != null&&logData.containsKey("path")) {
            String path = (String) logData.get("path");
            if (StringUtils.isNotEmpty(path)){
                log.PutContent("path", path);
                logData.remove("path");
            }
        }


        logInfoMap.put("logData", logData);
        log.PutContent("logInfo", JSON.toJSONString(logInfoMap));

        // The record is handed over only here, after every field has been set.
        addLog(log);
    }

    public BaseAppLogger(Context context, String logTopic, String logEvent) {
        super(context, logTopic, logEvent);
        this.context = context;
        // One-shot request; only success is acted on, and the error and exception callbacks leave
        // the cache as it was.
        LocationRequester.getInstance(context).requestLocation(new LocationCallback() {
            @Override
            public void onLocationSuccess(MyAMapLocation location) {
                LocationCache.getInstance().save(location);
            }

            @Override
            public void onLocationError(MyAMapLocation myAMapLocation) {

            }

            @Override
            public void onLocationException() {

            }
        }).stop();
    }
}
