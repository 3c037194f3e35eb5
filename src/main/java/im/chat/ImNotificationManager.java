/*
 * Shows an in-app floating banner for an incoming IM message and records display and click events.
 * showNotification first reads the user's prompt settings through getPrompt, which looks them up
 * in the shared cache under a key derived from the current account. It stops if prompting is off
 * or the app is not in the foreground. Otherwise it inflates the banner and fills the avatar, the
 * nickname and a preview text from getMessagePreview. It shows the banner under a fixed tag, and a
 * tap opens the chat page for the session.
 */
package im.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.cache.IMPrompt;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.attachment.TextAttachment;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.push.AppStateUtils;
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow;
import com.brisatix.util.app.BaseApplication;

import app.glide.ImageLoader;
import app.util2.DisplayUtils;
import app.util4.EventTracker;
import storage.CacheManager;
import feedback.FeedbackUtil;
import kotlin.jvm.functions.Function2;
import logging.Logger;
import router.Router;
import util.json.FastJsonUtils;

/**
 * 通知栏消息管理
 */
public class ImNotificationManager {
    /**
     * Tag shared by the show call and both dismiss calls, so a new banner and its tap handler
     * address the same window slot.
     */
    public static final String SESSION_TAG = "im";
    /**
     * Context taken from the application instance; used for inflation, the foreground check,
     * screen sizing, routing and vibration.
     */
    public Context context = BaseApplication.getInstance();
    public static ImNotificationManager instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ImNotificationManager getInstance() {
        if (instance == null) {
            instance = new ImNotificationManager();
        }
        return instance;
    }

    /**
     * Returns the banner text for a message: an empty string for null, and fixed labels for
     * notifications, images and any other type. A text message shows its raw content, unless its
     * text attachment carries a non-empty link list, in which case the generic message label is
     * used.
     */
    public final String getMessagePreview(IMMessage imMessage) {
        if(imMessage == null){
            return "";
        }
        switch (imMessage.getType()) {
            case NOTIFICATION:
                return "发来一条通知";
            case IMAGE:
                return "发来一张图片";
            case TEXT:
                TextAttachment attachment = imMessage.getAttachment(TextAttachment.class);
                if (null != attachment && null != attachment.getLinks() && !attachment.getLinks().isEmpty()) {
                    return "发来一条消息";
                } else {
                    return imMessage.getContent();
                }
            default:
                return "发来一条消息";
        }
    }

    public IMPrompt getPrompt() {
        // Settings are stored per user under the account key, or the UC user id when that is
        // empty, plus the suffix _promptOpening; for example, account key a1 reads
        // a1_promptOpening.
        String accountKey = UserSessionCache.getInstance().getAccountKey();

        String afterKey = "promptOpening";

        String promptString = null;
        if (!TextUtils.isEmpty(accountKey))
        {
            promptString = CacheManager.getInstance().getString(accountKey + "_" + afterKey);
        }else {
            // 账号为空时按用户 id 读取
            String ucUserId = UserSessionCache.getInstance().getUcUserId();
            if (!TextUtils.isEmpty(ucUserId)){
                promptString = CacheManager.getInstance().getString(ucUserId + "_" + afterKey);
            }
        }

        // With no account key, no user id or no cached value, this returns a fresh default
        // IMPrompt instead of null.
        if (TextUtils.isEmpty(promptString)){
            return new IMPrompt();
        }

        // The cached value is a JSON envelope whose data field holds the IMPrompt JSON, and only
        // that field is parsed into the result.
        String dataString = JSON.parseObject(promptString).getString("data");

        return FastJsonUtils.parseObject(dataString,IMPrompt.class);
    }



    /**
     * The steps run in this order: settings check, foreground check, closing the old banner,
     * building and showing the new one, attaching the tap handler, optional vibration, then
     * display tracking.
     */
    public void showNotification(IMSession imSession, IMMessage imMessage) {
        IMPrompt prompt = this.getPrompt();

        // 提示方式关闭 - 跳过提示
        if (!prompt.isPromptOpened()){
            return;
        }

        // 未打开应用
        if (!AppStateUtils.isForeground(context)) {
            return;
        }

        // Closes any banner already shown under this tag before the new one is built.
        IMNotificationFloatWindow.dismiss(SESSION_TAG);     // 关闭悬浮通知

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.im_notification_float_window,null);
        ImageView ivAvatar = rootView.findViewById(com.beez.bayarlah.R.id.avatar);
        TextView tvNick = rootView.findViewById(com.beez.bayarlah.R.id.nick);
        TextView tvMessage = rootView.findViewById(com.weltanix.ui.R.id.message);

        String avatar = imSession.getAvatar();
        String nick = imSession.getNick_name();

        ImageLoader.loadObjectCircle(ivAvatar,avatar,R.mipmap.ic_conversation_avatar_default);
        tvNick.setText(nick);

        tvMessage.setText(getMessagePreview(imMessage));

        IMNotificationFloatWindow.WindowInfo windowInfo
                = new IMNotificationFloatWindow.WindowInfo(rootView);
        // The banner spans the full screen width and is 76 dp tall.
        windowInfo.setWidth(DisplayUtils.getScreenWidth(context));
        windowInfo.setHeight(DisplayUtils.dp2px(76f));

        IMNotificationFloatWindow.show(context, SESSION_TAG, windowInfo, 18,
                0,-DisplayUtils.dp2px(2f),
                250L,2000L);

        // 单击进入会话
        IMNotificationFloatWindow.setOnClickListener(new Function2<View, IMNotificationFloatWindow.WindowInfo, Boolean>() {
            @Override
            public Boolean invoke(View view, IMNotificationFloatWindow.WindowInfo windowInfo) {

                Logger.info("IMNotificationFloatWindow >>> onWindowClick");

                // A tap closes the banner before opening the chat page for this session.
                IMNotificationFloatWindow.dismiss(SESSION_TAG);

                // 进入会话
                Router.getInstance()
                        .build("/app/page/chat")
                        .withObject("im_session",imSession)
                        .navigation(context);

                // For business sessions the session nickname is sent as the tracked business name;
                // every other session type sends null.
                String businessName = null;
                if (imMessage.getSession_type() == SessionTypeEnum.BUSINESS){
                    businessName = imSession.getNick_name();
                }
                EventTracker.trackNativeClick("im站内消息",businessName);

                return true;
            }
        });

        // 震动
        if (prompt.isVibrateOpened()){
            FeedbackUtil.vibrate(context,new long []{200,200},false);
        }

        // The display event uses the same business-name rule as the tap handler.
        String businessName = null;
        if (imMessage.getSession_type() == SessionTypeEnum.BUSINESS){
            businessName = imSession.getNick_name();
        }
        EventTracker.trackNativeDisplay("im站内消息",businessName);

    }
}
