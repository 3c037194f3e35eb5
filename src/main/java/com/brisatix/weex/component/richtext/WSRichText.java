/*
 * Weex component, registered as sqb-richLabel, that shows a text string on a TextView with
 * regex-driven rules: colored clickable text, links shown as a replacement string, and emoji
 * icons. Once both the text and a non-empty rule list are set, the rules are grouped by type into
 * RichBean lists and the spannable is built. The view is then measured off-screen and the height
 * is sent to the Weex bridge as the style height. It then posts FoldRunnable, which reads the
 * package-private fold fields and mRichTextHeight. Width, line height and line count are read at
 * render time, so values set after the text and rules take effect only on a later render.
 */
package com.brisatix.weex.component.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.dom.WXLineHeightSpan;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.action.GraphicSize;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;
import com.taobao.weex.utils.WXViewUtils;
import com.brisatix.weex.model.RichBean;
import com.brisatix.weex.model.RichType;

import app.annotations2.RegistryEntry;

import log.AppLogger;

import app.resource.ScreenUtils;

import emoji.EmojiResolver;

import android.text.style.ImageSpan;
import span.SpanTouchListener;

import text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RegistryEntry(names = "sqb-richLabel")
public class WSRichText extends WXComponent<TextView> {

    private static final String CAN_FOLD = "canFold";
    private static final String FOLD_TEXT = "foldText";
    private static final String FOLD_COLOR = "foldColor";
    private static final String RULES = "rules";
    private static final String TEXT = "text";
    private static final String RICH_CLICK = "richClick";
    private static final String MORE_CLICK = "moreClick";
    /**
     * Shared by all instances; each constructor takes the next value, so ids start at 1, and they
     * appear only in log lines.
     */
    private static AtomicInteger sInstanceId = new AtomicInteger(0);
    private String mEllipse;
    private Layout.Alignment mAlignment;
    private int mFontSize;
    /**
     * -1 means no line height: no WXLineHeightSpan is added and icons keep their bitmap size;
     * otherwise it is a pixel value converted from viewport units.
     */
    private int mLineHeight = -1;
    private int mRichTextWidth = -1; // 整个富文本组件的显示区域宽度，-1表示未设置
    /**
     * Line limit from the lines property, 0 until set; 0 or less means unlimited unless the text
     * can fold.
     */
    int mMaxLines;
    /**
     * Height measured in renderRichText, 0 before the first render; returned to JS and used by the
     * layout and padding runnables.
     */
    int mRichTextHeight;
    int mInstanceId;
    /**
     * Fold label color, text and switch, settable both as props and through setProperty, and read
     * by FoldRunnable.
     */
    int mEllipsisColor;
    String mEllipsisText = "全文";
    boolean canFold;
    private List<Map<String, Object>> rules;
    /**
     * Raw content; null or empty text blocks rendering, and LayoutPositionRunnable checks it for
     * null.
     */
    String text;

    public WSRichText(WXSDKInstance instance, WXVContainer container, BasicComponentData basicComponentData) {
        super(instance, container, basicComponentData);
        mInstanceId = sInstanceId.incrementAndGet();
    }

    public WSRichText(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        mInstanceId = sInstanceId.incrementAndGet();
    }

    /**
     * Builds spans for content with no suffix appended; FoldRunnable calls it to restyle the
     * shortened text.
     */
    final SpannableStringBuilder getRichTextSpannableString(String content, Map<RichType, List<RichBean>> richList) {
        return getRichTextSpannableString(content, "", richList);
    }

