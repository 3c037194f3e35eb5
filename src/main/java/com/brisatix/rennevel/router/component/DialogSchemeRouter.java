/*
 * Turns dialog route schemes into on-screen dialogs and reports the user's choice back through the
 * NavigationCallback2 given to handle. handle matches the scheme against the string constants and
 * calls one show method. Each show method reads its inputs from the param map by key, builds a
 * dialog and wires its buttons to listeners. Most listeners send a map whose "index" is 0 for the
 * left or cancel choice and 1 or more for the right or confirm choice. Some dialogs are queued in
 * PopupManager under a key instead of being shown at once, and the close scheme dismisses whatever
 * is held under "pop_alert_dialog". No state is kept between calls; each dialog captures its own
 * callback, and the static handlers at the end hold the lambda bodies.
 */
package com.brisatix.rennevel.router.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.ImagePositionList;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo;
import com.brisatix.rennevel.ui.viewcase.AopDialogCase;
import com.brisatix.rennevel.widget.dialog.ImageDialog;
import com.brisatix.rennevel.widget.dialog.MultiContentDialog;
import com.brisatix.rennevel.widget.dialog.PwdDialog;
import com.brisatix.rennevel.widget.dialog.SmsVerifyDialog;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import app.dialog.DialogBuilder;
import com.brisatix.ui.widget.passwordedittext.GridPasswordView;
import com.brisatix.util.http.UrlUtil;

import app.accountbook.query.AopDialogUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.dialog.ChangePhoneDialog;
import app.dialog.InputDialog;
import app.dialog.RealNameDialog;
import app.glide.ImageLoader;
import app.network.UseCaseHandler;
import app.resource.ResourceUtils;
import app.resource.ScreenUtils;
import app.util4.AmountFormatUtil;
import app.weex.container.WeexNotificationManager;

import popup.PopupManager;
import guide.GuideDialog;
import router.Router;
import toast.ToastUtils;
import converter.ParamConverter;
import route.NavigationCallback2;
import route.RouteComponent;
import withdraw.password.VerifyWithdrawPasswordUseCase;
import amount.AmountFormatter;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getSchemes lists the fourteen scheme strings that handle dispatches on, one per constant below.
 */
public class DialogSchemeRouter extends RouteComponent {
    
    /**
     * Each constant is used both as a case label in handle and in getSchemes, so it must stay a
     * compile-time constant and be added to both places to be routed.
     */
    public static final String advertisementShowScheme = "wosaifunc://advertisement/show";//广告弹窗
    public static final String billAlertScheme = "wosaifunc://alert/bill";
    public static final String imageAlertScheme = "wosaifunc://alert/image";//图文弹窗
    public static final String smsVerifyAlertScheme = "wosaifunc://alert/sms/verify";//验证码弹窗
    public static final String alertCloseScheme = "wosaifunc://alert/close";//弹窗关闭
    public static final String soundPermissionTipScheme = "wosaifunc://push/sound/tip/permission";
    public static final String soundReopenTipScheme = "wosaifunc://push/sound/tip/reopen";
    public static final String merchantPwdAlertScheme = "wosaifunc://app/alert/merchant/pwd";//验证支付密码
    public static final String realNameAlertScheme = "wosaifunc://realname/alert";
    public static final String changePhoneAlertScheme = "wosaifunc://alert/change/phone";
    public static final String bottomDialogScheme = "wosaifunc://dialog/bottom";
    public static final String aopDialogScheme = "wosaifunc://alert/aop/dialog";//弹窗
    public static final String audioPackSwitchScheme = "wosaifunc://alert/audiopack/switch";//音效包操作弹窗
    public static final String remarkAlertScheme = "wosaifunc://alert/remark";//备注输入弹窗

    @Override
    public String getName() { return "dialog"; }

    @Override
    public String version() { return "5.0.6"; }

