/*
 * Connects the chat screens to the IM service and the local database, and talks to the UI only by
 * posting named events through IMNotificationManager. init() must run first: it reads merchantId
 * and ucUserId, configures and connects the MQTT and HTTP services, and opens the database, and
 * most later queries and requests are keyed by those two fields. Incoming chat pushes may raise a
 * notification, refresh the session list, and are stored once after a duplicate count. Outgoing
 * messages are stored, image attachments are uploaded, and then the message is sent and its
 * checked status written back. Paging reads the database first and hands off to the callback
 * classes in this package, which fill gaps from the network, insert rows and render again;
 * currentSession records the open chat and affects notifications and read status.
 */
package im.session;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.EmptyResultSetException;

import app.config3.ChatConfig;
import app.config4.EnvConfig;
import app.http.HttpConfigManager;
import app.im.IMNotificationManager;
import app.im.db.ImRepository;
import app.imservice.manager.IMServiceManager;
import app.log.LogReporter;
import app.media2.CacheDirs;
import app.media2.MediaPaths;
import app.util2.DisplayUtils;
import reflect.ReflectUtils;
import app.util2.TimeUtils;
import app.util5.ActivityStack;
import appinfo.AppInfo;
import chat.emoji.EmojiManager;
import collections.MessageConverter;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.attachment.ImageAttachment;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgAccessStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.ui.chat.ChatRoomActivity;
import com.brisatix.rennevel.im.util.storage.ImStorageUtils;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.main.TabManager;
import com.brisatix.rennevel.utils.init.oss.OSSHelper;
import com.brisatix.imservice.config.IMHttpConfig;
import com.brisatix.imservice.config.IMMqttConfig;
import com.brisatix.imservice.model.BaseIMMessage;
import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.imservice.model.IMMessageReadStatus;
import com.brisatix.imservice.model.IMNetFail;
import com.brisatix.imservice.model.IMNetwork;
import com.brisatix.imservice.model.IMSessionInfo;
import com.brisatix.imservice.model.MessageType;
import com.brisatix.imservice.model.ReqIMMessages;
import com.brisatix.imservice.model.ReqNotices;
import com.brisatix.imservice.model.ReqReadStatus;
import com.brisatix.imservice.model.ReqSession;
import com.brisatix.imservice.model.ReqSessionOperation;
import com.brisatix.imservice.model.ResBoolean;
import com.brisatix.imservice.model.ResInt;
import com.brisatix.imservice.model.ResMessageCheck;
import com.brisatix.imservice.model.ResUserInfo;
import com.brisatix.oss.OssUploadCallback;
import com.brisatix.oss.model.FileUploadInfo;

import imapi.ImService;
import callback.IMMessageCallback;
import imcallback.IMNetCallback;
import imclient.BaseResObserver;
import im.chat.ImNotificationManager;
import im.prefs.ImCacheStore;
import logging.Logger;
import io.reactivex.Single;
import util.json.FastJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements two interfaces: the chat UI calls the session and message operations, and the MQTT
 * methods receive events because initImServices() passes this object as the MQTT callback.
 */
public class IMUXManager implements IMUXListener, IMMessageCallback {

    /**
     * Created on first getInstance() and set back to null by release(), so the first getInstance()
     * after a release builds a new manager with empty fields.
     */
    public static IMUXManager instance;

    /**
     * getService() reads the implementation class for a requested ImService type from this map, so
     * each type must be registered here before its first getService() call.
     */
    public static ConcurrentHashMap<Class<? extends ImService>, Class<? extends ImService>> serviceImplClasses = new ConcurrentHashMap<>();
    /**
     * Holds one instance per requested service type; getService() fills it on first use and
     * returns the cached object after that.
     */
    public static ConcurrentHashMap<Class<? extends ImService>, ImService> serviceInstances = new ConcurrentHashMap<>();

    public static IMUXManager getInstance() {
        if (instance == null) {
            instance = new IMUXManager();
        }
        return instance;
    }

    /**
     * On the first request for a type, instantiates its registered implementation by reflection
     * and caches it; later calls return the same object. The unchecked casts hold because the
     * cache key is the requested class itself.
     */
    public static <T> T getService(Class<T> service) {
        if (!serviceInstances.containsKey(service)){
            serviceInstances.put((Class<? extends ImService>) service, ReflectUtils.newInstance(serviceImplClasses.get(service)));
        }
        return (T) serviceInstances.get(service);
    }

    /**
     * Shared by all instances: init() sets it only after its setup steps finish, and release()
     * clears it so the next init() runs the full setup again.
     */
    public static volatile boolean initialized = false;
    /**
     * Application context taken from the context passed to init(); IMServiceManager.init()
     * receives this value.
     */
    public Context context;
    /**
     * Filled by loadUserInfo(); used as the merchant key for session and message queries and in
     * the local session id built by MediaPaths.buildMerchantSessionKey().
     */
    public String merchantId;
    /**
     * Current user id from the session cache; sent as the requester in server calls and used as
     * the first half of MediaPaths.buildChatKey() session ids.
     */
    public String ucUserId;
    /**
     * The open chat: set by openSession() or setCurrentSession() and cleared by exitSession().
     * handleIncomingMessage() compares pushed messages with it, and MessagesPullCallback marks
     * pulled messages read when they belong to it.
     */
    public IMSession currentSession;


    /**
     * Notice ids that markNoticesRead() has already reported to the server; init() empties it so
     * each initialized run starts with no ids. contains() checks on this list are linear in its
     * size.
     */
    public List<String> readNoticeIds = new ArrayList<>();

    /**
     * Releases the IM service, drops the shared instance and clears the initialized flag. Code
     * holding the old object keeps its fields, but getInstance() then returns a new manager.
     */
    public void release() {
        IMServiceManager.getInstance().release();
        instance = null;
        initialized =false;
    }


    @Override
    public void onMqttConnected(boolean success) {
        logStep("Mqtt连接", String.valueOf(success));
    }

    @Override
    public void onMqttDisconnected(boolean error) {
        logStep("Mqtt断开连接", String.valueOf(error));
    }

