/*
 * Turns page-handler calls into native dialog operations. The methods that take options read their
 * settings from the map, build one kind of UI (an action popup anchored to the page, a list
 * dialog, an alert, an action sheet, a toast or a popup-managed alert) and report taps to the
 * callback as a map with an "index" and usually a "desc" text. openPage and hidePage show and hide
 * the host's loading indicator. addPage and finishPage share the popup key "pop_alert_dialog".
 * Numeric options may arrive as Integer or Double, so they are passed through toFloat.
 */
package app.bridge2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.beez.bayarlah.R;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.ui.dialog.ListDialog;
import com.brisatix.weex.model.WeexResponse;

import app.bridge.ActivityHost;
import app.dialog.AlertDialogWrapper;
import app.popup.ActionPopupWindow;
import app.popup.PopupAction;
import app.resource.ScreenUtils;
import plugin.PageHandler;

import image.AssetPathResolver;
import toast.ToastUtils;
import popup.PopupManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对话框模块：加载框、弹出菜单、列表对话框、提示框、操作菜单与 Toast
 */
public class DialogModule implements PageHandler
{

    /**
     * An Integer is widened directly and a Double goes through its decimal string, so 0.1 becomes
     * BigDecimal 0.1 and then 0.1f; anything else is cast as a Float, so a Long or String throws
     * ClassCastException and null throws NullPointerException.
     */
    public static float toFloat(Object obj)
    {
        if (obj instanceof Integer)
        {
            return ((Integer) obj).floatValue();
        }
        if (obj instanceof Double)
        {
            return new BigDecimal(Double.toString((Double) obj)).floatValue();
        }
        return (float) obj;
    }

    @Override
    public void openPage(ActivityHost context, Map<String,Object> options, PageCallback callback)
    {
        // The callback gets null right after the indicator is requested, without waiting for it to
        // be hidden; hidePage removes it.
        context.showLoading();
        if(callback!=null)
            callback.onResult(null);
    }

    @Override
    public void closePage(ActivityHost context, Map<String, Object> options, PageCallback callback)
    {
        // Each item map supplies a "title" CharSequence and an "icon" path; when "items" is absent
        // the method returns before building anything and the callback is never called.
        List<Map<String, Object>> items = (List<Map<String, Object>>) options.get("items");
        if (items == null) {
            return ;
        }
        ActionPopupWindow popup = new ActionPopupWindow(context.getActivityCompact(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (Map<String, Object> item : items) {
            popup.addAction(new PopupAction((CharSequence) item.get("title")).setIconPath((String)item.get("icon")));
        }

        // Item width and height default to 121 and 44 when not given, and pass through
        // ScreenUtils.dpToPxTruncated before being applied.
        int width = ScreenUtils.dpToPxTruncated(context.getActivityCompact(), options.containsKey("itemWidth") ? DialogModule.toFloat(options.get("itemWidth")) : 121);
        int height = ScreenUtils.dpToPxTruncated(context.getActivityCompact(), options.containsKey("itemHeight") ? DialogModule.toFloat(options.get("itemHeight")) : 44);
        // The mask is shown unless showMaskView is given as false; a present non-Boolean value
        // throws ClassCastException and an explicit null throws on unboxing.
        boolean showMaskView = !options.containsKey("showMaskView") || ((Boolean) options.get("showMaskView"));
        float fontSize = options.containsKey("fontSize") ? DialogModule.toFloat(options.get("fontSize")) : 15;
        // Colour strings go to Color.parseColor, which throws IllegalArgumentException for text it
        // cannot parse; both colours default to black.
        String fontColor = options.containsKey("color") ? (String) options.get("color") : "#000000";
        float borderWidth = options.containsKey("borderWidth") ? DialogModule.toFloat(options.get("borderWidth")) : 1;
        String borderColor = options.containsKey("borderColor") ? (String) options.get("borderColor") : "#000000";
        float cornerRadius = options.containsKey("cornerRadius") ? DialogModule.toFloat(options.get("cornerRadius")) : 6;
        popup.setItemWidth(width).setItemHeight(height).setShowMask(showMaskView).setFontSize(fontSize).setFontColor(Color.parseColor(fontColor));

        if (options.containsKey("minSpace")) {
            float minSpace = DialogModule.toFloat(options.get("minSpace"));
        }
        Map<String, Object> origin = (Map<String, Object>) options.get("origin");
        if (origin != null && origin.containsKey("x")) {
            int originX = ((Integer)origin.get("x"));
        }
        if (origin != null && origin.containsKey("y")) {
            int originY = ((Integer)origin.get("y"));
        }

        // The background border uses radius 6, width 1 and black unless the options override them.
        popup.setBackgroundDrawable(AssetPathResolver.createRoundedBorder(cornerRadius, borderWidth, Color.parseColor(borderColor)));

        popup.setOnItemClickListener(new ActionPopupWindow.OnItemClickListener2()
        {
            @Override
            public void onItemClick(PopupAction item, int position)
            {
                // The tapped position is returned as "index" wrapped in WeexResponse.data, unlike
                // the plain maps the other dialogs return; the callback is called without a null
                // check, so one must be supplied.
                Map<String, Object> ret = new HashMap<>(1);
                ret.put("index", position);
                callback.onResult(WeexResponse.data(ret));
            }
        });
        // The popup is anchored to the current page's content view.
        popup.showAt(context.getRouter().getContentView());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {

            }
        });
    }

