/*
 * Sends app analytics to the Volcengine AppLog SDK and mirrors events to AnalyticsTracker. init
 * must run first to configure and start AppLog. onUserLogin then sets the user ID, fills
 * publicProperties with user, merchant and device fields, and asks for a location in the
 * background. onEvent merges those shared properties into each event, while onClick and onSwitch
 * build fixed-name events of their own. publicProperties is state shared between login, the
 * location callback and every later event.
 */
package app.analytics2

import android.app.Application
import android.text.TextUtils
import android.view.View
import app.config4.EnvConfig
import app.image.gif.DeviceUtils
import app.network.UseCase
import app.network.UseCaseHandler
import app.usecase.LocationUseCase
import appinfo.AppInfo
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.service.location.MyAMapLocation
import com.brisatix.util.app.BaseApplication
import logging.Logger
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import org.json.JSONException
import org.json.JSONObject
import track.TrackListener

class VolcengineTracker : TrackListener {

    /**
     * Holds the base properties copied into every onEvent payload. Entries are only added or
     * replaced, and clearUser leaves them in place.
     */
    val publicProperties = HashMap<String, Any?>()

    override fun init(application: Application) {
        val channel = ChannelReaderUtil.getChannel(application)
        // The app ID depends on EnvConfig.isNonProduction, and an empty or null channel falls back
        // to a literal channel name.
        val config: InitConfig = InitConfig(
            if (EnvConfig.isNonProduction) "<APP_ID_NON_PROD>" else "<APP_ID_PROD>",
            if (TextUtils.isEmpty(channel)) "Sample App" else channel
        )

        config.setUriConfig(UriConfig.createByDomain("https://volcengine-sdk.example", null))
        config.setAbEnable(true)
        config.setAutoTrackEnabled(true)
        // SDK logging follows isEffectiveNonProd, which is a different flag from the one that
        // chooses the app ID.
        config.setLogEnable(EnvConfig.isEffectiveNonProd)
        config.setH5CollectEnable(true)
        config.setEnablePlay(true)

        // Runs before AppLog.O and receives true only when the build is not effectively
        // non-production.
        AppLog.setEncryptAndCompress(!EnvConfig.isEffectiveNonProd);
        // When a user is already cached at start, the ID is set here so events are attributed
        // without waiting for onUserLogin.
        AppLog.init(application, config)
        if (UserSessionCache.getInstance().user != null) {
            AppLog.setUserUniqueID(UserSessionCache.getInstance().ucUserId)
        }
    }

    override fun onEvent(eventName: String, properties: JSONObject?) {
        // Shared properties go in first and event properties are put over them, so the event wins
        // on a clash. For example, current_role "admin" in publicProperties and "cashier" in
        // properties sends "cashier".
        val newProperties = JSONObject(publicProperties)
        if (properties != null) {
            val keys = properties.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = properties[key]
                newProperties.put(key, value)
            }
        }
        AppLog.onEventV3(eventName, newProperties)
        Logger.log("VolcengineTrackImpl >>> eventName = %s, properties= %s", eventName, newProperties.toString())
        // AnalyticsTracker gets the caller's properties as passed, without the shared ones.
        AnalyticsTracker.trackEvent(eventName, properties)
    }

    override fun onViewEvent(view: View?, properties: JSONObject?) {
    }

    override fun onUserLogin() {
        // With no cached user, nothing is set and no location is requested.
        val user = UserSessionCache.getInstance().user ?: return
        AppLog.setUserUniqueID(UserSessionCache.getInstance().ucUserId)
        // 设置 自定义的用户属性
        try {
            val userAdmin = user.admin
            if (userAdmin != null) {
                publicProperties.put("current_merchant_user_id", userAdmin.merchant_user_id)
                publicProperties.put("current_role", userAdmin.role)
            }
            val merchant = user.merchant
            if (merchant != null) {
                publicProperties.put("current_merchant_id", merchant.id)
                publicProperties.put("current_merchant_sn", merchant.sn)
                publicProperties.put("current_withdraw_mode", merchant.getWithdraw_mode())
                publicProperties.put("current_industry", merchant.getIndustry())
            }

            // For a group super admin, the group ID and SN replace the merchant values just stored
            // under the same keys. Other users get operator_id instead.
            if (user.isGroupSuperAdmin) {
                val group = user.group
                if (group != null) {
                    publicProperties.put("current_merchant_id", group.group_id)
                    publicProperties.put("current_merchant_sn", user.group.group_sn)
                }
            } else {
                publicProperties.put("operator_id", UserSessionCache.getInstance().ucUserId)
            }

            publicProperties.put("sqb_device_id", DeviceUtils.getDeviceId2())
            publicProperties.put("app_build", AppInfo.getAppBuild(BaseApplication.getInstance()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The location arrives asynchronously, so events sent before onSuccess carry no latitude
        // or longitude. A failure or a null location leaves them unset.
        UseCaseHandler.getInstance().execute(
            LocationUseCase(),
            LocationUseCase.Request(),
            object : UseCase.UseCaseCallback<LocationUseCase.Response> {
                override fun onSuccess(response: LocationUseCase.Response) {
                    val location: MyAMapLocation? = response.getLocation()
                    if (location != null) {
                        publicProperties.put("latitude", location.latitude)
                        publicProperties.put("longitude", location.longitude)
                        // Coordinates are narrowed from Double to Float for AppLog.P0 and labelled
                        // WGS84.
                        AppLog.setGPSLocation(
                            location.latitude.toFloat(),
                            location.longitude.toFloat(),
                            "WGS84"
                        )
                        Logger.log(
                            "VolcengineTrackImpl >>> latitude = %s, longitude= %s",
                            location.latitude,
                            location.longitude
                        )
                    }
                }

                override fun onError(t: Throwable) {}
            })
    }

    /**
     * Only the AppLog user ID is reset.
     */
    fun clearUser() {
        AppLog.setUserUniqueID(null)
    }

    override fun onClick(view: View?, onOff: Int, elementContent: CharSequence?) {
        try {
            val properties = JSONObject()
            properties.put("on_off", onOff)
            properties.put("element_content", elementContent)
            // The view is not used, and a null elementContent leaves element_content out, since
            // org.json put with a null value removes the key.
            AppLog.onEventV3("AppNativeClick", properties)
            AnalyticsTracker.trackEvent("AppNativeClick", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onSwitch(switchName: CharSequence?, onOff: Boolean) {
        try {
            val properties = JSONObject()
            properties.put("switch_name", switchName)
            properties.put("on_off", onOff)
            // The same JSONObject goes to both AppLog and AnalyticsTracker under the fixed name
            // ShowUsualSwitch.
            AppLog.onEventV3("ShowUsualSwitch", properties)
            AnalyticsTracker.trackEvent("ShowUsualSwitch", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