    /**
     * Every MQTT error goes to business monitoring; only an error text exactly equal to the one
     * compared here calls release(), which disconnects the services and clears the shared
     * instance.
     */
    @Override
    public void onMqttError(@NotNull String error) {
        LogReporter.logBizMonit("mqtt", null, error);
        if ("错误的用户名或密码".equals(error)){
            release();
        }
    }

    @Override
    public void onNetworkChanged(@NotNull IMNetwork netType) {
        logStep("网络状态变动", netType.getNetworkType());
    }

    /**
     * Only CHAT and BUSINESS pushes are handled; any other type only reaches the log. BUSINESS
     * only refreshes the conversation tab, while CHAT converts, notifies, refreshes and stores the
     * message.
     */
    @Override
    public void onPushMessage(@NotNull MessageType type, @Nullable BaseIMMessage content) {
        logStep("接受IM PUSH信息", "type = " + type.toString() + ", msg = " + (content == null ? "" : content.toString()));
        switch (type) {
            case CHAT:
                // The cast assumes CHAT pushes always carry IMMessageChat content.
                IMMessageChat chatContent = (IMMessageChat) content;
                IMSession session = new IMSession();
                // valueOf() needs the pushed session_type to be the exact name of a
                // SessionTypeEnum constant, otherwise it throws IllegalArgumentException. This
                // temporary session only gives the converter the type, user and merchant it needs.
                session.type = SessionTypeEnum.valueOf(chatContent.getSession_type());
                session.user_id = ucUserId;
                session.merchant_id = merchantId;
                IMMessage message = MessageConverter.INSTANCE.fromChat(chatContent, session);

                //插入收到的消息
                logStep("接受IM PUSH信息,DB存储消息", "");
                //1.判断通知
                handleIncomingMessage(message);

                //2.刷新界面
                refreshSessionsOnChat(message);

                //3.存储的去重
                ImRepository.getInstance().countMessage(message.id).subscribe(new ImListCallback<Integer>() {
                    @Override
                    public void onSuccess(@NotNull Integer integer) {
                        super.onSuccess(integer);
                        if (integer == 0) {
                            ImRepository.getInstance().insertMessages(Collections.singletonList(message)).subscribe(new ImListCallback<List<Long>>() {
                                @Override
                                public void onSuccess(@NotNull List<Long> longs) {
                                    super.onSuccess(longs);
                                    logStep("接受IM PUSH信息,DB存储消息成功", longs.toString());
                                }
                            });
                        } else {
                            logStep("接受IM PUSH信息,DB已存在消息", "");
                        }

                        logStep("接受IM PUSH信息,发送消息通知", "");
                        IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesReceived", Collections.singletonList(message));
                    }
                });

                break;
            case BUSINESS:
                refreshOnTab();
                break;
            default:
                break;
        }
    }

    /**
     * A notification is considered only when the app is in the foreground and the sender is not
     * the current user. In a chat room it needs a non-null currentSession for a different session;
     * with the chat room closed it needs an existing conversation fragment that is not
     * lazy-enabled.
     */
    public final void handleIncomingMessage(IMMessage message) {
        //通知显示
        //在前台且非当前会话的非当前用户消息需要显示在通知栏
        if (!AppInfo.isForeground()) {
            return;
        }
        if (TextUtils.equals(ucUserId, message.getSender())) {
            return;
        }
        if (ActivityStack.getTopHolder().getActivity() instanceof ChatRoomActivity) {
            IMSession session = currentSession;
            if (session != null && !TextUtils.equals(session.getSession_id(), message.getSession_id())) {
                //请求会话详情
                querySessionForMessage(message);
            }
        } else {
            //会话列表
            BaseRenneVelFragment conversationFragment = TabManager.getInstance().getConversationFragment();
            if (conversationFragment == null) return;
            if (!conversationFragment.isLazyEnabled()) {
                querySessionForMessage(message);
            }
        }
    }

    /**
     * Looks the session up by session id and merchant. A found session is shown with the message;
     * Room's EmptyResultSetException means the session is not stored yet, so the list is synced
     * from the network; any other error is only logged.
     */
    public final void querySessionForMessage(IMMessage message) {
        //会话id是否匹配数据库的id
        ImRepository.getInstance().getSession(message.getSession_id(), merchantId).subscribe(new ImListCallback<IMSession>() {
            @Override
            public void onSuccess(@NotNull IMSession session) {
                super.onSuccess(session);
                logStep("DB查询会话详情成功",session.getSession_id());
                ImNotificationManager.getInstance().showNotification(session,message);
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                logStep("DB查询会话详情失败", "");
                if (throwable instanceof EmptyResultSetException) {
                    //本地没有该会话时从网络同步会话列表
                    syncSessionsForMessage(message);
                }
            }
        });
    }