    @Override
    public void refreshPage(ActivityHost context, Map<String, Object> options, PageCallback callback) {
        // "options" becomes the list of rows and "content" the body text.
        final String title = options.containsKey("title") ? (String) options.get("title") : "提示";
        final String content = (String) options.get("content");
        final List<String> items = (List<String>) options.get("options");
        ListDialog dialog = new ListDialog(context.getActivityCompact(), items, true);
        dialog.setTitle(title).setBodyText(content);
        dialog.setItemClickListener(new ListDialog.ItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // An item tap reports its position and text, then dismisses the dialog.
                if (callback != null) {
                    Map<String, Object> ret = new HashMap<>();
                    ret.put("index", position);
                    ret.put("desc", item);
                    callback.onResult(ret);
                }
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The confirm button reports null instead of a map, which is how the caller
                    // tells it apart from a row tap.
                    callback.onResult(null);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showPage(ActivityHost context, Map<String, Object> options, PageCallback callback)
    {
        SUIDialog alert = new SUIDialog();
        if (options.containsKey("title"))
        {
            String title = (String) options.get("title");
            // An empty or null title leaves the top message unset.
            if (!TextUtils.isEmpty(title))
            {
                alert.setTopMessage(title);
            }
        }
        if (options.containsKey("content"))
        {
            alert.setMessage((String) options.get("content"));
        }
        // showCancel defaults to true; when it is false, cancelText is dropped even if given.
        boolean showCancel = !options.containsKey("showCancel") || ((boolean) options.get("showCancel"));
        // "desc" is looked up in this list by the button index, so the order cancel, destructive,
        // confirm decides which text is reported: with cancelText "No" and confirmText "Yes" the
        // list is ["No","Yes"], and index 1 maps to "Yes".
        List<String> buttonTexts = new ArrayList<>();
        if (options.containsKey("cancelText") && showCancel)
        {
            buttonTexts.add((String) options.get("cancelText"));
        }
        if (options.containsKey("destructiveText"))
        {
            buttonTexts.add((String) options.get("destructiveText"));
        }
        if (options.containsKey("confirmText"))
        {
            buttonTexts.add((String) options.get("confirmText"));
        }
        // The activity must be a FragmentActivity; otherwise the cast before showDialog throws.
        alert.setButtonTexts(buttonTexts.toArray(new String[0])).setListener(new SUIDialog.ButtonClickListener()
        {
            @Override
            public void onButtonClick(SUIDialog dialog, View v, int buttonIndex)
            {
                if (callback != null)
                {
                    Map<String, Object> ret = new HashMap<>();
                    ret.put("index", buttonIndex);
                    ret.put("desc", buttonTexts.get(buttonIndex));
                    callback.onResult(ret);
                }
                dialog.dismiss();
            }
        }).showDialog(((FragmentActivity) context.getActivityCompact()).getSupportFragmentManager());
    }

    @Override
    public void hidePage(ActivityHost context) {
        context.hideLoading();
    }


    // 操作菜单：选项序号从 1 开始，取消按钮为 0
    @Override
    public void navigate(ActivityHost context, final Map<String, Object> options, final PageCallback callback)
    {
        // showCancel defaults to true and decides both whether the cancel row is visible and
        // whether its "取消" handler is attached.
        final List<String> items = (List<String>) options.get("options");
        final boolean showCancel = !options.containsKey("showCancel") || (boolean)options.get("showCancel");
        SUIActionSheet alert = new SUIActionSheet().setItems(items);
        if (options.containsKey("textColor"))
        {
            alert.setItemTextColor(Color.parseColor((String) options.get("textColor")));
        }
        if (options.containsKey("cancelColor"))
        {
            alert.setCancelTextColor(Color.parseColor((String) options.get("cancelColor")));
        }
        alert.setCancelVisible(showCancel);
        if (showCancel)
        {
            alert.setCancelButton("取消", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Cancel reports an immutable map holding only index 0, with no "desc".
                    callback.onResult(Collections.singletonMap("index", 0));
                }
            });
        }
        alert.setItemClickListener(new SUIActionSheet.OnItemClickListener2()
        {
            @Override
            public void onItemClick(SUIActionSheet dialog, int which, String item)
            {
                Map<String, Object> ret = new HashMap<>(2);
                // For example, the third row arrives with which 2 and is reported as index 3.
                ret.put("index", which + 1);
                ret.put("desc", item);
                callback.onResult(ret);
                dialog.dismiss();
            }
        }).showDialog(((FragmentActivity) context.getActivityCompact()).getSupportFragmentManager());
    }

