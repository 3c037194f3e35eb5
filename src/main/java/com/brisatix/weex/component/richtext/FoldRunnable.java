/*
 * Shortens an overflowing foldable rich text to its allowed number of lines and appends a
 * clickable fold label. WSRichText posts it after each render. It reads the component's line
 * limit, fold settings and the host TextView's Layout, then rebuilds the spans with the same rule
 * map. It then posts LayoutPositionRunnable 100 ms later whether or not any folding happened,
 * starting a delayed layout and padding chain.
 */
package com.brisatix.weex.component.richtext;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.taobao.weex.bridge.WXBridgeManager;
import com.brisatix.weex.model.RichBean;
import com.brisatix.weex.model.RichType;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.AppLogger;

import text.StringUtils;

public class FoldRunnable implements Runnable {

    public final WSRichText richText;
    /**
     * Rule lists keyed by RichType, the same map used for the first render, so the shortened text
     * gets the same spans.
     */
    public final Map richMap;
    public final WXBridgeManager bridgeManager;

    public FoldRunnable(WSRichText richText, Map richMap, WXBridgeManager bridgeManager) {
        this.richText = richText;
        this.richMap = richMap;
        this.bridgeManager = bridgeManager;
    }

    @Override
    public void run() {
        if (richText.canFold) {
            int lineCount = richText.getHostView().getLineCount();
            AppLogger.log("RichText >>> id = %d, lineCount = %s", richText.mInstanceId, lineCount);
            // renderRichText lets a foldable view show one line more than mMaxLines, so a count
            // above mMaxLines means the text overflows.
            if (lineCount > richText.mMaxLines) {
                // 截取前mMaxLines行，末尾补省略号后再追加展开文本
                float right = richText.getHostView().getLayout().getLineRight(richText.mMaxLines - 1);
                int end = richText.getHostView().getLayout().getLineEnd(richText.mMaxLines - 1);
                CharSequence entireContent = richText.getHostView().getText();
                CharSequence openContent = entireContent.subSequence(0, end);
                // Keeps the text up to the end of the last allowed line, then drops one character
                // if StringUtils.isWideChar reports the last one as wide, else two, to make room
                // for the dots; e.g. 40 kept characters ending in a wide one give 39 characters
                // plus three dots.
                CharSequence subContent = openContent.subSequence(0, openContent.length() - (StringUtils.isWideChar(openContent.charAt(openContent.length() - 1)) ? 1 : 2))
                        .toString() + "...";

                // When the last kept line stops short of the layout width, a newline is added so
                // the fold label appended afterwards starts on the next line.
                if (right < richText.getHostView().getLayout().getWidth() && !subContent.toString().endsWith("\n")) {
                    subContent = subContent + "\n";
                }
                AppLogger.log("RichText >>> id = %d, subContent = %s",
                        richText.mInstanceId, subContent);

                String finalText = subContent.toString();
                // 去掉上次渲染时链接后追加的replace文本
                if (richMap.containsKey(RichType.LINK)) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(finalText);
                    List<RichBean> list = (List<RichBean>) richMap.get(RichType.LINK);
                    for (final RichBean richBean : list) {
                        Pattern pattern = Pattern.compile(richBean.getRegex());
                        Matcher matcher = pattern.matcher(ssb.toString());
                        int count = 0;
                        while (matcher.find()) {
                            int end1 = matcher.end();
                            // The matcher runs on a snapshot taken before any removal, and each
                            // earlier removal shifts later text left by one replace length; e.g.
                            // with a 2-character replace, the second match ending at 30 is cut at
                            // 28..30.
                            int newStart = end1 - richBean.getReplace().length() * count;
                            ssb.replace(newStart, newStart + richBean.getReplace().length(), "");
                            count++;
                        }
                    }
                    finalText = ssb.toString();
                }
                // Spans are rebuilt because the shortened text is a new string; the host text then
                // ends with the fold label, whose clicks fire moreClick through MoreClickListener.
                SpannableStringBuilder spannableStringBuilder = richText.getRichTextSpannableString(finalText, richMap);
                richText.getHostView().setText(spannableStringBuilder);
                SpannableString spanString = new SpannableString(richText.mEllipsisText);
                spanString.setSpan(new FoldSpan(richText.mEllipsisColor, new MoreClickListener(this)),
                        0, richText.mEllipsisText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                richText.getHostView().append(spanString);
            }
        }

        // Posted outside the fold check, so the position and padding steps run after every render.
        richText.getHostView().postDelayed(new LayoutPositionRunnable(this), 100);
    }
}