    /**
     * Rebuilds local keys for each server session in the same way as refreshSessions(): session_id
     * = buildChatKey(ucUserId, target) and id = buildMerchantSessionKey(merchantId, session_id).
     * Lookups by session id in querySessionForMessage() depend on this match. The notification for
     * the matching session is shown before the insert finishes; a null or empty list inserts
     * nothing and shows nothing.
     */
    public final void syncSessionsForMessage(IMMessage message) {
        IMServiceManager.getInstance().getMessageService().querySessionList().subscribe(new BaseResObserver<List<IMSessionInfo>>() {
            @Override
            public void onData(@Nullable List<IMSessionInfo> data) {
                logStep("NET查询会话列表成功", "");
                if (data != null && !data.isEmpty()) {
                    List<IMSession> sessions = new ArrayList<>();
                    for (IMSessionInfo info : data) {
                        IMSession session = MessageConverter.INSTANCE.fromSessionInfo(info);
                        String sessionId = MediaPaths.buildChatKey(ucUserId, session.getTarget_user_id());
                        session
                                .setId(MediaPaths.buildMerchantSessionKey(merchantId, sessionId))
                                .setSession_id(sessionId)
                                .setUser_id(ucUserId)
                                .setMerchant_id(merchantId);
                        sessions.add(session);
                        if (TextUtils.equals(session.getSession_id(), message.getSession_id())) {
                            ImNotificationManager.getInstance().showNotification(session, message);
                        }
                    }
                    logStep("DB插入会话列表", "");
                    ImRepository.getInstance().insertSessions(sessions).subscribe(new ImListCallback<List<Long>>() {
                        @Override
                        public void onSuccess(@NotNull List<Long> longs) {
                            super.onSuccess(longs);
                            logStep("DB插入会话列表成功", longs.toString());
                        }
                    });
                } else {
                    logStep("NET查询会话列表成功", "数据为空");
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
            }
        });

    }

    /**
     * Returns an unsubscribed Single; the count comes from the repository's countSessions() for
     * this merchant and user.
     */
    public Single<Integer> countUnreadMessages() {
        return ImRepository.getInstance().countSessions(merchantId, ucUserId);
    }

    /**
     * Runs only while not initialized. The application context is stored first because
     * initImServices() passes it on. loadUserInfo() runs before initImServices() because the MQTT
     * config carries ucUserId. Storage, display and emoji setup use the context argument as
     * passed.
     */
    public void init(Context context) {
        if (!initialized) {
            this.context = context.getApplicationContext();
            loadUserInfo();
            initImServices();
            ImRepository.initDatabase(this.context);
            ImStorageUtils.setBasePath(context, CacheDirs.getCacheDirPath(context));
            DisplayUtils.init(context);
            EmojiManager.loadEmojis(context);
            readNoticeIds.clear();
            initialized = true;
        }
    }

    /**
     * Builds MQTT and HTTP configs from the environment flags and the cached token, hands both to
     * IMServiceManager.init(), and only then connects MQTT, so connect() always finds an
     * initialized service.
     */
    public final void initImServices() {
        String mqttClientId = ImCacheStore.getMqttClientId();
        // The client id is kept in ImCacheStore, so a new one is generated only when none is
        // stored, and later launches reuse it.
        if (TextUtils.isEmpty(mqttClientId)) {
            // A UUID without its dashes (32 hex characters) followed by the decimal digits of
            // System.nanoTime().
            mqttClientId = UUID.randomUUID().toString().trim().replaceAll("-", "") + System.nanoTime();
            ImCacheStore.setMqttClientId(mqttClientId);
        }

        IMMqttConfig mqttConfig = new IMMqttConfig();
        mqttConfig.setEnv(EnvConfig.nonProduction ?
                IMMqttConfig.Env.TEST : IMMqttConfig.Env.PROD);
        mqttConfig.setDebug(false);
        mqttConfig.setClientId(mqttClientId);
        mqttConfig.setUserId(ucUserId);
        mqttConfig.setToken(UserSessionCache.getInstance().getToken());
        mqttConfig.setCallback(this);

        IMHttpConfig httpConfig = new IMHttpConfig();
        httpConfig.setInterceptor(HttpConfigManager.getInstance().getInterceptor());
        httpConfig.setHost(EnvConfig.apiHost);
        httpConfig.setEnv(EnvConfig.nonProduction ?
                IMHttpConfig.Env.TEST : IMHttpConfig.Env.PROD);
        // Production always sets its certificate list. Non-production sets its list only when
        // effectiveNonProd is false; otherwise no certificate list is set on the HTTP config.
        if (EnvConfig.nonProduction) {
            if (!EnvConfig.effectiveNonProd) {
                httpConfig.setCertificates(Arrays.asList(
                        "certs/iwosai.com.cer"
                ));
            }
        } else {
            httpConfig.setCertificates(Arrays.asList(
                    // 正式证书
                    "certs/bayarlah.net.cer"
            ));
        }

        IMServiceManager.getInstance().init(context, httpConfig, mqttConfig);
        //mqtt连接
        IMServiceManager.getInstance().getMqttService().connect();
    }

    /**
     * merchantId comes from the full user object when present, otherwise from the user data. If
     * both are null, merchantId keeps its previous value, which is null on a new instance.
     * ucUserId is read in every case.
     */
    public final void loadUserInfo() {
        if (UserSessionCache.getInstance().getUser() != null) {
            merchantId = UserSessionCache.getInstance().getUser().getMerchant().getId();
        } else if (UserSessionCache.getInstance().getUserData() != null) {
            merchantId = UserSessionCache.getInstance().getUserData().getMerchantId();
        }
        ucUserId = UserSessionCache.getInstance().getUcUserId();
    }


    /**
     * Returns the repository Single without subscribing, so nothing is written until the caller
     * subscribes.
     */
    public Single<List<Long>> insertSessions(List<IMSession> sessions) {
        logStep("插入会话列表", "");
        return ImRepository.getInstance().insertSessions(sessions);
    }

    public Single<List<Long>> insertMessages(List<IMMessage> messages) {
        logStep("插入消息", "");
        return ImRepository.getInstance().insertMessages(messages);
    }


    /**
     * Opens the session at its newest messages.
     */
    public void openSession(IMSession session) {
        openSession(session, null);
    }

    /**
     * currentSession is set before any loading, so pushes that arrive meanwhile are compared with
     * this session. The unread reset, the local page render, the incremental network pull and the
     * server read report all start here without waiting for each other.
     */
    @Override
    public void openSession(IMSession session, @Nullable IMMessage selectedMessage) {
        currentSession = session;

        logStep("进入会话", "");

        //清空会话未读
        logStep("DB清空会话红点", "");
        ImRepository.getInstance().updateUnreadCount(session.getSession_id(), session.getMerchant_id(), 0).subscribe(new ImListCallback<Integer>() {
            @Override
            public void onSuccess(@NotNull Integer integer) {
                super.onSuccess(integer);
                logStep("DB清空会话红点成功", String.valueOf(integer));
            }
        });

        //消息查询
        if (selectedMessage == null) {
            // The upper bound is now plus 300 * 1000, so rows stamped slightly after the local
            // clock still fall inside the window. This event also makes queryMessagesAndRender()
            // force the start to 0.
            queryMessagesAndRender(session, 0, TimeUtils.now() + 300 * 1000, false, "kSQBIMEventDBMessagesShouldUpRendered");
        } else {
            // With an anchor message, the page is built around its created_at instead of at the
            // newest messages.
            loadMessagesAroundAnchor(session, selectedMessage.created_at);
        }

        //增量拉取
        loadNewerMessages(session, true);

        //消息置为已读
        IMMessageReadStatus status = new IMMessageReadStatus();
        status.setCurrent_user(session.getUser_id());
        status.setTarget_user(session.getTarget_user_id());
        status.setMsg_time(TimeUtils.now());
        // The read report sends the user pair and the current time, not message ids, and both
        // results are ignored, so a failed report does not change local state.
        IMServiceManager.getInstance().getMessageService().syncReadStatus(status, new IMNetCallback<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {

            }

            @Override
            public void onFailure(@Nullable IMNetFail fail) {

            }
        });
    }