    @Override
    public void handle(Context context, String scheme, final Map<String, Object> param, final NavigationCallback2 callback) {
        // A scheme with no case falls to default and does nothing; the callback is not called.
        switch (scheme) {
            case advertisementShowScheme:
                showImageGuideDialog(context, param, callback);
                break;
            case billAlertScheme:
                showBillDialog(context, param, callback);
                break;
            case imageAlertScheme:
                showImageDialog(context, param, callback);
                break;
            case smsVerifyAlertScheme:
                showSmsVerifyDialog(context, param, callback);
                break;
            case alertCloseScheme: //关闭dialog
                // "pop_alert_dialog" is the key showSmsVerifyDialog enqueues under, so this closes
                // that dialog after its callback has answered; this case does not call the
                // callback itself.
                PopupManager.getInstance().dismiss("pop_alert_dialog");
                break;
            case soundPermissionTipScheme:
                showPushPermissionDialog(context, param, callback);
                break;
            case soundReopenTipScheme:
                showSoundReopenDialog(context, param, callback);
                break;
            case merchantPwdAlertScheme: // 验证支付密码
                showPwdDialog(context, param, callback);
                break;
            case realNameAlertScheme: // 实名弹窗
                showRealNameDialog(context, param, callback);
                break;
            case changePhoneAlertScheme:// 更换手机号
                showChangePhoneDialog(context, param, callback);
                break;
            case aopDialogScheme:// aop弹窗
                showAopDialog(context, param, callback);
                break;
            case bottomDialogScheme:// 底部弹窗
                showActionSheet(context, param, callback);
                break;
            case audioPackSwitchScheme: //音效包操作弹窗
                showAudioSwitchDialog(context,param,callback);
                break;
            case remarkAlertScheme: // 备注输入弹窗
                showRemarkDialog(context, param, callback);
                break;
            default:
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.asList(
                advertisementShowScheme,
                billAlertScheme,
                imageAlertScheme,
                smsVerifyAlertScheme,
                alertCloseScheme,
                soundPermissionTipScheme,
                soundReopenTipScheme,
                merchantPwdAlertScheme,
                realNameAlertScheme,
                changePhoneAlertScheme,
                aopDialogScheme,
                bottomDialogScheme,
                audioPackSwitchScheme,
                remarkAlertScheme
        );
    }

    /**
     * 引导弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调
     */
    public final void showImageGuideDialog(Context context, Map<String, Object> param, NavigationCallback2 callback){
        // A null pageKey means the dialog is shown at once; otherwise it is handed to PopupManager
        // under that key, in both the multi-image and the single-image paths.
        String pageKey = null;
        if (param.containsKey("dialogPageKey")){
            pageKey = (String) param.get("dialogPageKey");
        }
        // The multi-image layout is used only when "imageList" is present, non-null and converts;
        // in every other case control falls through to the single-image layout built from
        // "image_url".
        if (param.containsKey("imageList") && param.get("imageList") != null) {
            ImagePositionList imagePositionList;
            // The whole param map is converted, not just the "imageList" entry; a null result
            // falls through to the single-image path.
            imagePositionList = ParamConverter.fromMap(param,ImagePositionList.class);
            if (imagePositionList != null) {
                GuideDialog dialog = new GuideDialog((Activity) context);
                dialog.setLayout(R.layout.dialog_image_guide3);
                // FrameLayout 用于填充多张图片
                FrameLayout fl_images = (FrameLayout) dialog.findView(R.id.fl_images);

                // Each list entry becomes one ImageView placed absolutely inside fl_images; an
                // empty list adds no views, but the dialog is still shown.
                for (int i = 0; i < imagePositionList.getImageList().size(); i++){
                    String img3 = imagePositionList.getImageList().get(i).getImageUrl();
                    List<String> imagePosition = imagePositionList.getImageList().get(i).getImagePosition();
                    ImageView iv3 = new ImageView(dialog.getDialogContext());
                    // The array is read as left, top, width, height: for example {20, 40, 300,
                    // 200} gives a 300×200 view placed 20 left and 40 down, in the pixel units
                    // FrameLayout.LayoutParams takes.
                    int[] margins = ScreenUtils.parseMarginValues(context, imagePosition);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(margins[2],margins[3]);
                    params.leftMargin = margins[0];
                    params.topMargin = margins[1];
                    iv3.setLayoutParams(params);
                    fl_images.addView(iv3);

                    // A non-URL string is treated as a mipmap resource name here, while the
                    // single-image path below resolves it as a drawable.
                    if (UrlUtil.isUrl(img3)) {
                        ImageLoader.loadObjectNoPlaceholder(iv3,img3);
                    } else {
                        ImageLoader.loadObjectNoPlaceholder(iv3, ResourceUtils.getMipmapId(img3));
                    }

                    // 单张图片时点击图片区域关闭，多张时点击任一图片关闭
                    if (imagePositionList.getImageList().size() == 1) {
                        // With one image the whole container closes the dialog, so a tap on empty
                        // space inside fl_images also dismisses it; with several images only taps
                        // on an image do.
                        dialog.setClickListener(R.id.fl_images, view -> onSingleImageGuideClick(dialog, view));
                    }else{
                        iv3.setOnClickListener(view -> onImageGuideItemClick(dialog, view));
                    }
                }

                if (pageKey == null){
                    dialog.showDialog();
                } else {
                    PopupManager.getInstance().enqueue(pageKey,dialog,true);
                }

                // Returning here keeps the single-image dialog below from also being built and
                // shown.
                return;
            }
        }

        // Single-image fallback: "image_url" is the picture, "url" is the route opened on tap, and
        // "closePosition" picks which close icon is shown.
        String img = (String) param.get("image_url");
        String link = (String) param.get("url");
        Object pos = param.get("closePosition");
        GuideDialog dialog = new GuideDialog((Activity) context);
        dialog.setLayout(R.layout.dialog_image_guide);
        if (pos != null) {
            // The value must be an Integer. 0 reveals the upper-right close icon and 1 the bottom
            // one; any other value changes neither icon's visibility.
            int closePosition = (int) pos;
            switch (closePosition) {
                case 0: // close image located at top right of dialog
                    dialog.findView(R.id.iv_close_upperright).setVisibility(View.VISIBLE);
                    break;
                case 1: // close image located at below dialog center
                    dialog.findView(R.id.iv_close_bottom).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        if (UrlUtil.isUrl(img)) {
            dialog.setImage(R.id.iv_guide, img);
        } else {
            dialog.setImage(R.id.iv_guide, ResourceUtils.getDrawableId(img));
        }
        // Tapping the picture dismisses the dialog and then routes to link. Both close icons only
        // dismiss, and their listeners are set even when the icon stays hidden.
        dialog.setClickListener(R.id.iv_guide, view -> onAdGuideClick(dialog,link ,view));
        dialog.setClickListener(R.id.iv_close_bottom, view -> onGuideBottomCloseClick(dialog, view));
        dialog.setClickListener(R.id.iv_close_upperright, view -> onGuideUpperRightCloseClick(dialog,view));
        if (pageKey == null){
            dialog.showDialog();
        } else {
            PopupManager.getInstance().enqueue(pageKey,dialog,true);
        }
    }

    /**
     * 文案+选项弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 选项的点击处理
     */
    public final void showBillDialog(Context context, Map<String, Object> param, NavigationCallback2 callback){
        String title = (String) param.get("title");
        String content1 = (String) param.get("content1");
        String emphasis = (String) param.get("emphasis");
        String content2 = (String) param.get("content2");
        // "options" must hold at least two strings, because both button labels are read from
        // indexes 0 and 1.
        final List<String> options = (List<String>) param.get("options");
        final MultiContentDialog dialog = new MultiContentDialog(context);
        // Taps outside the dialog do not cancel it, so it is closed through one of the two
        // buttons, which report index 0 or 1.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setText(R.id.dialog_alert_bill_title, title);
        dialog.setText(R.id.dialog_alert_bill_content1, content1);
        dialog.setText(R.id.dialog_alert_bill_emphasis, emphasis);
        dialog.setText(R.id.dialog_alert_bill_content2, content2);
        dialog.setText(R.id.dialog_alert_bill_btn0, options.get(0));
        dialog.setText(R.id.dialog_alert_bill_btn1, options.get(1));
        dialog.setClickListener(R.id.dialog_alert_bill_btn0, view -> onMultiDialogButton0Click(callback, dialog, view));
        dialog.setClickListener(R.id.dialog_alert_bill_btn1, view -> onMultiDialogButton1Click(callback, dialog, view));
        dialog.show();
    }

    /**
     * 确认弹窗 文案+按钮动作（单个或两个）
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 按钮的点击处理
     */
    public final void showImageDialog(Context context, Map<String, Object> param, NavigationCallback2 callback){
        String title = (String) param.get("title");
        String content = (String) param.get("content");
        String richColor = (String) param.get("richColor");
        Object image = param.get("image");
        final ImageDialog dialog = new ImageDialog(context);
        dialog.setTitleText(title);
        // Without an "options" key there is one button labelled with the default text; with the
        // key, the list must have at least one entry.
        final List<String> options;
        if(param.containsKey("options")){
            options = (List<String>) param.get("options");
        }else{
            options = Arrays.asList("我知道了");
        }
        // When richColor is set, each segment of content wrapped in angle brackets loses its
        // brackets and is drawn in that color. For example, "支付<100元>成功" with "#FF0000" becomes
        // "支付100元成功" with "100元" in red.
        if (TextUtils.isEmpty(richColor)) {
            dialog.setContent(content);
        }else{
            StringBuffer contentBuffer = new StringBuffer();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The reluctant ".*?" ends each segment at the first '>', so "<a>b<c>" yields two
            // colored segments, "a" and "c", rather than one.
            Matcher matcher = Pattern.compile("<.*?>").matcher(content);
            while (matcher.find()) {
                // appendReplacement appends the text since the previous match plus the
                // replacement, so the buffer is cleared first to hand the builder only the new
                // piece; otherwise earlier text would be appended twice.
                contentBuffer.setLength(0);
                String str = matcher.group();
                str = str.substring(1, str.length() - 1);
                // quoteReplacement makes '$' or '\' in the segment copy literally instead of being
                // read as group references.
                matcher.appendReplacement(contentBuffer, Matcher.quoteReplacement(str));

                spannableStringBuilder.append(contentBuffer.toString());
                // The colored segment is the last thing appended, so its start is measured back
                // from the end. In the example, "支付100元" has length 6 and the segment has length
                // 4, giving a span from 2 to 6.
                final int spanStart = spannableStringBuilder.length() - str.length();
                // Color.parseColor throws IllegalArgumentException on an unrecognised color
                // string, so richColor must be a valid color.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(richColor)), spanStart, spannableStringBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentBuffer.setLength(0);
            // appendTail adds the text after the last match; with no bracketed segment at all,
            // this is the whole content, uncolored.
            matcher.appendTail(contentBuffer);
            spannableStringBuilder.append(contentBuffer.toString());
            dialog.setContent(spannableStringBuilder);
        }

        // The detail TextView is stretched to full width; this cast requires its parent to be a
        // LinearLayout.
        TextView textView = dialog.findViewById(R.id.dialog_alert_image_detail);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width =  LinearLayout.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(layoutParams);

        // A String image is loaded as a URL or resolved as a drawable name. Any other non-null
        // object is passed straight to setImage, and null hides the image view.
        if (image != null){
            if (image instanceof String) {
                if (UrlUtil.isUrl(((String) image))){
                    dialog.setImage(image);
                } else {
                    dialog.setImage(ResourceUtils.getDrawableId(((String) image)));
                }
            }else{
                dialog.setImage(image);
            }
        } else {
            dialog.findViewById(R.id.dialog_alert_image_view).setVisibility(View.GONE);
        }
        // With two or more options the first labels the negative button and the second the
        // positive one, and any further entries are ignored; with one option only the positive
        // text is set.
        if (options.size() > 1) {
            dialog.setNegativeText(options.get(0));
            dialog.setPositiveText(options.get(1));
        } else {
            dialog.setPositiveText(options.get(0));
        }
        // This button reports index 0 and btn1 below reports 1. Each dismisses after the callback,
        // and a null callback only dismisses.
        dialog.setClickListener(R.id.dialog_alert_image_btn0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> result = new HashMap<>();
                result.put("index", 0);
                if (callback != null) {
                    callback.onResponse(result);
                }
                dialog.dismiss();
            }
        });

        dialog.setClickListener(R.id.dialog_alert_image_btn1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> result = new HashMap<>();
                result.put("index", 1);
                if (callback != null) {
                    callback.onResponse(result);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 支付密码弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showPwdDialog(final Context context, final Map<String, Object> param, final NavigationCallback2 callback){
        // "money" must be an Integer; it goes through AmountFormatter.fromCents and
        // AmountFormatUtil.formatDecimal before "元" is appended.
        final int money = (int) param.get("money");
        PwdDialog dialog = new PwdDialog(context);
        // The forgot-password entry is hidden, so the only way forward is entering the password.
        dialog.getForgotView().setVisibility(View.GONE);
        String amountText = AmountFormatUtil.formatDecimal(AmountFormatter.fromCents(money)).concat("元");
        SpannableStringBuilder style = new SpannableStringBuilder(amountText);
        AbsoluteSizeSpan large = new AbsoluteSizeSpan(27, true);
        AbsoluteSizeSpan small = new AbsoluteSizeSpan(16, true);
        int length = amountText.length();
        // All characters but the last get 27dip and the trailing "元" gets 16dip; the true flag
        // makes the sizes dip. For example, "123.45元" has length 7, so 0–6 is large and 6–7 is
        // small.
        style.setSpan(large, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(small, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setAmount(style);
        dialog.getPasswordView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }
            @Override
            public void onInputFinish(String psw) {
                // Verification starts only when the grid reports the input is finished, with a new
                // use case and LoadingDialog for each attempt.
                VerifyWithdrawPasswordUseCase moneyUseCase = new VerifyWithdrawPasswordUseCase(new LoadingDialog(context));
                VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest requestValue =
                        new VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest(psw);
                UseCaseHandler.getMainInstance()
                        .execute(moneyUseCase, requestValue, new ErrorHandlingObserver<VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse>() {
                            @Override
                            public void onSuccess(VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse response) {
                                dialog.dismiss();
                                // The callback receives Boolean true on success and the error's
                                // message String on failure, dismissing the dialog either way;
                                // callback must be non-null here.
                                callback.onResponse(true);
                            }
                            @Override
                            public void onError(Throwable error) {
                                dialog.dismiss();
                                callback.onResponse(error.getMessage());
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * 推送权限提示，直接返回 index 0
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showPushPermissionDialog(Context context, Map<String, Object> param, NavigationCallback2 callback){
        // No dialog is shown; the request is answered at once with index 0.
        callback.onResponse(Collections.singletonMap("index", 0));
    }

    /**
     * 语音提醒弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showSoundReopenDialog(Context context, Map<String, Object> param, NavigationCallback2 callback){
        // Both buttons and the close icon dismiss the dialog before responding: "later" and the
        // close icon report 0, "sure" reports 1.
        final DialogBuilder dialog = new DialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sound_switch, null);
        ImageView icon = view.findViewById(R.id.icon);
        ImageView close = view.findViewById(R.id.close);
        TextView content = view.findViewById(R.id.content);
        TextView description = view.findViewById(R.id.description);
        icon.setImageResource(R.mipmap.ic_sound_closed);
        content.setText(R.string.sound_pay_close_title);
        description.setText(R.string.sound_close_tip);
        // INVISIBLE keeps the icon's space in the layout while hiding it, so its listener cannot
        // be tapped while it stays hidden.
        close.setVisibility(View.INVISIBLE); // 音效操作dialog去除x号
        close.setOnClickListener(v -> onSoundCloseIconClick(dialog, callback, v));

        dialog.setCustomView(view);
        dialog.setNegativeButton(content.getResources().getString(R.string.sound_later_close), v -> onSoundLaterCloseClick(dialog, callback, v));
        dialog.setPositiveButton(content.getResources().getString(R.string.sound_sure_close),  v -> onSoundSureCloseClick(dialog, callback, v));
        dialog.showDialog();
    }

    /**
     * 验证码验证
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showSmsVerifyDialog(Context context, Map<String, Object> param, final NavigationCallback2 callback){
        // The account key is shown as a phone number when it is non-empty and has no '@'.
        // Otherwise the login name is shown as an email when non-empty; if both are empty, no
        // content text is set.
        String tel = UserSessionCache.getInstance().getAccountKey();
        String userName = UserSessionCache.getInstance().getLoginSn();
        final String notifyName = (String) param.get("notifyName");
        List<String> options = (List<String>) param.get("options");
        final SmsVerifyDialog smsDialog = new SmsVerifyDialog(context);
        if (!TextUtils.isEmpty(tel) && !tel.contains("@")) {
            smsDialog.setContent("开通此功能需验证您的身份，验证码将发送至手机 " + StringUtils.formatPhone(tel));
        } else if (!TextUtils.isEmpty(userName)) {
            smsDialog.setContent("开通此功能需验证您的身份，验证码将发送至邮箱 " + StringUtils.formatEmail(userName));
        }
        smsDialog.setInputHint(context.getString(R.string.input_sms)).setGetSmsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The get-code button only posts a Weex notification named by "notifyName"; the
                // code request itself is left to whoever listens for it.
                WeexNotificationManager.getInstance().postNotification(notifyName);
            }
        });
        // The last option labels the confirm button, and a cancel button is added only when there
        // are exactly two. For example, ["取消","验证"] gives cancel index 0 and confirm index 1,
        // while three options give confirm index 2 and no cancel.
        String okStr = "确定";
        if (options != null && !options.isEmpty()) {
            okStr = options.get(options.size() - 1);
            if (options.size() == 2) {
                smsDialog.setCancelButton(options.get(0), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a callback, cancel reports index 0 but leaves the dialog open, so
                        // the caller closes it through the close scheme; without one, the dialog
                        // closes itself.
                        if (callback != null) {
                            Map<String, Object> result = Collections.singletonMap("index", 0);
                            callback.onResponse(result);
                        } else {
                            smsDialog.close();
                        }
                    }
                });
            }
        }
        smsDialog.setConfirmButton(okStr, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code shows a toast and keeps the dialog open without calling the
                // callback.
                if (TextUtils.isEmpty(smsDialog.getInputText())) {
                    ToastUtils.show(R.string.device_sms_code_empty);
                } else {
                    if (callback != null) {
                        Map<String, Object> result = new HashMap<>(2);
                        // The reported index is the confirm label's position in options, or 0 when
                        // no options were given.
                        result.put("index", options != null && !options.isEmpty() ? options.size() - 1 : 0);
                        result.put("smsCode", smsDialog.getInputText());
                        callback.onResponse(result);
                    } else {
                        smsDialog.close();
                    }
                }
            }
        }).display();
        // Enqueued under the key the close scheme dismisses, which is how a caller closes this
        // dialog after handling the callback.
        PopupManager.getInstance().enqueue("pop_alert_dialog",smsDialog,false);
    }

    /**
     * aop弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showAopDialog(Context context, Map<String, Object> param, final NavigationCallback2 callback){
        // Without "fieldCode" nothing happens, and this method never calls the callback in any
        // case.
        if (param.containsKey("fieldCode")) {
            // Dialogs are tagged with the activity's instance id, or "common" when the context is
            // not a BaseRenneVelActivity.
            final String pageTag = context instanceof BaseRenneVelActivity ? ((BaseRenneVelActivity) context).getInstanceId() : "common";
            final String fieldCode = (String) param.get("fieldCode");
            // The dialog data is fetched for the field code; onError is not overridden here, so
            // failures go to ErrorHandlingObserver's own handling.
            UseCaseHandler.getMainInstance()
                    .execute(new AopDialogUseCase(), new AopDialogUseCase.RequestValues(fieldCode), new ErrorHandlingObserver<AopDialogUseCase.ResponseValue>() {
                        @Override
                        public void onSuccess(AopDialogUseCase.ResponseValue response) {
                            AopDialogInfo info = response.getDialogInfo();
                            // Only a non-null context and dialog info lead to an AopDialogCase,
                            // which receives the page tag computed before the request.
                            if (context != null && info != null) {
                                new AopDialogCase(context, info, pageTag);
                            }
                        }
                    });
        }
    }

    /**
     * 底部弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showActionSheet(final Context context, final Map<String, Object> param , final NavigationCallback2 callback){
        // "options" gives the item labels. "showCancel", when present, must be a Boolean, and it
        // defaults to true.
        final List<String> items = (List<String>) param.get("options");
        boolean showCancel;
        if (param.containsKey("showCancel")){
            showCancel = (boolean) param.get("showCancel");
        } else {
            showCancel = true;
        }
        SUIActionSheet dialog = new SUIActionSheet().setItems(items);
        // 获取颜色参数
        if (param.containsKey("textColor")){
            String textColor = (String) param.get("textColor");
            // Color.parseColor needs a valid color string; the same applies to "cancelColor"
            // below.
            dialog.setItemTextColor(Color.parseColor(textColor));
        }
        if (param.containsKey("cancelColor")){
            String cancelColor = (String) param.get("cancelColor");
            dialog.setCancelTextColor(Color.parseColor(cancelColor));
        }
        dialog.setCancelVisible(showCancel);
        if (showCancel) {
            dialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   callback.onResponse(Collections.singletonMap("index", 0));
                }
            } );
        }
        dialog.setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
                    @Override
                    public void onItemClick(final SUIActionSheet dialog, int position, String item) {
                        // Items report position + 1 so that index 0 stays reserved for cancel:
                        // tapping the first item reports 1 and cancel reports 0.
                        Map<String, Object> result = Collections.singletonMap("index", position + 1);
                        callback.onResponse(result);
                        dialog.dismiss();
                    }
                })
                .showDialog(((FragmentActivity) context).getSupportFragmentManager()); // context必须是FragmentActivity
    }

    /**更换手机号
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 结果返回
     */
    public final void showChangePhoneDialog(Context context, Map<String, Object> param , final NavigationCallback2 callback){
        // 默认标题
        String title = "绑定已有账号";
        // Each field takes its default only when the key is absent; a key present with a null
        // value replaces the default with null.
        if (param.containsKey("title")) {
            title = (String) param.get("title");
        }
        // 老手机号
        String old = "";
        if (param.containsKey("oldAccount")) {
            old = (String) param.get("oldAccount");
        }
        // 新手机号
        String newPhone = "";
        if (param.containsKey("newAccount")) {
            newPhone = (String) param.get("newAccount");
        }
        // 内容
        String content = "";
        if (param.containsKey("content")) {
            content = (String) param.get("content");
        }
        // 两个选项，左取消，右确定
        List<String> options = new ArrayList<>();
        if (param.containsKey("options")) {
            options = (List<String>) param.get("options");
        }
        String cancel = "取消";
        String confirm = "";
        // An empty options list keeps the "取消" cancel label and an empty confirm label; one entry
        // sets only the cancel label.
        if (options.size() > 0){
            cancel = options.get(0);
        }
        if (options.size() > 1) {
            confirm = options.get(1);
        }

        final ChangePhoneDialog dialog = new ChangePhoneDialog(context);
        // Cancel reports index 0 and confirm index 1, each with "selected" from the dialog's
        // checkbox, and both close the dialog.
        dialog.setTitle(title)
                .setPhones(old,newPhone)
                .setContent(content)
                .setCancel(cancel,(view -> onAccountChangeOldClick(callback,dialog,view)))
                .setConfirm(confirm,(view -> onAccountChangeNewClick(callback,dialog,view)));
        dialog.display();
    }

    /**实名统计弹窗
     *
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调结果返回
     */
    public final void showRealNameDialog(Context context, Map<String, Object> param , final NavigationCallback2 callback){
        String name = (String) param.get("name");
        // A missing or empty name returns without a dialog and without calling the callback.
        if (TextUtils.isEmpty(name)) return;
        final RealNameDialog dialog = new RealNameDialog(context);
        dialog.setRealNameText(name)
                .setCancelButton("取消",view -> onRealNameCancelClick(dialog,callback,view))
                .setConfirmButton("确定",view -> onRealNameConfirmClick(dialog,callback,view));
        dialog.showDialog();
    }

    /**
     * 备注输入弹窗
     * @param context 上下文
     * @param param 获取数据Map
     * @param callback 回调 保存监听
     */
    public final void showRemarkDialog(Context context, Map<String, Object> param, final NavigationCallback2 callback){
        // The three keys fill the title, initial text and hint; missing keys pass null into the
        // dialog.
        String title = (String) param.get("title");
        String remark = (String) param.get("remark");
        String placeholder = (String) param.get("placeholder");

        final InputDialog dialog = new InputDialog(context);
        dialog.setTitle(title);
        dialog.setInputText(remark);
        dialog.setHint(placeholder);
        dialog.setOnClickById(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reports the current input under "result", not "index", and needs a
                // non-null callback; cancel below only dismisses and reports nothing.
                callback.onResponse(Collections.singletonMap("result", dialog.getInputText()));
                dialog.dismiss();
            }
        });
        dialog.setOnClickById(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 音效包操作弹窗
     * @param context 上下文
     * @param param 获取数据
     * @param callback 回调状态
     */
    public final void showAudioSwitchDialog(Context context, Map<String, Object> param, NavigationCallback2 callback) {
        // "type" must be a Boolean present in the map. true answers index 1 at once with no
        // dialog, and false shows the confirmation dialog.
        final boolean type = (boolean) param.get("type");
        if (type){
            callback.onResponse(Collections.singletonMap("index", 1));
            return;
        }
        final DialogBuilder dialog = new DialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sound_switch, null);
        ImageView icon = view.findViewById(R.id.icon);
        TextView content = view.findViewById(R.id.content);
        TextView description = view.findViewById(R.id.description);
        icon.setImageResource(R.mipmap.ic_sound_closed);
        // Same layout as the sound reopen dialog but with a different title string; the buttons
        // report 0 for "later" and 1 for "sure" through the static handlers.
        content.setText(R.string.sound_close_title);
        description.setText(R.string.sound_close_tip);
        View close = view.findViewById(R.id.close);
        close.setVisibility(View.INVISIBLE); // 音效操作dialog去除x号

        dialog.setCustomView(view);
        dialog.setNegativeButton(context.getString(R.string.sound_later_close),v-> onAudioSwitchLaterClick(callback,v));
        dialog.setPositiveButton(context.getString(R.string.sound_sure_close), v-> onAudioSwitchSureClick(callback,v));
        dialog.display();
    }

    /** 单张图片dialog
     * @param dialog 关闭dialog
     */
    public static void onSingleImageGuideClick(GuideDialog dialog, View view) {
        // Only dismisses; no result is sent to the route caller.
        dialog.dismissDialog();
    }

    /** 多张图片dialog
     * @param dialog 关闭dialog
     */
    public static void onImageGuideItemClick(GuideDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /** 单广告dialog确定回调
     * @param dialog 关闭dialog
     * @param link url
     */
    public static void onAdGuideClick(GuideDialog dialog, String link, View view) {
        // Dismisses before routing, so the next page opens with the guide dialog gone.
        dialog.dismissDialog();
        Router.getInstance().build(link).navigate();
    }

    /** 引导弹窗底部关闭回调
     * @param dialog 关闭dialog
     */
    public static void onGuideBottomCloseClick(GuideDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /** 引导弹窗右上角关闭回调
     * @param dialog 关闭dialog
     */
    public static void onGuideUpperRightCloseClick(GuideDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /** 音效包操作 确定关闭回调
     * @param callback 返回信息
     */
    public static void onAudioSwitchSureClick(NavigationCallback2 callback, View v) {
        // Reports 1 through the callback; unlike the sound reopen handlers, this one is given no
        // dialog to dismiss.
        callback.onResponse(Collections.singletonMap("index", 1));
    }

    /** 音效包操作 稍后关闭回调
     * @param callback 返回信息
     */
    public static void onAudioSwitchLaterClick(NavigationCallback2 callback,View v) {
        callback.onResponse(Collections.singletonMap("index", 0));
    }

    /**更换手机号-取消回调
     * @param callback 返回信息
     */
    public static void onAccountChangeOldClick(NavigationCallback2 callback, ChangePhoneDialog dialog,View view) {
        if (callback  != null) {
            Map<String, Object> result = new HashMap<>();
            // "selected" is read when the button is tapped, so it reflects the checkbox state at
            // that moment.
            result.put("selected",dialog.isKnownChecked());
            result.put("index",0);
            callback.onResponse(result);
        }
        // The dialog closes whether or not there is a callback.
        dialog.close();
    }

    /**更换手机号-确定回调
     * @param callback 返回信息
     */
    public static void onAccountChangeNewClick(NavigationCallback2 callback, ChangePhoneDialog dialog,View view) {
        if (callback  != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("selected",dialog.isKnownChecked());
            result.put("index",1);
            callback.onResponse(result);
        }
        dialog.close();
    }

    /** 弹窗 右边按钮回调
     * @param callback 返回信息
     */
    public static void onMultiDialogButton1Click(NavigationCallback2 callback, MultiContentDialog dialog, View view) {
        // The result map is built before the null check, but it is sent only when a callback
        // exists.
        Map<String, Object> result = new HashMap<>();
        result.put("index", 1);
        if (callback != null) {
            callback.onResponse(result);
        }
        dialog.dismiss();
    }

    /** 弹窗 左边按钮回调
     * @param callback 返回结果
     * @param dialog 消失弹窗
     * @param view 透传参数
     */
    public static void onMultiDialogButton0Click(NavigationCallback2 callback, MultiContentDialog dialog, View view) {
        Map<String, Object> result = new HashMap<>();
        result.put("index", 0);
        if (callback != null) {
            callback.onResponse(result);
        }
        dialog.dismiss();
    }

    /** 语音提醒弹窗-确定关闭
     * @param dialog 弹窗
     * @param callback 返回信息
     * @param v 透传参数
     */
    public static void onSoundSureCloseClick(DialogBuilder dialog, NavigationCallback2 callback, View v) {
        // Dismisses first so the dialog is gone before the caller reacts to index 1.
        dialog.dismissDialog();
        Map<String, Object> result = Collections.singletonMap("index", 1);
        callback.onResponse(result);
    }

    /** 语音提醒弹窗-稍后关闭
     * @param dialog 弹窗
     * @param callback 返回信息
     * @param v 透传参数
     */
    public static void onSoundLaterCloseClick(DialogBuilder dialog, NavigationCallback2 callback, View v) {
        dialog.dismissDialog();
        Map<String, Object> result = Collections.singletonMap("index", 0);
        callback.onResponse(result);
    }

    /** 语音提醒弹窗-关闭
     * @param dialog 弹窗
     * @param callback 返回信息
     * @param v 透传参数
     */
    public static void onSoundCloseIconClick(DialogBuilder dialog, NavigationCallback2 callback, View v) {
        // Reports 0, the same as "later"; the icon is made invisible when the dialog is built.
        dialog.dismissDialog();
        Map<String, Object> result = Collections.singletonMap("index", 0);
        callback.onResponse(result);
    }

    /** 实名弹窗-确定
     * @param dialog 弹窗
     * @param callback 返回信息
     * @param v 透传参数
     */
    public static void onRealNameConfirmClick(RealNameDialog dialog, NavigationCallback2 callback, View v) {
        dialog.dismissDialog();
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            // "check" carries the agreement state and is sent with index 1 for confirm and 0 for
            // cancel.
            result.put("check",dialog.isAgreed());
            result.put("index",1);
            callback.onResponse(result);
        }
    }

    /** 实名弹窗-取消
     * @param dialog 弹窗
     * @param callback 返回信息
     * @param v 透传参数
     */
    public static void onRealNameCancelClick(RealNameDialog dialog, NavigationCallback2 callback, View v) {
        dialog.dismissDialog();
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("check",dialog.isAgreed());
            result.put("index",0);
            callback.onResponse(result);
        }
    }
}