    @Override
    public void replacePage(ActivityHost context, Map<String, Object> options, PageCallback callback)
    {
        // The title is shown as a toast through ToastUtils, and the callback, when present, gets
        // null at once.
        String title = (String) options.get("title");
        if (options.containsKey("duration"))
        {
            ToastUtils.show(title);
        }
        else
        {
            ToastUtils.show(title);
        }
        if(callback!=null)
            callback.onResult(null);
    }

    @Override
    public void finishPage(ActivityHost context)
    {
        // Dismisses the alert that addPage shows; the key must stay equal to the one used there.
        PopupManager.getInstance().dismiss("pop_alert_dialog");
    }

    @Override
    public void onBackPressed() {
        // A back press cancels any toast that ToastUtils is showing.
        ToastUtils.cancel();
    }

    @Override
    public void addPage(ActivityHost context, final Map<String, Object> options, final PageCallback callback)
    {
        // Unlike the other dialogs this uses context.getContext(), cast to FragmentActivity, which
        // throws if the host context is not one.
        FragmentActivity activity = (FragmentActivity) context.getContext();
        final AlertDialogWrapper alert = new AlertDialogWrapper(activity);
        if (options.containsKey("title"))
        {
            String title = (String) options.get("title");
            if (!TextUtils.isEmpty(title))
            {
                alert.setTitle(title);
            }
        }
        if (options.containsKey("content"))
        {
            String msg = (String) options.get("content");

            // The lazy pattern ends each segment at the first '>', and because '.' does not match
            // line breaks a coloured segment cannot span lines.
            if (options.containsKey("richColor")) {
                String hexColor = (String) options.get("richColor");
                StringBuffer stringBuffer = new StringBuffer();
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // 尖括号包裹的文字去掉括号并着色
                Pattern pattern = Pattern.compile("<.*?>");
                Matcher matcher = pattern.matcher(msg);

                while (matcher.find()) {
                    // The buffer is cleared before each appendReplacement, so it holds only the
                    // text since the previous match plus this inner text, and builder collects
                    // these pieces in order.
                    stringBuffer.setLength(0);
                    String text = matcher.group();

                    String innerText = text.substring(1, text.length() - 1);
                    // quoteReplacement keeps any $ or \ in the inner text literal instead of
                    // reading them as group references.
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(innerText));
                    builder.append(stringBuffer.toString());

                    // The span covers the inner text just appended: for "Pay <10> now" the first
                    // pass appends "Pay 10", start = 6 - 2 = 4, so chars 4 to 6 ("10") are
                    // coloured; appendTail then adds " now".
                    int start = builder.length() - innerText.length();
                    // The colour is parsed once per match, so an invalid richColor throws only
                    // when the content holds a bracketed segment.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuffer.setLength(0);
                matcher.appendTail(stringBuffer);
                builder.append(stringBuffer.toString());
                alert.setMessage(builder);
            } else {
                alert.setMessage(msg);
            }

        }
        List<String> optionList = (List<String>) options.get("options");
        // A missing or empty option list gets one button from R.string.di, so the dialog always
        // has at least one button and the "desc" lookup below has an entry.
        final List<String> options2 = optionList != null ? optionList : new ArrayList<String>();
        if (options2.isEmpty()) {
            options2.add(activity.getString(R.string.di));
        }
        alert.setButtonTexts(options2.toArray(new String[0]));
        alert.setDialogListener(new SUIDialog.ButtonClickListener()
        {

            @Override
            public void onButtonClick(SUIDialog dialog, View v, int buttonIndex)
            {
                if (callback != null)
                {
                    Map<String, Object> ret = new HashMap<>();
                    ret.put("index", buttonIndex);
                    ret.put("desc", options2.get(buttonIndex));
                    callback.onResult(ret);
                }
                // The dialog is closed through PopupManager by the key it was shown under, not
                // through the dialog passed in.
                PopupManager.getInstance().dismiss("pop_alert_dialog");
            }
        });

        // The wrapper is created first, then handed to PopupManager under the key that finishPage
        // and the button handler dismiss.
        alert.create();
        PopupManager.getInstance().show("pop_alert_dialog", alert, false);
    }
}
