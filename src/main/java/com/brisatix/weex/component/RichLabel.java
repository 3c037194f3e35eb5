/*
 * Shows text in a plain TextView on Weex pages, and each setter maps one template attribute onto
 * the view. Font size also re-measures the view and fixes its layout height. richData colours
 * ranges of the text the view already holds, so text must be applied before richData for the
 * colours to land.
 */
package com.brisatix.weex.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import app.annotations2.RegistryEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ScreenUtils;

/**
 * <p>
 * 描述: 自定义组件-多属性文字
 */
@RegistryEntry(names = "richLabel")
public class RichLabel extends WXComponent<TextView> {
    public RichLabel(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }



    public RichLabel(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @WXComponentProp(name = "textOverflow")
    public void setEllipsize(String ellipsize) {
        // Only the value "ellipsis" turns on end truncation; any other value leaves the current
        // ellipsize setting as it was rather than clearing it.
        if (!TextUtils.isEmpty(ellipsize) && ellipsize.equals("ellipsis")) {//textOverflow
            getHostView().setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @WXComponentProp(name = "font")
    public void setFontSize(float size) {
        getHostView().setTextSize(size);

        //计算宽高
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getHostView().measure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params =  getHostView().getLayoutParams();
        params.height = getHostView().getMeasuredHeight();//这里纠正下布局的高度
        getHostView().setLayoutParams(params);
    }

    @WXComponentProp(name = "height")
    public void setHeight(int height) {
        getHostView().setHeight(height);
    }

    @WXComponentProp(name = "lineSpacing")
    public void setLineSpacing(float lineSpacing) {
        getHostView().setLineSpacing(0, lineSpacing);
    }

    @WXComponentProp(name = "lines")
    public void setLines(int lines) {
        getHostView().setLines(lines);
    }

    @WXComponentProp(name = "normalColor")
    public void setNormalColor(String normalColor) {
        getHostView().setTextColor(Color.parseColor(normalColor));
    }

    @WXComponentProp(name = "richData")
    public void setRichData(String richData) {
        //step 2.设置spannable的内容信息
        SpannableString spannableString = new SpannableString(this.getHostView().getText());
        try {
            JSONArray array = new JSONArray(richData);
            for (int i = 0, size = array.length(); i < size; ++i) {
                JSONObject item = array.getJSONObject(i);
                // A missing start defaults to 0 and a missing end to 0, which becomes 1 below, so
                // an item with neither colours only the first character.
                int start = item.optInt("start");
                // end 为闭区间,转换为 setSpan 所需的开区间
                int end = Math.min(item.optInt("end") + 1, spannableString.length());
                // A start past the text ends up greater than the capped end, and the item is
                // skipped; start equal to end adds an empty span.
                if (start > end) {
                    continue;
                }
                String color = item.optString("color");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //step 3 重新生成
        getHostView().setText(spannableString);
    }

    @WXComponentProp(name = "text")
    public void setText(String text) {
        getHostView().setText(text);
    }

    @WXComponentProp(name = "underline")
    public void setUnderline(boolean underline) {
        getHostView().getPaint().setUnderlineText(underline);
    }

    @WXComponentProp(name = "width")
    public void setWidth(int value) {
        getHostView().setWidth(value);
    }


    @Override
    public TextView initComponentHostView(@NonNull Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(Color.BLACK);
        return textView;
    }
}
