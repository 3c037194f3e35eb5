/*
 * Holds string constants used as tracking event names, with no behavior of its own. The value of
 * each constant is the exact identifier for its event, so changing a value changes what gets
 * recorded even when the constant name stays the same. Values mix several styles: camel case,
 * lowercase with underscores, a capital first letter with underscores, and a few plain Chinese
 * phrases. Any code that compares or matches events by value has to use these strings exactly as
 * written here.
 */
package app.util4;

public class TrackingEvents {
    /**
     * A camel-case value with no underscores, the most common style in this class.
     */
    public static final String SHOW_USUAL_SWITCH = "ShowUsualSwitch";
    //注销事件
    public static final String LOG_OFF = "LogOff";
    //通用配置字段展示事件
    public static final String PUBLIC_OP_FIELD_DISPLAY = "PublicOPFeildDisplay";
    //通用配置字段点击事件
    public static final String PUBLIC_OP_FIELD_CLICK = "PublicOPFeildClick";
    //App内H5容器加载事件
    public static final String APP_H5_CONTAINER_LOAD = "AppH5ContainerLoad";
    /**
     * Has no comment; by name it belongs with APP_PAGE_DISPLAY_OWN below as an "Own" app event.
     */
    public static final String APP_START_OWN = "AppStartOwn";
    //App内自建原生页面加载事件
    public static final String APP_PAGE_DISPLAY_OWN = "AppPageDisplayOwn";
    //弹窗展示事件
    public static final String POPUP_WINDOW_DISPLAY = "PopupWindow_display";
    //弹窗点击事件
    public static final String POPUP_WINDOW_CLICK = "PopupWindow_click";
    /**
     * IM group: a display event, a click event and a time-span event, all camel case.
     */
    public static final String IM_INFO_DISPLAY = "IMInfoDisplay";
    public static final String IM_INFO_CLICK = "IMInfoClick";
    public static final String IM_TIME_SPAN = "IMTimeSpan";
    /**
     * The value has a leading part that the constant name leaves out, so a search for the name's
     * words alone will not find it.
     */
    public static final String MOBILE_ORDER_CLICK = "Uf4bgcMobileOrderClick";
    /**
     * Pop-up, confirm and cancel make one alert trio; the same trio repeats for the TMN sound
     * alert and for the update alert.
     */
    public static final String POP_UP_USUAL_ALERT = "PopUpUsualAlert";
    public static final String CONFIRM_USUAL_ALERT = "ConfirmUsualAlert";
    public static final String CANCEL_USUAL_ALERT = "CancelUsualAlert";
    //AOP组件图标展示事件
    public static final String AOP_ICON_DISPLAY = "AopIconDisplay";
    //AOP组件图标点击事件
    public static final String AOP_ICON_CLICK = "AopIconClick";
    //AOP组件展示事件
    public static final String AOP_OC_DISPLAY = "AopOcDisplay";
    //AOP组件点击事件
    public static final String AOP_OC_CLICK = "AopOcClick";
    //AOP组件TAB点击事件
    public static final String AOP_OC_TAB_CLICK = "AopOcTabClick";
    //App内原生控件展示事件
    public static final String APP_NATIVE_DISPLAY = "AppNativeDisplay";
    //App内原生控件点击事件
    public static final String APP_NATIVE_CLICK = "AppNativeClick";
    public static final String APP_OC_FT_DISPLAY = "AppOcFtDisplay";
    public static final String APP_OC_FT_CLICK = "AppOcFtClick";
    public static final String APP_WEEX_UPGRADE = "AppWeexUpgrade";
    /**
     * These values are lowercase with underscores, unlike the camel-case ones around them.
     */
    public static final String APP_CARD_SHOW = "app_card_show";
    public static final String APP_CARD_CLICK = "app_card_click";
    public static final String DISP_WITHDRAW_SMS = "DispWithdrawSMS";
    public static final String USING_SOUND_PACKAGE = "UsingSoundPackage";
    public static final String USING_BACKEND_PROTECTION = "UsingBackendProtection";
    public static final String SWITCH_CURRENT_USER = "SwitchCurrentUser";
    public static final String USER_CREATE_NEW_PERSON = "UserCreateNewPerson";
    /**
     * Pay and refund events use single-word values.
     */
    public static final String PAY = "Pay";
    public static final String REFUND = "Refund";
    public static final String POPUP_LARGE_VALUE_SPLIT_ALERT = "PopupLargeValueSplitAlert";
    public static final String PUSH_ALERT = "push_alert";
    /**
     * Capital first letter plus underscores, a third naming style kept exactly as written.
     */
    public static final String VOICE_CHECK_ALERT = "Voice_check_alert";
    public static final String SYSTEM_DISPLAY_ALERT = "System_display_alert";//系统通知展示事件
    public static final String SYSTEM_CLICK_ALERT = "System_click_alert";//系统通知点击事件
    //第三方市场的上报
    public static final String DOWNLOAD_MARKET = "download_market";
    public static final String YX_VISIT_PAGE = "YxVisitpage";
    public static final String POPUP_TMN_SOUND_ALERT = "PopupTmnSoundAlert";
    public static final String CONFIRM_TMN_SOUND_ALERT = "ConfirmTmnSoundAlert";
    public static final String CANCEL_TMN_SOUND_ALERT = "CancelTmnSoundAlert";
    //播报取消支付提醒
    public static final String PAY_CANCEL_REMINDER_TEXT = "播报取消支付提醒";
    /**
     * Holds the very same Chinese text as PAY_CANCEL_REMINDER_TEXT, so the two constants can't be
     * told apart by value.
     */
    public static final String PAY_CANCEL_REMINDER_ALT = "播报取消支付提醒";

