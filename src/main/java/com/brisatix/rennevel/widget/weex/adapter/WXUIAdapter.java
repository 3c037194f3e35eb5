/*
 * Gives Weex script native feedback UI: toasts, the page loading indicator, modal and alert
 * dialogs, action sheets, option lists and an app-rating prompt. Each method reads its settings
 * from the call map, builds and shows the view, and reports the user's choice as an index and,
 * where available, the button or item text. Alerts are registered with PopupManager under one
 * fixed key, so hideAlert and any alert button tap dismiss whichever alert currently holds that
 * key.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import popup.PopupManager;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.rennevel.R;
import com.brisatix.ui.dialog.ListDialog;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.weex.model.WeexResponse;

import app.dialog.AlertDialogWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

import toast.ToastUtils;

import app.weex.container.WeexPageHost;

import app.apprate.AppRatePopUp;

public class WXUIAdapter implements IWXObject {

    @JSMethod
    public static void showToast(WeexPageHost container, Map<String, Object> map, JSCallback callback) {
        String title = (String) map.get("title");
        // An empty or missing title shows no toast, but the callback is still invoked.
        if (!TextUtils.isEmpty(title)) {
            if(map.containsKey("style")){
                String style = (String) map.get("style");
                // "normal" and "error" get their own styles, and any other value uses the default
                // style. A present "style" key must hold a non-null string.
                if (style.equals("normal")) {
                    ToastUtils.showNormal(BaseApplication.getInstance(), title);
                } else if (style.equals("error")) {
                    ToastUtils.showError(BaseApplication.getInstance(), title);
                } else {
                    ToastUtils.showDefault(BaseApplication.getInstance(), title);
                }
            }else{
                ToastUtils.showDefault(BaseApplication.getInstance(), title);
            }
        }
        if(callback != null){
            callback.invoke(WeexResponse.data());
        }
    }

    @JSMethod
    public static void hideToast(WeexPageHost container){
        ToastUtils.hide();
    }

    @JSMethod
    public static void showLoading(WeexPageHost container, Map<String, Object> map, final JSCallback callback){
        container.showLoading();
        // The callback fires right after the indicator is shown, not when it is hidden.
        if(callback != null){
            callback.invoke(WeexResponse.data());
        }
    }

    @JSMethod
    public static void hideLoading(WeexPageHost container){
        container.hideLoading();
    }

    @JSMethod
    public static void showModal(WeexPageHost container, Map<String, Object> map, final JSCallback callback){
        List<String> buttons = new ArrayList<>();
        boolean showCancel = true;
        SUIDialog dialog = new SUIDialog();

        if(map.containsKey("title")){
            String title = (String)map.get("title");
            if(!TextUtils.isEmpty(title)){
                // An empty title leaves the top message unset.
                dialog.setTopMessage(title);
            }
        }

        if(map.containsKey("content")){
            dialog.setMessage((String)map.get("content"));
        }

        if(map.containsKey("showCancel")){
            showCancel = (boolean)map.get("showCancel");
        }

        // The button order is cancel (only if shown and given), destructive, then confirm, and the
        // click position indexes into this list. For example, cancelText "No" and confirmText
        // "Yes" make position 1 report desc "Yes"; with showCancel false, "Yes" becomes position
        // 0.
        if(map.containsKey("cancelText") && showCancel){
            buttons.add((String)map.get("cancelText"));
        }

        if(map.containsKey("destructiveText")){
            buttons.add((String)map.get("destructiveText"));
        }

        if(map.containsKey("confirmText")){
            buttons.add((String)map.get("confirmText"));
        }

        dialog.setButtonTexts(buttons.toArray(new String[0]));
        dialog.setListener(new SUIDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SUIDialog dialog, View v, int position) {
                if(callback != null){

                    Map<String, Object> result = new HashMap<>();
                    result.put("index", position);
                    result.put("desc", buttons.get(position));

                    callback.invoke(WeexResponse.data(result));
                }
                // The dialog is dismissed after every button tap, whether or not a callback was
                // given.
                dialog.dismiss();
            }
        });
        dialog.showDialog(((FragmentActivity)container.getActivityCompact()).getSupportFragmentManager());
    }

    @JSMethod
    public static void showAlert(WeexPageHost container, Map<String, Object> map, final JSCallback callback){
        // The page context must be a FragmentActivity.
        FragmentActivity activity = (FragmentActivity)container.getContext();

        AlertDialogWrapper alertDialog = new AlertDialogWrapper(activity);
        if(map.containsKey("title")){
            String title = (String)map.get("title");
            if(!TextUtils.isEmpty(title)){
                alertDialog.setTitle(title);
            }
        }

        if(map.containsKey("content")){
            String content = (String)map.get("content");
            // With richColor, each bracketed segment in content is shown without its brackets and
            // colored with richColor.
            if(map.containsKey("richColor")){
                String richColor = (String)map.get("richColor");

                StringBuffer sb = new StringBuffer();
                SpannableStringBuilder sbuilder = new SpannableStringBuilder();
                // The lazy .*? makes each bracket pair its own match; for example, "Pay <10> now
                // <today>" shows "Pay 10 now today" with "10" and "today" colored.
                Pattern p = Pattern.compile("<.*?>");
                Matcher m = p.matcher(content);

                while (m.find()) {
                    // Clearing sb on each match means appendReplacement leaves only the text since
                    // the previous match plus the unbracketed segment.
                    sb.setLength(0);
                    String target = m.group();
                    String tar = target.substring(1, target.length()-1);
                    // tar is quoted, so '$' and '\' inside the brackets are kept as they are.
                    m.appendReplacement(sb, Matcher.quoteReplacement(tar));
                    sbuilder.append(sb.toString());
                    // The colored span covers just the segment appended last; for "Pay <10>",
                    // sbuilder is "Pay 10" with length 6, so the span runs from 4 to 6.
                    int startPosition = sbuilder.length() - tar.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(richColor));
                    sbuilder.setSpan(span, startPosition, sbuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                sb.setLength(0);
                // appendTail adds the text after the last match; without it, trailing text such as
                // " now" would be dropped.
                m.appendTail(sb);
                sbuilder.append(sb.toString());

                alertDialog.setMessage(sbuilder);
            }else{
                alertDialog.setMessage(content);
            }
        }

        List<String> configOptions = (List<String>)map.get("options");
        List<String> options = configOptions != null ? configOptions : new ArrayList<>();
        if(options.isEmpty()){
            // With no options, the alert gets one button labelled with the confirm string
            // resource.
            options.add(activity.getString(R.string.confirm));
        }

        alertDialog.setButtonTexts(options.toArray(new String[0]));
        alertDialog.setDialogListener(new SUIDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SUIDialog dialog, View v, int position) {
                if(callback != null){

                    Map<String, Object> result = new HashMap<>();
                    result.put("index", position);
                    result.put("desc", options.get(position));

                    callback.invoke(WeexResponse.data(result));
                }
                // The dialog is closed through PopupManager by its key rather than through the
                // dialog passed in.
                PopupManager.getInstance().dismiss("pop_alert_dialog");
            }
        });
        alertDialog.show();
        // Registration happens after show, under the same key that hideAlert and the button
        // listener dismiss.
        PopupManager.getInstance().register("pop_alert_dialog", alertDialog, false);
    }

    @JSMethod
    public static void hideAlert(WeexPageHost container){
        PopupManager.getInstance().dismiss("pop_alert_dialog");
    }

    @JSMethod
    public static void showActionSheet(WeexPageHost container, Map<String, Object> map, final JSCallback callback){
        List<String> options = (List<String>)map.get("options");
        // The cancel button is shown unless showCancel is given as false.
        boolean showCancel = map.containsKey("showCancel") ? (boolean)map.get("showCancel") : true;

        SUIActionSheet sheet = new SUIActionSheet().setItems(options);
        if(map.containsKey("textColor")){
            sheet.setItemTextColor(Color.parseColor((String) map.get("textColor")));
        }
        if(map.containsKey("cancelColor")){
            sheet.setCancelTextColor(Color.parseColor((String) map.get("cancelColor")));
        }

        sheet.setCancelVisible(showCancel);
        if(showCancel){
            sheet.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        // Cancel reports index 0, while items report position + 1. For example,
                        // with options ["A","B"], tapping "B" at position 1 sends index 2 and desc
                        // "B".
                        callback.invoke(WeexResponse.data(Collections.singletonMap("index", 0)));
                    }
                }
            });
        }

        sheet.setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
            @Override
            public void onItemClick(SUIActionSheet dialog, int position, String text) {
                if(callback != null){

                    Map<String, Object> result = new HashMap<>(2);
                    result.put("index", position+1);
                    result.put("desc", text);

                    callback.invoke(WeexResponse.data(result));
                }
                dialog.dismiss();
            }
        }).showDialog(((FragmentActivity)container.getActivityCompact()).getSupportFragmentManager());
    }

    @JSMethod
    public static void showOptions(WeexPageHost container, Map<String, Object> map,final JSCallback callback){
        Context context = container.getContext();
        // The title defaults to a fixed prompt string, and content may be null when absent.
        String title = map.containsKey("title")?(String)map.get("title"):"提示";
        String content = (String) map.get("content");
        List<String> options = (List<String>)map.get("options");

        ListDialog dialog = new ListDialog(context, options, true);
        dialog.setTitle(title)
                .setBodyText(content);

        dialog.setItemClickListener(new ListDialog.ItemClickListener() {
            @Override
            public void onItemClick(String item, int i) {
                if(callback != null){

                    Map<String, Object> result = new HashMap<>();
                    result.put("index", i);
                    result.put("desc", item);

                    callback.invoke(WeexResponse.data(result));
                }
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    // The confirm button reports data with no index, unlike an item tap, which
                    // sends index and desc.
                    callback.invoke(WeexResponse.data());
                }
            }
        });
        dialog.show();
    }

    @JSMethod
    public static void showApprater(WeexPageHost container, Map<String, Object> map){
        String identifier = (String) map.get("identifier");

        Logger.debug(identifier);

        // The identifier is logged and then passed, with the page activity, to AppRatePopUp.
        new AppRatePopUp(container.getPageControl().getActivity(), identifier).tryShow();
    }
}