    private static String[] regExStr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};

    /**
     * Prefixes each regex metacharacter with a backslash so the string matches literally. The
     * backslash is handled first, so the escapes added for later characters are not escaped again;
     * e.g. a.b(1) becomes a\.b\(1\).
     */
    public static String makeQueryStringAllRegex(String str) {
        for (String character : regExStr) {
            if (str.contains(character)) {
                str = str.replace(character, "\\" + character);
            }
        }
        return str;
    }

    /**
     * 按type把rules分为图片、链接和文本三类后渲染
     */
    private void renderRichText() {
        Map<RichType, List<RichBean>> richList = new HashMap<>();
        for (Map<String, Object> each : rules) {
            RichBean rich = new RichBean();
            rich.setRegex((String) each.get("regex"));
            rich.setColor((String) each.get("color"));
            rich.setLink((String) each.get("link"));
            // Any type other than image or link, including a missing one, becomes a TEXT rule, and
            // rules keep their input order within each type.
            String type = (String) each.get("type");
            if ("image".equals(type)) {
                rich.setType(RichType.ICON);
                if (each.containsKey("wRatio")) {
                    // String.valueOf lets the ratio arrive as a number or a numeric string; any
                    // other value makes parseFloat throw.
                    rich.setwRatio(Float.parseFloat(String.valueOf(each.get("wRatio"))));
                }
                if (each.containsKey("hRatio")) {
                    rich.sethRatio(Float.parseFloat(String.valueOf(each.get("hRatio"))));
                }
                List<RichBean> list = richList.get(RichType.ICON);
                if (list == null) {
                    list = new ArrayList<>();
                    richList.put(RichType.ICON, list);
                }
                list.add(rich);
            } else if ("link".equals(type)) {
                rich.setType(RichType.LINK);
                if (each.containsKey("replace")) {
                    // The replace text is appended after each match of this rule when spans are
                    // built.
                    rich.setReplace((String) each.get("replace"));
                }
                List<RichBean> list = richList.get(RichType.LINK);
                if (list == null) {
                    list = new ArrayList<>();
                    richList.put(RichType.LINK, list);
                }
                list.add(rich);
            } else {
                rich.setType(RichType.TEXT);
                List<RichBean> list = richList.get(RichType.TEXT);
                if (list == null) {
                    list = new ArrayList<>();
                    richList.put(RichType.TEXT, list);
                }
                list.add(rich);
            }
        }
        renderRichText(richList);
    }

    @JSMethod(uiThread = true)
    public int getRichTextHeight() {
        return mRichTextHeight;
    }

    @Override
    public void onFinishLayout() {
        super.onFinishLayout();
    }

    @Override
    public void refreshData(WXComponent component) {
        super.refreshData(component);
    }

    @WXComponentProp(name = CAN_FOLD)
    public void setCanFold(String canFold) {
        AppLogger.log("RichText >>> id = %d, canFold = %s", mInstanceId, canFold);
        this.canFold = WXUtils.getBoolean(canFold, false);
    }

    @WXComponentProp(name = FOLD_COLOR)
    public void setEllipsisColor(String ellipsisColor) {
        AppLogger.log("RichText >>> id = %d, foldColor = %s", mInstanceId, ellipsisColor);
        // Color.parseColor throws on a color string it does not recognize.
        this.mEllipsisColor = Color.parseColor(ellipsisColor);
    }

    @WXComponentProp(name = FOLD_TEXT)
    public void setEllipsisText(String ellipsisText) {
        AppLogger.log("RichText >>> id = %d, foldText = %s", mInstanceId, ellipsisText);
        this.mEllipsisText = ellipsisText;
    }

    @Override
    public void setLayoutSize(GraphicSize layoutSize) {
        super.setLayoutSize(layoutSize);
        // Only a positive layout width replaces the stored width, so a zero width from an early
        // layout pass keeps the width prop or the -1 default.
        if (getLayoutWidth() > 0) {
            mRichTextWidth = (int) getLayoutWidth();
        }
        AppLogger.log("RichText setLayoutSize >>> id = %d, layoutWidth = %s, layoutHeight = %s",
                mInstanceId, getLayoutWidth(), getLayoutHeight());
    }

    @WXComponentProp(name = RULES)
    public void setRules(List<Map<String, Object>> rules) {
        AppLogger.log("RichText >>> id = %d, rules = %s", mInstanceId, rules);
        this.rules = rules;
        // Rendering needs both rules and text, so whichever of setRules and setText arrives second
        // triggers it, and a later change to either renders again.
        if (rules != null && !rules.isEmpty() && !StringUtils.isEmpty(this.text)) {
            renderRichText();
        }
    }

    @WXComponentProp(name = TEXT)
    public void setText(String text) {
        AppLogger.log("RichText >>> id = %d, text = %s", mInstanceId, text);
        this.text = text;
        if (this.rules != null && !this.rules.isEmpty() && !StringUtils.isEmpty(this.text)) {
            renderRichText();
        }
    }

    @WXComponentProp(name = "width")
    public void setWidth(float width) {
        // A width of 0 or less resets the width to -1 so measuring falls back to the screen width;
        // otherwise it is converted from viewport units to pixels.
        int size = (int) WXUtils.getFloat(Float.valueOf(width));
        mRichTextWidth = size;
        if (size <= 0) {
            mRichTextWidth = -1;
            return;
        }
        mRichTextWidth = (int) WXViewUtils.getRealPxByWidth(size, getInstance().getInstanceViewPortWidth());
    }

    @Override
    public boolean setProperty(String key, Object param) {
        // Keys handled here return true and all others go to the superclass; an exception in any
        // branch is printed and swallowed, and the method still returns true.
        try {
            switch (key) {
                case "fontSize":
                    // A missing or unreadable value defaults to 32 viewport units; the result is
                    // converted to pixels and applied as a pixel size.
                    mFontSize = (int) WXViewUtils.getRealPxByWidth(WXUtils.getInteger(param, 32), getInstance().getInstanceViewPortWidth());
                    getHostView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
                    AppLogger.log("RichText fontSize = %s", mFontSize);
                    return true;
                case "color":
                    getHostView().setTextColor(Color.parseColor(WXUtils.getString(param, "#000000")));
                    break;
                case "lineHeight":
                    // A line height of 0 or less turns the line-height span off (-1); a positive
                    // value is converted to pixels.
                    mLineHeight = WXUtils.getInt(param);
                    if (mLineHeight <= 0) {
                        mLineHeight = -1;
                        return true;
                    }
                    mLineHeight = (int) WXViewUtils.getRealPxByWidth(mLineHeight, getInstance().getInstanceViewPortWidth());
                    return true;
                case "textAlign":
                    // Starts from the start edge for the layout direction, then left, center and
                    // right override it; any other value keeps that default.
                    mAlignment = isLayoutRTL() ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
                    String textAlign = WXUtils.getString(param, "left");
                    if (TextUtils.equals("left", textAlign)) {
                        mAlignment = Layout.Alignment.ALIGN_NORMAL;
                    } else if (TextUtils.equals("center", textAlign)) {
                        mAlignment = Layout.Alignment.ALIGN_CENTER;
                    } else if (TextUtils.equals("right", textAlign)) {
                        mAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                    return true;
                case "lines":
                    // Defaults to 1 when the value can't be read.
                    mMaxLines = WXUtils.getInteger(param, 1);
                    return true;
                case "textOverflow":
                    mEllipse = WXUtils.getString(param, "ellipsis");
                    // Only ellipsis sets an end ellipsis; other values leave the current ellipsize
                    // setting unchanged.
                    if (TextUtils.equals("ellipsis", mEllipse)) {
                        getHostView().setEllipsize(TextUtils.TruncateAt.END);
                    }
                    return true;
                case "value":
                // These keys are accepted without effect, so they never reach the superclass.
                case "fontWeight":
                case "fontStyle":
                case "fontFamily":
                case "textDecoration":
                    return true;
                // Same effect as the canFold, foldText and foldColor props, with defaults of
                // false, the default fold text and a fixed color.
                case "canFold":
                    canFold = WXUtils.getBoolean(param, false);
                    return true;
                case "foldText":
                    mEllipsisText = WXUtils.getString(param, "全文");
                    return true;
                case "foldColor":
                    mEllipsisColor = Color.parseColor(WXUtils.getString(param, "#0A62A4"));
                    return true;
                default:
                    return super.setProperty(key, param);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void renderRichText(Map<RichType, List<RichBean>> richList) {
        SpannableStringBuilder ssb = getRichTextSpannableString(this.text, richList);
        // 测量文本高度并同步给布局
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mRichTextWidth == -1 ? ScreenUtils.getScreenWidth(getContext()) : mRichTextWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // A foldable view may show one extra line so FoldRunnable can detect overflow by comparing
        // getLineCount with mMaxLines.
        if (canFold) {
            getHostView().setMaxLines(mMaxLines + 1);
        } else {
            getHostView().setMaxLines(mMaxLines > 0 ? mMaxLines : Integer.MAX_VALUE);
        }
        getHostView().setText(ssb);
        AppLogger.log("RichText >>> id = %d, showText = %s", mInstanceId, getHostView().getText().toString());
        getHostView().measure(widthSpec, heightSpec);
        WXBridgeManager bridgeManager = WXBridgeManager.getInstance();
        int realWidth = getHostView().getMeasuredWidth();
        mRichTextHeight = getHostView().getMeasuredHeight();
        // Sends the measured height to Weex as the style height so the layout reserves room for
        // the text.
        bridgeManager.setStyleHeight(getInstanceId(), getRef(), mRichTextHeight);
        AppLogger.log("RichText >>> id = %d, mRichTextWidth = %s", mInstanceId, mRichTextWidth);
        AppLogger.log("RichText >>> id = %d, width = %s, height = %s",
                mInstanceId, realWidth, mRichTextHeight);
        // Deferred to a later UI-thread turn, where FoldRunnable reads the host's Layout to decide
        // whether to fold.
        getHostView().post(new FoldRunnable(this, richList, bridgeManager));
    }

    /**
     * Appends the suffix, then applies the rule spans in three passes: TEXT, then LINK, then ICON.
     * An empty rule map returns the plain text without even the line-height span.
     */
    private SpannableStringBuilder getRichTextSpannableString(String content, String rich, Map<RichType, List<RichBean>> richList) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(content.concat(rich));
        if (richList.isEmpty()) {
            return spannable;
        }
        // Matches that start at or after this length lie in the suffix and get no span, though
        // they still count toward the click index.
        int contentLength = spannable.length();
        if (mLineHeight != -1) {
            spannable.setSpan(new WXLineHeightSpan(mLineHeight), 0, contentLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (richList.containsKey(RichType.TEXT)) {
            List<RichBean> list = richList.get(RichType.TEXT);
            for (final RichBean richBean : list) {
                Pattern pattern = Pattern.compile(richBean.getRegex());
                // The matcher reads the live builder; replacing a match inside the content with a
                // same-length copy that only adds image spans leaves the positions of later
                // matches unchanged.
                Matcher matcher = pattern.matcher(spannable);
                int count = 0;
                while (matcher.find()) {
                    final int start = matcher.start();
                    if (start < contentLength) {
                        int end = matcher.end();
                        final String matched = matcher.group();
                        // 用1x1的图片span遮住首尾的"["和"]"
                        if (matched.charAt(0) == '['
                                && matched.charAt(matched.length() - 1) == ']') {
                            SpannableStringBuilder builder = new SpannableStringBuilder(matched);
                            Object span = new ImageSpan(getContext(),
                                    Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
                            builder.setSpan(span,
                                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            Object span2 = new ImageSpan(getContext(),
                                    Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
                            builder.setSpan(span2,
                                    matched.length() - 1, matched.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.replace(start, Math.min(end, contentLength), builder);
                        }
                        // The index tells JS which match of this rule was clicked, counting from 0
                        // in text order.
                        final int clickIndex = count;
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Map<String, Object> data = new HashMap<>(4);
                                data.put("link", richBean.getLink());
                                data.put("value", matched);
                                data.put("regex", richBean.getRegex());
                                data.put("index", clickIndex);
                                fireEvent(RICH_CLICK, data);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // The rule's color string is parsed again on every draw.
                                ds.setColor(Color.parseColor(richBean.getColor()));
                                ds.bgColor = 0;
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        }, start, Math.min(end, contentLength), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    count++;
                }
            }
        }
        if (richList.containsKey(RichType.LINK)) {
            List<RichBean> list = richList.get(RichType.LINK);
            for (final RichBean richBean : list) {
                Pattern pattern = Pattern.compile(richBean.getRegex());
                // Matches come from a String snapshot, while each replacement grows the builder by
                // the replace length, so each match is shifted by that length times the matches
                // before it; e.g. with a 3-character replace and matches at 5..10 and 20..25, the
                // second lands at 23..28.
                Matcher matcher = pattern.matcher(spannable.toString());
                int count = 0;
                while (matcher.find()) {
                    final int start = matcher.start();
                    if (start < contentLength) {
                        int end = matcher.end();
                        final String matched = matcher.group();
                        SpannableStringBuilder builder = new SpannableStringBuilder(matched);
                        int newStart = start + richBean.getReplace().length() * count;
                        int newEnd = end + richBean.getReplace().length() * count;
                        // One image span covers the whole matched text, so it draws as a single
                        // 1x1 bitmap and the appended replace text is what shows.
                        Object span = new ImageSpan(getContext(),
                                Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
                        builder.setSpan(span,
                                0, matched.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(richBean.getReplace());
                        spannable.replace(newStart, newEnd, builder);
                        final int clickIndex = count;
                        // The click span covers both the hidden match and the replace text.
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Map<String, Object> data = new HashMap<>(4);
                                data.put("link", richBean.getLink());
                                data.put("value", matched);
                                data.put("regex", richBean.getRegex());
                                data.put("index", clickIndex);
                                fireEvent(RICH_CLICK, data);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(richBean.getColor()));
                                ds.bgColor = 0;
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        }, newStart, newStart + builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    count++;
                }
            }
        }
        if (richList.containsKey(RichType.ICON)) {
            List<RichBean> list = richList.get(RichType.ICON);
            for (final RichBean richBean : list) {
                Pattern pattern = Pattern.compile(richBean.getRegex());
                // Runs on the text after the TEXT and LINK passes, so its offsets include any
                // inserted replace text.
                Matcher matcher = pattern.matcher(spannable);
                final int length = spannable.length();
                Drawable drawable;
                while (matcher.find()) {
                    final int start = matcher.start();
                    if (start < length) {
                        int end = matcher.end();
                        String matched = matcher.group();
                        // Brackets are stripped before the lookup, so [name] and name resolve
                        // alike; an id of 0 leaves the match as plain text.
                        matched = matched.replace("[", "").replace("]", "");
                        int resId = EmojiResolver.resolveId(matched);
                        if (resId == 0) {
                            continue;
                        }
                        drawable = ContextCompat.getDrawable(getContext(), resId);
                        ImageSpan span;
                        // 设置了lineHeight时按wRatio/hRatio缩放图标
                        if (mLineHeight != -1) {
                            // Icons are sized from the line height; e.g. wRatio 1.2 and hRatio 1
                            // with a 40 px line height give a 48 x 40 px icon.
                            drawable.setBounds(0, 0,
                                    Math.round(richBean.getwRatio() * mLineHeight), Math.round(richBean.gethRatio() * mLineHeight));
                            span = new ImageSpan(drawable);
                        } else {
                            // Without a line height the icon keeps the decoded bitmap's own size.
                            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
                            span = new ImageSpan(getContext(), bitmap);
                        }
                        spannable.setSpan(span, start,
                                Math.min(end, length), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }
        return spannable;
    }

    @Override
    public TextView initComponentHostView(@NonNull Context context) {
        TextView view = new TextView(context);
        // The float overload of setTextSize takes sp units, so this default stays at 32 sp until a
        // fontSize property sets a pixel size.
        view.setTextSize(32.0F);
        view.setTextColor(Color.BLACK);
        view.setOnTouchListener(new SpanTouchListener());
        // A transparent highlight hides the selection background when a clickable span is pressed.
        view.setHighlightColor(Color.TRANSPARENT);
        setNeedLayoutOnAnimation(true);
        // Captures the layout width if Weex already knows it, as setLayoutSize does for later
        // layouts.
        if (getLayoutWidth() > 0.0F) {
            mRichTextWidth = (int) getLayoutWidth();
        }
        AppLogger.log("RichText initComponentHostView >>> id = %d, mRichTextWidth = %s", mInstanceId, mRichTextWidth);
        return view;
    }

    @Override
    public void onHostViewInitialized(TextView view) {
        super.onHostViewInitialized(view);
    }

    private void setRichText(Map<RichType, List<RichBean>> richList) {
    }
}