    //允许语音播报
    public static final String SOUND_BROADCAST_TEXT = "允许语音播报";
    //开屏广告
    public static final String DISP_AD = "DispAD";
    /**
     * With DISP_AD these cover showing, clicking, closing and skipping the splash-screen ad.
     */
    public static final String CLICK_AD = "ClickAD";
    public static final String CLICK_CLOSE_AD = "ClickCloseAD";
    public static final String CLICK_SKIP_SCR_AD = "ClickSkipScrAD";
    //声音定制
    public static final String AUDIO_RECORD_PAGE_VIEW = "AudioRecordPageView";
    /**
     * Audio-customization events that follow AUDIO_RECORD_PAGE_VIEW in camel case.
     */
    public static final String AUDIO_PACKAGE_ACTION = "AudioPackageAction";
    public static final String USER_BUSINESS_ACTION = "UserBusinessAction";
    public static final String USING_AUDIO_PACKAGE = "UsingAudioPackage";
    //声音包
    public static final String PREVIEW_SOUND_PACKAGE = "PreviewSoundPackage";
    /**
     * Sound-package names cover preview, download, download success, verification success and
     * enabling.
     */
    public static final String DOWNLOAD_SOUND_PACKAGE = "DownloadSoundPackage";
    public static final String DWN_SOUND_PACKAGE_SUC = "DwnSoundPackageSuc";
    public static final String VERIFY_SOUND_PACKAGE_SUC = "VerifySoundPackageSuc";
    public static final String ENABLE_SOUND_PACKAGE = "EnableSoundPackage";

    /**
     * Widget events for display, click and setup.
     */
    public static final String WIDGET_DISPLAY = "WidgetDisplay";
    public static final String WIDGET_CLICK = "WidgetClick";
    public static final String WIDGET_SET = "WidgetSet";
    public static final String RECEIVE_PUSH_NOTIF = "ReceivePushNotif";
    public static final String CLICK_PUSH_BANNER = "ClickPushBanner";
    public static final String CLICK_MODULE = "ClickModule";
    /**
     * Lowercase values with underscores, as used by the push events after it.
     */
    public static final String PAGE_BROWSE_DURATION = "page_browse_duration";
    public static final String INFO_SHOW = "info_show";
    public static final String PUSH_SOUND = "push_sound";
    public static final String PUSH_CLICK = "push_click";
    public static final String PUSH_BACK_CLICK = "push_back_click";
    public static final String AOP_PUSH_SHOW = "aop_push_show";
    public static final String AOP_PUSH_CLICK = "aop_push_click";
    /**
     * These values pair a lower-camel prefix with a _display or _click suffix.
     */
    public static final String IM_NOTICE_DISPLAY = "imNotice_display";
    public static final String IM_NOTICE_CLICK = "imNotice_click";
    public static final String IM_STRIP_DISPLAY = "imStrip_display";
    public static final String IM_STRIP_CLICK = "imStrip_click";
    //头条新闻
    public static final String HEADLINE_DISPLAY = "headline_display";
    /**
     * The headline and headline-channel events each come as a display and click pair.
     */
    public static final String HEADLINE_CLICK = "headline_click";
    public static final String HEADLINE_CHANNEL_DISPLAY = "headline_channel_display";
    public static final String HEADLINE_CHANNEL_CLICK = "headline_channel_click";


    public static final String POPUP_UPDATE_ALERT = "PopupUpdateAlert";
    public static final String CONFIRM_UPDATE_ALERT = "ConfirmUpdateAlert";
    public static final String CANCEL_UPDATE_ALERT = "CancelUpdateAlert";
    /**
     * Voice events use a capital first letter plus underscores, like VOICE_CHECK_ALERT.
     */
    public static final String VOICE_HOME_CLICK = "Voice_home_click";
    public static final String VOICE_SOLUTION = "Voice_solution";
    public static final String VOICE_INSIDE_CLICK = "Voice_inside_click";
    public static final String VOICE_HOME_ALERT = "Voice_home_alert";

    //红点相关
    public static final String RED_SPOT_DISPLAY = "RedSpotDisplay";
    /**
     * Red-spot and font-size events are camel case.
     */
    public static final String RED_SPOT_CLICK = "RedSpotClick";

    public static final String FONT_SIZE_USING = "FontSizeUsing";
    public static final String FONT_SIZE_SET = "FontSizeSet";
    //ATQ取值
    public static final String ATQ_CODE_1 = "ATQ_A1";
    public static final String ATQ_CODE_2 = "ATQ_A2";
    public static final String ATQ_CODE_3 = "ATQ_A3";
    public static final String ATQ_CODE_4 = "ATQ_A4";
    public static final String ATQ_CODE_5 = "ATQ_A5";
    public static final String ATQ_CODE_6 = "ATQ_A6";
    public static final String ATQ_CODE_7 = "ATQ_A7";
    public static final String ATQ_CODE_8 = "ATQ_A8";
    public static final String ATQ_CODE_9 = "ATQ_A9";
    public static final String ATQ_CODE_10 = "ATQ_A10";
    public static final String ATQ_CODE_11 = "ATQ_A11";
    public static final String ATQ_CODE_12 = "ATQ_A12";

}
