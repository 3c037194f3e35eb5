/*
 * Handles incoming push messages and registers the push client id. For a message,
 * handlePushMessage parses the JSON payload and works out the message's age from its snowflake id.
 * It reports arrival and display, then dispatches each name listed under the audio map's "events"
 * to RxBus, the notification centers, the audio queue or the login dialog. Registration binds the
 * client id to the push target first, and only after that succeeds uploads it with the device
 * fingerprint. The single-device-login dialog uses the static popup and popupShowing fields:
 * showSingleDeviceLogin schedules showPopup on the UI thread, and the dialog's dismiss callback
 * runs resetPopupState.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.events.EventBizPush;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.imservice.service.MessageDispatcher;
import com.brisatix.pushservice.pushsdk.model.SnowflakeUUID;
import com.brisatix.service.cache.service.UserSessionPreferences;
import com.brisatix.service.push.model.Location;
import com.brisatix.service.push.model.PushEvent;
import com.brisatix.service.push.model.PushPayload;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.rx.RxBus;

import ack.PushAckReporter;
import app.analytics2.PushTracker;
import audio.AudioUtils;
import app.bridge.NotificationCenter;
import app.image.gif.DeviceUtils;
import app.image.gif.DeviceUtils2;
import app.dialog.ChangePasswordDialog;
import im.session.IMUXManager;
import app.util5.ActivityStack;
import appinfo.AppInfo;
import utils.IntentUtils;
import app.util.JsonUtils;
import app.log.LogHelper;
import app.log.LogReporter;
import app.log.PushLogSender;
import logging.Logger;
import app.network.UseCaseHandler;
import app.base.usecase.ErrorHandlingObserver;
import app.request.BindPushTargetUseCase;
import app.request.UserTokenUseCase;
import trace.IntentLogger;
import app.util4.EventTracker;
import app.usecase.LogoutUseCase;
import voice.settings.VoiceSettings;
import app.weex.container.WeexNotificationManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// 处理推送消息，cid存储
public class PushMessageHandler {
    
    /**
     * Set only through compareAndSet in showSingleDeviceLogin and cleared by resetPopupState or when
     * no activity is available to show the dialog, so at most one dialog is scheduled at a time.
     */
    public static final AtomicBoolean popupShowing = new AtomicBoolean(false);
    /**
     * The dialog currently on screen. showPopup sets it; dismissPopup and resetPopupState clear
     * it. showSingleDeviceLogin checks isShowing on it so a second dialog is not stacked over a
     * visible one.
     */
    public static ChangePasswordDialog popup;


	public static String passThrough(String pushMessage) {

        return pushMessage;
    }

    /**
     * Any exception from dismiss is swallowed, so popup is set to null in every case.
     */
    public static void dismissPopup() {
        if (null != popup) {
            try {
                popup.dismiss();
            } catch (Exception e) {
            }
        }
        popup = null;
    }

    /**
     * 是否是同一设备上弹出的该弹框
     * 弹框有效的必要条件：
     * 1、设备指纹相同
     * 2、弹框的账号token和当前的token是同一个
     */
    public static boolean isSameDeviceSession(Map<String, Object> params) {
        // Null params never count as the same session, so the logout dialog and the login dialog
        // are both skipped.
        if (null == params) return false;

        String dev = DeviceUtils.getDeviceId2();                    // 当前设备的设备指纹
        String token = UserSessionCache.getInstance().getToken();   // 当前设备的token

        String dev2 = params.containsKey("device_fingerprint")?
                (String) params.get("device_fingerprint") : null;   // 推送payload里的设备指纹
        String token2 = params.containsKey("is_popup_sign")?
                (String) params.get("is_popup_sign") : null;        // 推送payload里的弹窗token
        // TextUtils.equals treats two nulls as equal, so a missing fingerprint on both sides
        // passes this check and the token check decides.
        if (! TextUtils.equals(dev, dev2)) {
            // 设备指纹不同，必然不是同一设备
            return false;
        }

        // Both tokens must be non-empty as well as equal. For example, two empty tokens fail here
        // even though TextUtils.equals would accept them.
        return (!TextUtils.isEmpty(token2) && !TextUtils.isEmpty(token)
               && TextUtils.equals(token2, token));
    }

	/**
	 * The logout dialog is requested only for a push aimed at this device and this token.
	 */
	public static void handleDeviceLogout(Map<String, Object> params) {
        if (isSameDeviceSession(params)) {
            LogoutUseCase.showLogoutDialogIfNeeded();
        }
    }

    public static void reportClientId(String clientId) {
        uploadClientId(clientId);
    }
    
    public static void forwardUnknownEvent(String event) {
        postUnknownEvent(event);
    }

    /**
     * Reads the app credentials and binds the client id to the push target with device model and
     * Android version. It then stores the client id and starts the heartbeat, and always logs a
     * "push_receiver" record at the end. If the credentials lookup throws NameNotFoundException,
     * binding, storing and heartbeat are all skipped, but the log is still sent.
     */
    public static void registerPushReceiver(final Context context, final String clientId) {
        String clientId2 = clientId;

        String[] key = null;
        try {
            // key[0] and key[1] are used as push id and push key, so the returned array needs at
            // least two entries.
            key = VoiceSettings.getAppCredentials(BaseApplication.getInstance());

            UseCaseHandler.getMainInstance()
                    .execute(
                        new BindPushTargetUseCase(),
                        new BindPushTargetUseCase.RequestValues(
                            key[0],
                            key[1],
                            clientId,
                            DeviceUtils.getModel(),
                            DeviceUtils.getAndroidVersion()),
                        new ErrorHandlingObserver<BindPushTargetUseCase.Response>() {
                                @Override
                                public void onSuccess(BindPushTargetUseCase.Response response) {
                                    // The client-id upload runs only from this success callback,
                                    // so it always follows a successful bind.
                                    reportClientId(clientId);
                                }
                        });
            
            // These run once execute returns and do not depend on the bind result.
            PushManager.setClientId(clientId2);
            PushManager.startDeviceHeartbeat();
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, Object> data = new HashMap<>();
        data.put("clientId", clientId);
        data.put("where", "receiver");
        // key is still null only when the credentials lookup threw, so the log then has no push_id
        // or push_key.
        if (null != key) {
            data.put("push_id", key[0]);
            data.put("push_key", key[1]);
        }
        // The result is reassigned because the returned map is what gets logged.
        data = VoiceSettings.addServiceRunningStatus(context, data);

        LogReporter.logSuccess("push_receiver", data);
        IntentLogger.log(IntentUtils.getAppIntent(context));
    }

    /**
     * Nothing beyond the two log lines happens for a null or empty payload. Any exception escaping
     * the per-event handling stops the remaining events of this message.
     */
    @SuppressLint("CheckResult")
    public static void handlePushMessage(final Context context, final String messageId, final String payload, final long expiry) {

        Logger.info("messageId:" + messageId);
        Logger.debug("payload:" + payload);

        // 部分事件延迟1.5秒后再发送
        Observable obsTimer = Observable.timer(1500L, TimeUnit.MILLISECONDS);
        
        if (!TextUtils.isEmpty(payload)) {
            try {
                final PushPayload push = JsonUtils.parseObject(payload, PushPayload.class);
                // Shared context for audio playback: message id and parsed payload.
                // BIZ_AUDIO_EVENT may add param_sound_name to it before enqueueing.
                final Map<String, Object> data = new HashMap<>();
                data.put("param_message_id", messageId);
                data.put("param_payload", push);

                //判断推送消息是否过期，5分钟可接受
                long intervalTime = (System.currentTimeMillis() - new SnowflakeUUID(messageId).getTime()) + VoiceSettings.getCacheTimestamp();
                // intervalTime is the current time minus the time carried in the snowflake message
                // id, plus the cached timestamp offset from VoiceSettings.
                Logger.info("The Message Interval Time: %s", intervalTime);
                // 300000 ms is five minutes. A message 200 s old with zero offset gives 200000 and
                // counts as recent; at 6 minutes it gives 360000 and does not. Only AUDIO_EVENT is
                // dropped when not recent; other events still run.
                boolean isRecent = intervalTime < 300000;
                // isRecent is passed as playSound, so the arrival log records whether the message
                // was still in time.
                reportPushArrived(context, messageId, payload, expiry, push, isRecent, intervalTime);
                //推送展现统计
                PushTracker.trackPushShow(push, messageId);

                Map<String, Object> audio = push.getAudio();
                // Without an audio map no ack is sent and no event runs; only the arrival and show
                // reports above have happened.
                if (audio == null) return;

                List<String> events = null;

                if (audio.containsKey("events"))
                    events = (List<String>) audio.get("events");

                // A payload with no event list is acknowledged here. When events are present, the
                // ack is sent only on the AUDIO_EVENT path.
                if (null == events) {
                    PushAckReporter.getInstance().report(push, messageId);
                    return;
                }

                for (String event : events) {
                    // Null entries are skipped so the switch below never receives null.
                    if (event == null) continue;

                    // Any name containing this substring is handled here instead of the switch.
                    // The raw payload is re-parsed as a generic map, so every top-level field can
                    // be copied into the bus event.
                    if (event.contains("ORDER_CENTER_UPDATE_")) {
                        Logger.info("Message received from order center");
                        Map<String, Object> map = JsonUtils.parseObjectType(payload, new TypeReference<Map<String, Object>>() {
                        }.getType());
                        EventBizPush eventBizPush = new EventBizPush(event);
                        // When "params" exists, its value goes to both notification centers even
                        // if it is not a Map; it is merged into the event map only when it is a
                        // Map. Otherwise the whole payload map is merged and posted.
                        if (map.containsKey("params")) {
                            Object obj = map.get("params");
                            if (obj instanceof Map) {
                                Map<String, Object> params = (Map<String, Object>) obj;
                                eventBizPush.getMap().putAll(params);
                            }
                            //NotificationCenter
                            NotificationCenter.getInstance().postNotificationWithData(event, obj);
                            WeexNotificationManager.getInstance().postNotification(event, obj);
                        } else {
                            eventBizPush.getMap().putAll(map);
                            //NotificationCenter
                            NotificationCenter.getInstance().postNotificationWithData(event, map);
                            WeexNotificationManager.getInstance().postNotification(event, map);
                        }
                        //RxBus
                        RxBus.getDefault().post(eventBizPush);
                        // Skips the switch so the name is not also posted as an unknown event.
                        continue;
                    }

                    // Names must match exactly here, unlike the substring test above.
                    switch (event) {
                        case "SINGLE_DEVICE_LOGIN":
                            showSingleDeviceLogin(push.getParams());
                            break;
                        case "DEVICE_LOGOUT_PUSH_EVENT":
                            handleDeviceLogout(push.getParams());
                            break;

                        case "AUDIO_EVENT":
                            try {
                                // A message without msg skips the merchant check. A mismatching
                                // merchant is dropped before the age check.
                                if (push.getMsg() != null && !PushManager.isMerchantMatched(push.getMsg().getMerchantId())) {
                                    Logger.info("The Message merchant id mismatch, Drop it!");
                                    // continue goes to the next event in the list, so no ack or
                                    // volume check happens for this one.
                                    continue; //商户ID不匹配，跳过该事件
                                }
                                if (!isRecent) {
                                    Logger.info("The Message Has Expired, Drop it!%s", intervalTime);
                                    //如果接收时间大于五分钟，该条消息为过期消息，扔掉不作处理
                                    continue;
                                }

                                // The ack and volume check run only for a recent message with a
                                // matching merchant or no msg.
                                PushAckReporter.getInstance().report(push, messageId);
                                checkVolumeLevel(context);
                            } catch (Exception e) {
                                // Exceptions are swallowed here, so later events in the same list
                                // are still handled.
                                e.printStackTrace();
                            }
                            break;

                        case "DAILY_EVENT":
                            // Every subscribe starts its own 1.5 s timer on the shared obsTimer.
                            // The callback then posts a Daily event, with an empty order number
                            // when msg is missing, and forwards the same name as an unknown event.
                            obsTimer.subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    String orderSn = "";
                                    if (push.getMsg() != null) {
                                        orderSn = push.getMsg().getOrderSn();
                                    }
                                    RxBus.getDefault().post(new PushEvent.Daily(orderSn));
                                    forwardUnknownEvent(event);
                                }
                            });
                            break;

                        case "ORDER_ERROR_EVENT":
                            // Posted after the same 1.5 s delay as DAILY_EVENT.
                            obsTimer.subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    RxBus.getDefault().post(new PushEvent.OrderError());
                                }
                            });
                            break;

                        //AOP消息更新事件
                        case "AOP_NOTICE_EVENT":
                            // The business update goes out only for users who are not a group or
                            // department. AopNotice is posted for every user.
                            if (!UserSessionCache.getInstance().getUser().isGroupOrDepartment()) {
                                MessageDispatcher.Companion.getInstance().notifyBusinessUpdate();
                            }
                            RxBus.getDefault().post(new PushEvent.AopNotice());
                            break;

                        //Tab角标更新事件
                        case "BADGE_UPDATE_EVENT":
                            RxBus.getDefault().post(new PushEvent.BadgeRefresh());
                            break;

                        //服务端推送语音播放事件
                        case "BIZ_AUDIO_EVENT":
                            // A non-empty file name is enqueued even when no NonTradeSound matches
                            // it; a match only adds the sound name to the shared data.
                            String file = audio.containsKey("file") ? (String) audio.get("file") : null;
                            if (!TextUtils.isEmpty(file)) {
                                NonTradeSound sound = SoundPreferences.getInstance().getNonTradeSound(file);
                                if (sound != null) {
                                    data.put("param_sound_name", sound.getName());
                                }
                                AudioManager.Companion.getInstanceLazy().enqueueSound("", messageId, Collections.singletonList(file), null, data);
                            }
                            break;

                        case "AOP_IM_EVENT":
                            IMUXManager.getInstance().refreshOnTab();
                            break;

                        case "CANCEL_ORDER_EVENT":
                            // -1 marks a missing amountKey. The value is read from its string
                            // form; "12" becomes 12 and is passed as "12". A non-numeric value
                            // throws NumberFormatException, which ends handling of the remaining
                            // events.
                            long amountKey = -1;
                            if (audio.containsKey("amountKey")) amountKey = Long.valueOf(audio.get("amountKey").toString());
                            if (amountKey == -1)
                                AudioManager.Companion.getInstanceLazy().enqueueSound("", messageId, Collections.singletonList("CANCEL_ORDER"), null, data);
                            else
                                AudioManager.Companion.getInstanceLazy().enqueueSound(String.valueOf(amountKey), messageId, Collections.singletonList("CANCEL_ORDER"), null, data);
                            break;

                        case "ASSISTANT_EVENT":
                            // Accepted without action, so this name is not forwarded as unknown.
                            break;

                        // Any other name is posted to RxBus as PushEvent.UnKnow with the raw name.
                        default:
                            //未知的事件
                            postUnknownEvent(event);
                            break;
                    }
                }
            } catch (NumberFormatException e) {
                //数字格式错误
                e.printStackTrace();
            } catch (Exception e) {
                // Parse failures and other unexpected exceptions are printed and also sent to
                // LogHelper. Number format errors above are only printed.
                e.printStackTrace();
                LogHelper.logException(e);
            }
        }
    }


	/**
	 * Subscribers get the raw event name through the UnKnow event's event field.
	 */
	public static void postUnknownEvent(String event) {
        PushEvent.UnKnow unKnow = new PushEvent.UnKnow();
        unKnow.setEvent(event);
        RxBus.getDefault().post(unKnow);
    }

    /**
     * 上传推送cid
     * @param clientId
     */
    public static void uploadClientId(String clientId) {

        // Sends the device fingerprint with the client id. The success response is ignored.
        UseCaseHandler.getMainInstance()
                .execute(new UserTokenUseCase()
                        , new UserTokenUseCase.UserTokenRequest(DeviceUtils.getDeviceId2(), clientId)
                        , new ErrorHandlingObserver<UserTokenUseCase.UserTokenResult>() {
                            @Override
                            public void onSuccess(UserTokenUseCase.UserTokenResult response) {
                                // do nothing
                            }
                        });
    }

    /**
     * 弹出单点登录弹框
     */
    public static void showSingleDeviceLogin(Map<String, Object> params) {
        // Checks run in order: same device session, no dialog already showing, user logged in,
        // then the atomic claim.
        if (!isSameDeviceSession(params))
            return;
        // 已经有弹框，且未被关闭
        if (null != popup && popup.isShowing()) {
            return;
        }
        if(!UserSessionCache.getInstance().isLoggedIn()){
            return;
        }
        // compareAndSet lets only one caller schedule the dialog. When no top activity exists, the
        // flag is released so a later push can try again.
        if (popupShowing.compareAndSet(false, true)) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                // The dialog is built and shown on the activity's UI thread.
                activity.runOnUiThread(() -> showPopup(activity));
            } else {
                popupShowing.set(false);
            }
        }
    }
    /**
     * Clears both the flag and the reference, so the next SINGLE_DEVICE_LOGIN push can open a new
     * dialog.
     */
    public static void resetPopupState() {
        popupShowing.set(false);
        popup = null;
    }

    public static void showPopup(Activity activity) {
        popup = new ChangePasswordDialog(activity);
        // Dismissing the dialog releases popupShowing; without this, showSingleDeviceLogin would
        // not schedule another dialog.
        popup.addDismissCallback(() -> resetPopupState());
        popup.show();
    }

    /**
     * 媒体音量低于50时更新为低音量状态，否则更新为播报状态
     */
    public static void checkVolumeLevel(Context context) {
        // A level below 50, for example 30, sets STATUS_LOW_VOLUME and tracks a low-volume alert.
        // A level of 50 or more sets STATUS_PLAYING.
        float level = AudioUtils.getVolumeLevel(context);
        if (level < 50.0f) {
            PushManager.updateSoundStatus(SoundStatus.STATUS_LOW_VOLUME);
            EventTracker.trackVoiceCheckAlert("音量低");
        } else {
            PushManager.updateSoundStatus(SoundStatus.STATUS_PLAYING);
        }
    }
    
    /**
     * Builds the "push_receiver_arrived" log from the stored client id, the raw payload, location
     * details, timing values and device state.
     */
    public static void reportPushArrived(Context context, String messageId, String payload, long expiry, PushPayload push, boolean playSound, long intervalTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("clientId", UserSessionPreferences.getPushClientId());
        data.put("payload", payload);
        
        Location location = push.getLocation();
        if (null != location) {
            String typeString = location.getType();
            if (!TextUtils.isEmpty(typeString)) {
                data.put("type", typeString);
            }
            
            String destString = location.getDest();
            if (null != destString) {
                Uri destUri = Uri.parse(destString);
                if (null != destUri) {
                    data.put("dest", destUri.getHost());
                }
            }
        }
        
        data.put("taskId", messageId);
        data.put("expiry", String.valueOf(expiry));
        data.put("intervalTime", intervalTime);
        // playSound is logged as "1" or "0".
        data.put("playSound", playSound? "1" : "0");
        data.put("network_type", DeviceUtils2.getNetworkType(context));
        data.put("signal_level", PushManager.getSignalLevel());
        // Both flags are inverted numbers: 0 means foreground or screen on, 1 means background or
        // screen off.
        data.put("app_status", AppInfo.isForeground()? 0 : 1);
        data.put("screen_status", AppInfo.isScreenOn()? 0 : 1);
        
        PushLogSender.logInfo("push_receiver_arrived", data);
    }
}
