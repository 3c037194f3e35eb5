/*
 * Writes shared session and device fields as flat string entries onto a record the caller has
 * built, then sends it. Unlike BaseAppLogger, nothing is nested as JSON. App version and build
 * come from the application instance rather than the stored context.
 */
package app.log;

import android.content.Context;

import com.aliyun.sls.android.sdk.model.Log;
import com.brisatix.log.BrisatixAliyunSlsLogger;
import com.brisatix.service.data.model.UserData;
import com.brisatix.util.app.BaseApplication;

import app.image.gif.DeviceUtils;
import app.terminal2.TerminalType2;
import config.SessionStore;
import appinfo.AppInfo;
import text.StringUtils;

/*
 * 用于上报原生的日志和数据
 *
 * */
public class DeviceInfoLogger extends BrisatixAliyunSlsLogger {

    public Context context;

    public DeviceInfoLogger(Context context, String logTopic, String logEvent) {
        super(context, logTopic, logEvent);
        this.context = context;
    }

    /**
     * Precondition: log is non-null and already holds the caller's own fields, because it is sent
     * at the end of this method.
     */
    public void putCommonContent(Log log) {
        UserData userData = SessionStore.getInstance().getUserData();
        if (userData != null) {
            if (StringUtils.isNotEmpty(userData.userId)) {
                log.PutContent("user_id", userData.userId);
            }
            if (StringUtils.isNotEmpty(userData.merchantId)) {
                log.PutContent("merchant_id", userData.merchantId);
            }
            if (StringUtils.isNotEmpty(userData.merchantSn)) {
                log.PutContent("merchant", userData.merchantSn);
            }
            if (StringUtils.isNotEmpty(userData.merchant_user_id)) {
                log.PutContent("merchant_user_id", userData.merchant_user_id);
            }

            if (StringUtils.isNotEmpty(userData.uc_user_id)) {
                log.PutContent("uc_user_id", userData.uc_user_id);
            }
        }

        // device_model carries TerminalType2.currentType(), while the hardware model goes under
        // device_type.
        log.PutContent("device_model", TerminalType2.currentType());
        log.PutContent("os_type", "0");
        log.PutContent("client_version", AppInfo.getAppVersion(BaseApplication.getInstance()));
        log.PutContent("client_build", AppInfo.getAppBuild(BaseApplication.getInstance()));
        log.PutContent("device_brand", DeviceUtils.getBrand());
        log.PutContent("device_type", DeviceUtils.getModel());
        log.PutContent("system_version", DeviceUtils.getAndroidVersion());
        // Same inverted flags as BaseAppLogger: 1 means not in the foreground or screen off.
        log.PutContent("app_status", String.valueOf(!AppInfo.isAppInForeground() ? 1 : 0));
        log.PutContent("screen_status", String.valueOf(!AppInfo.isScreenOn() ? 1 : 0));

        // An event the caller has already set is kept; otherwise the log store name fills it.
        if (!log.GetContent().containsKey("event")) {
            log.PutContent("event", getLogStoreName());
        }

        addLog(log);
    }


}