    /**
     * The message is stored before any network step. The insert and the send are not chained, so
     * the row written later by checkSendResult() or saveAndNotifyMessage() carries the final
     * status. A null message is logged and ignored.
     */
    @Override
    public void sendMessage(IMMessage message) {
        logStep("发送信息", "");
        if (message == null) {
            logStep("发送信息入参有误", "");
            return;
        }
        logStep("DB存储发送的信息", "");
        ImRepository.getInstance().insertMessages(Collections.singletonList(message)).subscribe(new ImListCallback<List<Long>>() {
            @Override
            public void onSuccess(@NotNull List<Long> longs) {
                super.onSuccess(longs);
                logStep("DB存储发送的信息成功", longs.toString());
            }
        });
        logStep("NET发送信息", "");
        // Images whose attachment is not yet TRANSFERRED go through the upload first; every other
        // message, including an already transferred image, is sent directly.
        if (message.getType() == MsgTypeEnum.IMAGE && message.getAttachStatus() != AttachStatusEnum.TRANSFERRED) {
            startImageUpload(message, false);
        } else {
            checkSendResult(message);
        }
    }

    /**
     * Operation 1 follows and 0 unfollows. The result event key has the target id appended, so
     * only listeners for that user receive it; the payload is a map with is_followed, or null when
     * the response is empty or the call fails.
     */
    @Override
    public void followUser(String targetUcUserId, boolean isFollow) {
        //关注用户
        logStep("关注用户", "");
        ReqSessionOperation op = new ReqSessionOperation();
        op.setUc_user_id(ucUserId);
        op.setTarget_uc_user_id(targetUcUserId);
        op.setOperation(isFollow ? 1 : 0);
        logStep("NET关注用户", "");
        IMServiceManager.getInstance().getMessageService().followUser(op).subscribe(new BaseResObserver<ResBoolean>() {
            @Override
            public void onData(@Nullable ResBoolean data) {
                if (data != null) {
                    logStep("NET关注用户成功", "");
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserFollowed".concat(targetUcUserId), Collections.singletonMap("is_followed", data.getResult()));
                } else {
                    logStep("NET关注用户失败", "");
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserFollowed".concat(targetUcUserId), null);
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                logStep("NET关注用户失败", "");
                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserFollowed".concat(targetUcUserId), null);
            }
        });
    }

    /**
     * A null or empty list is ignored; session must not be null. The server is told by user pair
     * and current time. Only after it succeeds are the listed rows set to READ by id, the passed
     * objects changed to READ, and an update event posted; a failure leaves them unread.
     */
    @Override
    public void markMessagesRead(IMSession session, List<IMMessage> messages) {
        logStep("信息置为已读", "");
        //已读上报
        if (messages == null || messages.isEmpty()) {
            logStep("信息置为已读入参有误", "");
            return;
        }
        logStep("信息置为已读", String.valueOf(messages.size()));
        List<String> ids = new ArrayList<>();
        for (IMMessage message : messages) {
            ids.add(message.getId());
        }
        IMMessageReadStatus status = new IMMessageReadStatus();
        status.setCurrent_user(session.getUser_id());
        status.setTarget_user(session.getTarget_user_id());
        status.setMsg_time(TimeUtils.now());
        logStep("NET信息置为已读", "");
        IMServiceManager.getInstance().getMessageService().reportMessagesRead(status, new IMNetCallback<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                logStep("NET信息置为已读成功", "");
                ImRepository.getInstance().updateReadStatus(ids, MsgReadStatusEnum.READ).subscribe(new ImListCallback<Integer>() {
                    @Override
                    public void onSuccess(@NotNull Integer integer) {
                        super.onSuccess(integer);
                        logStep("DB信息置为已读成功", String.valueOf(integer));
                        for (IMMessage message : messages) {
                            message.setRead(MsgReadStatusEnum.READ);
                        }
                        IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesUpdated", messages);
                    }
                });
            }

            @Override
            public void onFailure(@Nullable IMNetFail fail) {
                logStep("NET信息置为已读失败", "");
            }
        });
    }


    /**
     * A null session is ignored. Otherwise currentSession is cleared even if it is a different
     * session from the one passed.
     */
    @Override
    public void exitSession(IMSession session) {
        logStep("退出会话", "");
        if (session == null) {
            return;
        }
        currentSession = null;
    }

    /**
     * The parameter shadows the field: this.ucUserId is the requester and the argument is the user
     * looked up. callback is used without a null check and may receive null data.
     */
    @Override
    public void fetchUserInfo(String ucUserId, ImResultCallback<ResUserInfo> callback) {
        ReqSession op = new ReqSession();
        op.setUc_user_id(this.ucUserId);
        op.setTarget_uc_user_id(ucUserId);
        IMServiceManager.getInstance().getMessageService().getUserInfo(op).subscribe(new BaseResObserver<ResUserInfo>() {
            @Override
            public void onData(@Nullable ResUserInfo data) {
                logStep("获取用户信息成功", FastJsonUtils.toJson(data));
                callback.onResult(data);
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                logStep("获取用户信息失败", "");
                super.onError(throwable);
                callback.onError(throwable);
            }
        });
    }

    /**
     * An empty target id is rejected before any request. Operation 1 blocks and 0 unblocks; the
     * event key has the target id appended, and the payload is an is_shield map or null on an
     * empty response or error.
     */
    @Override
    public void blockUser(String ucUserId, boolean isBlock) {
        logStep("拉黑用户", isBlock ? "拉黑" : "取消拉黑" );
        if (TextUtils.isEmpty(ucUserId)){
            logStep("拉黑用户入参有误", "");
            return;
        }
        ReqSessionOperation op = new ReqSessionOperation();
        op.setUc_user_id(this.ucUserId);
        op.setTarget_uc_user_id(ucUserId);
        op.setOperation(isBlock ? 1 : 0);
        logStep("NET拉黑用户", "");
        IMServiceManager.getInstance().getMessageService().blockUser(op).subscribe(new BaseResObserver<ResBoolean>() {
            @Override
            public void onData(@Nullable ResBoolean data) {
                if (data != null) {
                    logStep("NET拉黑用户成功", "");
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserBlocked".concat(ucUserId), Collections.singletonMap("is_shield", data.getResult()));
                } else {
                    logStep("NET拉黑用户失败", "");
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserBlocked".concat(ucUserId), null);
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                logStep("NET拉黑用户失败", "");
                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserBlocked".concat(ucUserId), null);
            }
        });
    }

    /**
     * Local data is deleted only when the server returns a true result: the session row is deleted
     * with the session's own merchant id and its messages with the manager's merchantId. The
     * deleted event is posted with the session before those deletes finish; a false result or an
     * error posts the same event with no data.
     */
    @Override
    public void deleteSession(IMSession session) {
        logStep("删除会话", "");
        ReqSession req = new ReqSession();
        req.setUc_user_id(session.getUser_id());
        req.setTarget_uc_user_id(session.getTarget_user_id());
        logStep("NET删除会话", "");
        IMServiceManager.getInstance().getMessageService().deleteSession(req).subscribe(new BaseResObserver<ResBoolean>() {
            @Override
            public void onData(@Nullable ResBoolean data) {
                logStep("NET删除会话成功", "");
                if (data != null && data.getResult()) {
                    ImRepository.getInstance().deleteSessions(Collections.singletonList(session.getSession_id()), session.getMerchant_id(), session.getUser_id()).subscribe(new ImListCallback<Integer>() {
                        @Override
                        public void onSuccess(@NotNull Integer integer) {
                            super.onSuccess(integer);
                        }
                    });
                    ImRepository.getInstance().deleteMessagesOfSessions(Collections.singletonList(session.getSession_id()), merchantId).subscribe(new ImListCallback<Integer>() {
                        @Override
                        public void onSuccess(@NotNull Integer integer) {
                            super.onSuccess(integer);
                            logStep("DB清空指定会话消息成功", String.valueOf(integer));
                        }
                    });
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBSessionsDeleted", session);
                } else {
                    IMNotificationManager.getInstance().postNotification("kSQBIMEventDBSessionsDeleted");
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                logStep("NET删除会话失败", "");
                super.onError(throwable);
                IMNotificationManager.getInstance().postNotification("kSQBIMEventDBSessionsDeleted");
            }
        });
    }


    /**
     * gapEnd is the upper time bound for the older page; OldestMessageTimeCallback decides whether
     * the page comes from the database or the network.
     */
    @Override
    public void onLoadOlder(IMSession session, long gapEnd) {
        logStep("向上翻页", String.valueOf(gapEnd));
        logStep("DB向上翻页查询最早消息时间","");
        ImRepository.getInstance().getOldestMessageTime(session.getSession_id(), merchantId).subscribe(new OldestMessageTimeCallback(this, session, gapEnd));
    }

    /**
     * first = false, so a network failure here posts null for the down event instead of falling
     * back to a database render.
     */
    @Override
    public void onLoadNewer(IMSession session) {
        loadNewerMessages(session, false);
    }

    /**
     * Server sessions are re-keyed with the same scheme as syncSessionsForMessage() and inserted,
     * and then notifySessionsUpdated() posts what the database holds. Nothing here deletes local
     * sessions missing from the response. An empty response posts that data as received, and an
     * error posts an empty list.
     */
    @Override
    public void refreshSessions() {
        logStep("查询所有会话列表","");
        IMServiceManager.getInstance().getMessageService().querySessionList().subscribe(new BaseResObserver<List<IMSessionInfo>>() {
            @Override
            public void onData(@Nullable List<IMSessionInfo> data) {
                logStep("NET查询会话列表成功", "");
                if (data != null && !data.isEmpty()) {
                    List<IMSession> sessions = new ArrayList<>();
                    for (IMSessionInfo info : data) {
                        IMSession session = MessageConverter.INSTANCE.fromSessionInfo(info);
                        String sessionId = MediaPaths.buildChatKey(ucUserId, session.getTarget_user_id());
                        session
                                .setId(MediaPaths.buildMerchantSessionKey(merchantId, sessionId))
                                .setSession_id(sessionId)
                                .setUser_id(ucUserId)
                                .setMerchant_id(merchantId);
                        sessions.add(session);
                    }
                    logStep("DB插入会话列表", "");
                    ImRepository.getInstance().insertSessions(sessions).subscribe(new ImListCallback<List<Long>>() {
                        @Override
                        public void onSuccess(@NotNull List<Long> longs) {
                            super.onSuccess(longs);
                            logStep("DB插入会话列表成功", longs.toString());
                            //通知会话栏
                            notifySessionsUpdated();
                        }
                    });
                } else {
                    logStep("NET查询会话列表成功", "数据为空");
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBSessionsUpdated", data);
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBSessionsUpdated", Collections.EMPTY_LIST);
            }
        });

    }

    /**
     * 会话tab进入的刷新
     */
    public void refreshOnTab() {
        BaseRenneVelFragment conversationFragment = TabManager.getInstance().getConversationFragment();
        if (conversationFragment == null) return;
        if (conversationFragment.isLazyEnabled()) {
            refreshSessions();
        } else {
            fetchUnreadCount();
        }
    }

    /**
     * Sets the open session without the unread reset, loading and read report that openSession()
     * performs.
     */
    public void setCurrentSession(IMSession session) {
        currentSession = session;
    }

    /**
     * 消息发送，入库
     */
    public void saveAndNotifyMessage(IMMessage imMessage) {
        saveMessage(imMessage, true);
    }

    /**
     * The updated event is posted only after the insert succeeds and only when notify is true;
     * insert errors go to ImListCallback's default handling.
     */
    public void saveMessage(IMMessage imMessage, boolean notify) {
        ImRepository.getInstance().insertMessages(Collections.singletonList(imMessage)).subscribe(new ImListCallback<List<Long>>() {
            @Override
            public void onSuccess(@NotNull List<Long> longs) {
                logStep("DB设置更新信息成功", longs.toString());
                if (notify) {
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesUpdated", Collections.singletonList(imMessage));
                }
            }
        });
    }

    /**
     * 监听会话列表改变
     * 通知-》刷新会话列表
     */
    public void notifySessionsUpdated() {
        logStep("DB查询会话列表","");
        ImRepository.getInstance().getSessions(merchantId, ucUserId).subscribe(new ImListCallback<List<IMSession>>() {
            @Override
            public void onSuccess(@NotNull List<IMSession> sessions) {
                super.onSuccess(sessions);
                logStep("DB查询会话列表成功", String.valueOf(sessions.size()));
                logStep("DB查询会话列表成功", sessions.isEmpty() ? "" : sessions.get(0).toString());
                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBSessionsUpdated", sessions);
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBSessionsUpdated", Collections.EMPTY_LIST);
            }
        });
    }

    /**
     * 聊天中，接收收到新消息，并更新会话列表
     */
    public final void refreshSessionsOnChat(IMMessage message) {
        //聊天中，接收收到新消息，并更新会话列表
        if (ActivityStack.getTopHolder().getActivity() instanceof MainActivity && AppInfo.isForeground()) {
            refreshOnTab();
        }

        if (ActivityStack.getTopHolder().getActivity() instanceof ChatRoomActivity) {
            ImRepository.getInstance().countSession(message.getSession_id()).subscribe(new ImListCallback<Integer>() {
                @Override
                public void onSuccess(@NotNull Integer integer) {
                    super.onSuccess(integer);
                    if (integer == 0) {
                        refreshSessions();
                    } else {
                        // The preview text is built by MediaPaths.getMsgPreview() from the message
                        // type and content, and is stored with the message's created_at as the
                        // session's latest entry.
                        ImRepository.getInstance().updateLatestMessage(message.getSession_id(), message.getMerchant_id(), MediaPaths.getMsgPreview(message.getType(), message.getContent()), message.getCreated_at()).subscribe(new ImListCallback<Integer>() {
                            @Override
                            public void onSuccess(@NotNull Integer integer) {
                                super.onSuccess(integer);
                            }

                            @Override
                            public void onError(@NotNull Throwable throwable) {
                                super.onError(throwable);
                            }
                        });
                    }
                }

                @Override
                public void onError(@NotNull Throwable throwable) {
                    super.onError(throwable);
                }
            });
        }
    }

    /**
     * Posts the server's unread count; a null response posts nothing.
     */
    public void fetchUnreadCount() {
        IMServiceManager.getInstance().getMessageService().getUnreadCount().subscribe(new BaseResObserver<ResInt>() {
            @Override
            public void onData(@Nullable ResInt resInt) {
                if (resInt != null) {
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUnreadMessageCount", resInt.getResult());
                }
            }
        });
    }

    /**
     * The server clear runs first, and local messages are deleted only when it returns
     * Boolean.TRUE. The local session id is rebuilt with buildChatKey(ucUserId, target), the same
     * key refreshSessions() stores. A false or empty result reports FALSE and errors pass the
     * throwable on; callback may be null.
     */
    @Override
    public void clearSessionMessages(String targetUcUserId, ImResultCallback<Boolean> callback) {
        logStep("清空指定会话消息","");
        ReqSession session = new ReqSession();
        session.setUc_user_id(this.ucUserId);
        session.setTarget_uc_user_id(targetUcUserId);

        logStep("NET清空指定会话消息","");
        IMServiceManager.getInstance().getMessageService().clearMessages(session).subscribe(new BaseResObserver<ResBoolean>() {
            @Override
            public void onData(@Nullable ResBoolean resBoolean) {
                if (resBoolean == null || !Boolean.TRUE.equals(resBoolean.getResult())) {
                    logStep("NET清空指定会话消息失败","");
                    if (callback != null) {
                        callback.onResult(Boolean.FALSE);
                    }
                    return;
                }
                String sessionId = MediaPaths.buildChatKey(ucUserId, targetUcUserId);
                logStep("NET清空指定会话消息成功","sessionId = " + sessionId);
                ImRepository.getInstance().deleteMessagesOfSessions(Collections.singletonList(sessionId), merchantId).subscribe(new ImListCallback<Integer>() {
                    @Override
                    public void onSuccess(@NotNull Integer integer) {
                        super.onSuccess(integer);
                        logStep("DB清空指定会话消息成功", String.valueOf(integer));
                        if (callback != null) {
                            callback.onResult(Boolean.TRUE);
                        }
                        IMNotificationManager.getInstance().postNotification("kSQBIMEventDBSessionsMessagesCleared");

                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                logStep("NET清空指定会话消息失败","");
                if (callback != null) {
                    callback.onError(throwable);
                }
            }
        });
    }


    /**
     * 上传图片附件，成功后发送消息
     */
    public final void startImageUpload(IMMessage message, boolean resend) {
        ImageAttachment imageAttachment = message.getAttachment(ImageAttachment.class);
        if (!TextUtils.isEmpty(imageAttachment.getUrl())) {
            checkSendResult(message);
            return;
        }
        logStep("开始上传图片", imageAttachment.getDisplayName());
        if (TextUtils.isEmpty(imageAttachment.getDisplayName())) {
            message.setStatus(MsgStatusEnum.FAIL);
            message.setAttachStatus(AttachStatusEnum.FAIL);
            saveAndNotifyMessage(message);
            return;
        }
        OSSHelper.getInstance().uploadFile(imageAttachment.getDisplayName(), imageAttachment.getPath(), new OssUploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                logStep("上传图片中", "currentSize =" + currentSize + ", totalSize = " + totalSize);

                // Whole percent of bytes sent: 512 of 2048 gives 1.0 * 512 / 2048 * 100 = 25.0,
                // cast to 25. A negative totalSize gives 0. An event is posted only when the
                // percent changes, not on every callback.
                final int progress = (int) (totalSize < 0 ? 0 : 1.0 * currentSize / totalSize * 100);
                if (imageAttachment.getProgress() != progress) {
                    imageAttachment.setProgress(progress);
                    message.setAttachment(imageAttachment);
                    IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesUpdated", Collections.singletonList(message));
                }
            }

            @Override
            public void onSuccess(@NotNull FileUploadInfo fileUploadInfo) {
                logStep("上传图片成功", "objectKey =" + fileUploadInfo.getObjectKey());
                imageAttachment.setProgress(100);
                // The returned object key becomes both the attachment URL and the message content,
                // and the message is saved before sending. An empty key marks the message FAIL and
                // does not send.
                if (!TextUtils.isEmpty(fileUploadInfo.getObjectKey())) {
                    imageAttachment.setUrl(fileUploadInfo.getObjectKey());
                    message.setAttachStatus(AttachStatusEnum.TRANSFERRED);
                    message.setAttachment(imageAttachment);
                    message.setContent(fileUploadInfo.getObjectKey());
                } else {
                    message.setStatus(MsgStatusEnum.FAIL);
                    message.setAttachStatus(AttachStatusEnum.FAIL);
                    saveAndNotifyMessage(message);
                    return;
                }
                saveAndNotifyMessage(message);
                checkSendResult(message);
            }

            @Override
            public void onFailure(@NotNull Throwable throwable) {
                throwable.printStackTrace();
                logStep("上传图片失败", throwable.toString());
                // A failure during a resend, or while HTTP is disconnected, marks the message
                // FAIL. Otherwise the message is sent anyway, and if the server answers RETRY,
                // checkSendResult() uploads once more with resend = true, so a second upload
                // failure ends in FAIL.
                if (resend || !IMServiceManager.getInstance().getMessageService().isHttpConnected()) {
                    Logger.error("[MQTT] retry uploadImage failed");
                    message.setStatus(MsgStatusEnum.FAIL);
                    message.setAttachStatus(AttachStatusEnum.FAIL);
                    saveAndNotifyMessage(message);
                } else {
                    checkSendResult(message);
                }
            }
        });
    }


    /**
     * Sends the converted message. On a response, non-empty returned content and extra replace the
     * local values, and the warning is always copied. Level 1 gives SUCCESS and SENDABLE, level 2
     * gives SUCCESS and NOT_SEND, any other level gives FAIL and UNSENDABLE, and an empty response
     * gives FAIL. The whole row is then written and an update posted.
     */
    public final void checkSendResult(IMMessage message) {
        IMMessageChat chatMessage = MessageConverter.INSTANCE.toChatMessage(message);
        IMServiceManager.getInstance().getMessageService().sendMessage(chatMessage, new IMNetCallback<ResMessageCheck>() {
            @Override
            public void onSuccess(@Nullable ResMessageCheck checkRes) {
                if (checkRes != null) {
                    if (!TextUtils.isEmpty(checkRes.getContent())) {
                        message.setContent(checkRes.getContent());
                    }
                    if (!TextUtils.isEmpty(checkRes.getExtra())) {
                        message.attachment = checkRes.getExtra();
                    }
                    message.setWarning(checkRes.getWarning());

                    if (checkRes.getLevel() == 1) {
                        // Resent messages take the created_at carried by the converted chat
                        // message, so the stored time matches what was sent.
                        if (message.isResend()) {
                            message.setCreated_at(chatMessage.getCreated_at());
                        }
                        message.setStatus(MsgStatusEnum.SUCCESS);
                        message.setAccess_status(MsgAccessStatusEnum.SENDABLE);
                    } else if (checkRes.getLevel() == 2) {
                        if (message.isResend()) {
                            message.setCreated_at(chatMessage.getCreated_at());
                        }
                        message.setStatus(MsgStatusEnum.SUCCESS);
                        message.setAccess_status(MsgAccessStatusEnum.NOT_SEND);
                    } else {
                        message.setStatus(MsgStatusEnum.FAIL);
                        message.setAccess_status(MsgAccessStatusEnum.UNSENDABLE);
                    }
                } else {
                    message.setStatus(MsgStatusEnum.FAIL);
                }

                ImRepository.getInstance().insertMessages(Collections.singletonList(message)).subscribe(new ImListCallback<List<Long>>() {
                    @Override
                    public void onSuccess(@NotNull List<Long> longs) {
                        logStep("DB设置发送信息成功", longs.toString());
                        IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesUpdated", Collections.singletonList(message));
                    }
                });
            }

            @Override
            public void onFailure(@Nullable IMNetFail netFail) {
                // FAIL writes only the send status by id. RETRY restarts the image upload with
                // resend = true. Any other code changes nothing, so the message keeps its current
                // status.
                switch (netFail.getCode()) {
                    case FAIL:
                        Logger.error("[MQTT] send failed!");
                        message.setStatus(MsgStatusEnum.FAIL);
                        ImRepository.getInstance().updateSendStatus(Collections.singletonList(message.getId()), message.status).subscribe(new ImListCallback<Integer>() {
                            @Override
                            public void onSuccess(@NotNull Integer integer) {
                                logStep("DB设置发送信息失败", String.valueOf(integer));
                                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesUpdated", Collections.singletonList(message));
                            }
                        });
                        break;
                    case RETRY:
                        Logger.error("[MQTT] retry uploadImage!");
                        startImageUpload(message,true);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Reads the newest stored message time for the session; LatestMessageTimeCallback then builds
     * the network request, and first is passed through to decide the fallback on failure.
     */
    public void loadNewerMessages(IMSession session, boolean first) {
        logStep("向下翻页","");
        //查询数据库
        //获取最新一条的时间
        logStep("DB向下翻页查询最新消息时间","");
        ImRepository.getInstance().getLatestMessageTime(session.getSession_id(), merchantId).subscribe(new LatestMessageTimeCallback(this, session, first));
    }


    /**
     * NoticesPullCallback stores the returned notices and renders the start..end window under the
     * given event.
     */
    public final void pullNotices(ReqNotices req, long start, long end, IMSession session, boolean ascend, String event) {
        logStep("业务号翻页",req.toString());
        IMServiceManager.getInstance().getMessageService().queryNotices(req).subscribe(new NoticesPullCallback(this, event, session, start, end, ascend));
    }


    /**
     * MessagesPullCallback's constructor takes end before start, so the arguments here are passed
     * in that order, not in this method's parameter order.
     */
    public final void pullMessagesFromNet(ReqIMMessages reqIMMessages, IMSession session, long start, long end, boolean ascend, String event, boolean first) {
        logStep("NET翻页", reqIMMessages.toString());
        IMServiceManager.getInstance().getMessageService().queryMessages(reqIMMessages).subscribe(new MessagesPullCallback(this, event, session, end, ascend, start, first));
    }

    /**
     * Returns an unsubscribed Single for the session's messages in start..end with offset 0 and at
     * most limit rows.
     */
    public Single<List<IMMessage>> querySessionMessages(IMSession session, long start, long end, int limit, boolean ascend) {
        return ImRepository.getInstance().getSessionMessages(session.getSession_id(), merchantId, ucUserId, start, end, 0, limit, ascend);
    }

    /**
     * For the up event the start is forced to 0; otherwise start is min(start, end) and end is
     * max(that, end). Examples: 100 and 300 give 100..300, but 500 and 200 give 200..200.
     * Descending pages are reversed to oldest first before posting, and a query error posts the
     * event with no data.
     */
    public void queryMessagesAndRender(IMSession session, long start, long end, boolean ascend, String event) {
        //数据库的端点补数据，逻辑控制找到合适的start和end
        long finalStart = event.equals("kSQBIMEventDBMessagesShouldUpRendered") ? 0 : Math.min(start, end);
        long finalEnd = Math.max(finalStart, end);
        ImRepository.getInstance()
                .getSessionMessages(session.getSession_id(), merchantId, ucUserId, finalStart, finalEnd, 0, ChatConfig.pageSize, ascend)
                .subscribe(new ImListCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(@NotNull List<IMMessage> sessions) {
                        super.onSuccess(sessions);
                        logStep("DB向上翻页查询指定会话消息成功", "条数：" + sessions.size());
                        logStep("DB向上翻页查询指定会话消息成功", sessions.isEmpty() ? "" : "第一条：" + sessions.get(0).toString());
                        if (!ascend) {
                            Collections.reverse(sessions);
                        }
                        IMNotificationManager.getInstance().postNotificationWithData(event, sessions);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        logStep("DB向上翻页查询指定会话消息失败", "");
                        IMNotificationManager.getInstance().postNotification(event);
                    }
                });
    }

    /**
     * The forward query runs from created_at - 1 to now in ascending order, and the backward query
     * runs from 0 to created_at - 1 newest first and is then reversed. The two are joined as
     * backward + forward, and anchorIndex is the size of backward: 3 older rows and 20 forward
     * rows give index 3 in a list of 23.
     */
    public void loadMessagesAroundAnchor(IMSession session, long created_at) {
        ImRepository.getInstance()
                .getSessionMessages(session.getSession_id(), merchantId, ucUserId, created_at - 1, TimeUtils.now(), 0, ChatConfig.pageSize, true)
                .subscribe(new ImListCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(@NotNull List<IMMessage> forward) {
                        super.onSuccess(forward);
                        ImRepository.getInstance()
                                .getSessionMessages(session.getSession_id(), merchantId, ucUserId, 0, created_at - 1, 0, ChatConfig.pageSize, false)
                                .subscribe(new ImListCallback<List<IMMessage>>() {
                                    @Override
                                    public void onSuccess(@NotNull List<IMMessage> backword) {
                                        super.onSuccess(backword);
                                        Collections.reverse(backword);
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("anchorIndex", backword.size());
                                        backword.addAll(forward);
                                        data.put("messages", backword);
                                        IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesRenderedByAnchor", data);
                                    }

                                    // If the backward query fails, only the forward rows are
                                    // posted with anchorIndex 0; if the forward query fails, the
                                    // event is posted with no data.
                                    @Override
                                    public void onError(@NotNull Throwable throwable) {
                                        super.onError(throwable);
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("anchorIndex", 0);
                                        data.put("messages", forward);
                                        IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesRenderedByAnchor", data);
                                    }
                                });
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        IMNotificationManager.getInstance().postNotification("kSQBIMEventDBMessagesRenderedByAnchor");
                    }
                });
    }


    /**
     * Logs each step at info level with this class's prefix; extra may hold a full toString() of
     * messages or sessions.
     */
    public final void logStep(String step, String extra) {
        Logger.info("IMUXManager" + "  step:" + step + " <===> extra ==> " + extra);
    }


    /**
     * 查询会话列表
     */
    public Single<List<IMSession>> searchSessions(String merchant_id, String user_id, String keyword) {
        logStep("DB查询会话列表","");
        return ImRepository.getInstance().searchSessionsByKeyword(merchant_id, user_id, keyword);
    }

    /**
     * Passes the stored sessions for the current merchant and user, or the error, to callback when
     * it is not null.
     */
    public void loadLocalSessions(ImResultCallback<List<IMSession>> callback) {
        logStep("DB查询本地会话列表","");
        ImRepository.getInstance().getSessions(merchantId, ucUserId).subscribe(new ImListCallback<List<IMSession>>() {
            @Override
            public void onSuccess(@NotNull List<IMSession> sessions) {
                super.onSuccess(sessions);
                logStep("DB查询本地会话列表成功", String.valueOf(sessions.size()));
                logStep("DB查询本地会话列表成功", sessions.isEmpty() ? "" : sessions.get(0).toString());
                if (callback != null) {
                    callback.onResult(sessions);
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                if (callback != null) {
                    callback.onError(throwable);
                }
            }
        });
    }


    /**
     * Ids already in readNoticeIds are skipped, and only the rest are reported with read status 1
     * and the given ctime. They are added to readNoticeIds only after the server responds, so ids
     * from a failed report are sent again next time. A null or empty list, or one fully reported
     * already, makes no request.
     */
    public void markNoticesRead(List<String> ids, Long ctime) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        List<String> readIds = new ArrayList<>();
        for (String id : ids) {
            if (!readNoticeIds.contains(id)) {
                readIds.add(id);
            }
        }
        if (!readIds.isEmpty()) {
            ReqReadStatus op = new ReqReadStatus();
            op.setClient_side_code("TERMINALAPP");
            op.setNotice_id_list(readIds);
            op.setRead_status(1);
            op.setCtime(ctime);
            IMServiceManager.getInstance().getMessageService().updateNoticeReadStatus(op).subscribe(new BaseResObserver<ResBoolean>() {
                @Override
                public void onData(@Nullable ResBoolean data) {
                    readNoticeIds.addAll(readIds);
                }
            });
        }
    }
}
