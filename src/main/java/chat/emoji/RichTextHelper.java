/*
 * Turns plain strings into styled Spannable text for TextViews. EmojiManager's pattern finds emoji
 * tokens, which createEmojiDrawable and applyEmojiSpans cover with EmojiSpan images. URLs and
 * caller-supplied highlight strings get UrlSpan click targets, and URLs are also rewritten by
 * createLinkSpan into an icon plus a suffix. Anchor tags are stripped to their text and recorded
 * as LinkSpans. The setX methods call a matching buildX method and give the result to a TextView;
 * emoji lookups succeed only after EmojiManager.loadEmojis has filled its label map.
 */
package chat.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.span.UrlSpan;
import app.util2.DisplayUtils;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.msg.attachment.TextAttachment;
import text.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextHelper {

    /**
     * 话题（或者叫标签）
     */
    public static final String TOPIC_REGEX = "#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#";

    /**
     * 表情
     */
    public static final String EMOTION_REGEX = "\\[(\\S+?)\\]";

    /**
     * URL正则表达式 匹配http url
     */
    public static final String URL_REGEX = "(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";

    /**
     * 匹配@xxxx
     */
    public static final String MENTION_REGEX = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}";

    /**
     * The scale factors multiply an emoji's intrinsic width and height in createEmojiDrawable;
     * with SCALE_SMALL a 96 px image gets 33 px bounds, since 33.6 is truncated.
     */
    public static final float SCALE_LARGE = 0.6f;

    public static final float SCALE_MEDIUM = 0.45f;

    public static final float SCALE_SMALL = 0.35f;

    public static final String TOPIC_PREFIX = "topic:";
    public static final String URL_PREFIX = "url:";
    public static final String MENTION_PREFIX = "at:";
    /**
     * url 正则
     */
    public static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

    /**
     * Literal-phrase pattern that buildLinkText falls back to when no regex is given.
     */
    public static final Pattern SERVICE_PATTERN = Pattern.compile("在线客服");

    /**
     * Reluctant quantifiers keep each anchor separate, so two anchors in one string give two
     * matches rather than one spanning both.
     */
    public static Pattern ANCHOR_PATTERN = Pattern.compile("<a.*?>.*?</a>");

    /**
     * The backslash comes first so that backslashes inserted before the later characters are not
     * escaped a second time.
     */
    public static String[] REGEX_SPECIAL_CHARS = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};


    /**
     * Clickable span for an anchor's visible text: tag holds that text, url the href value, and
     * start and end its range in the string after anchors were stripped.
     */
    public static class LinkSpan extends ClickableSpan {

        public String tag;
        public String url;
        public int start;
        public int end;

        public LinkSpan(String tag, String url) {
            this.tag = tag;
            this.url = url;
        }

        public String getTag() {
            return tag;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public static int getStart(LinkSpan span) {
            return span.start;
        }

        public static int getEnd(LinkSpan span) {
            return span.end;
        }

        @Override
        public void onClick(View widget) {
            try {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                if (TextUtils.isEmpty(uri.getScheme())) {
                    url = "http://" + url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link styling and forces an underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
        }

    }

    /**
     * Replaces every http or https URL in str with the icon-plus-suffix text from createLinkSpan,
     * makes each replacement a UrlSpan, then adds emoji spans and sets the result; null or empty
     * input leaves the view unchanged.
     */
    public static void linkifyUrls(Context context, TextView view, String str) {
        //url需要转换成可点击的
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The text size in pixels sets the side of the square link icon.
        int numBerSize = (int) view.getTextSize();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // 使用正则截取http链接的字符串
        Matcher matcher = URL_PATTERN.matcher(str);
        // Matches come from the unchanged str while replacements grow builder, so j counts
        // finished replacements in order to shift later positions.
        int j = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String url = matcher.group();
            // 每次替换后长度会增加6，因此在偏移后的位置上替换原来的
            SpannableStringBuilder htmlBuilder = createLinkSpan(context, url, numBerSize);
            // Each replacement is six characters longer than its URL, a leading space plus the
            // five-character suffix; a second URL found at 30 in str has j of 1 and starts at 36
            // in builder.
            int startIndex = j * 6 + start;
            builder.replace(startIndex, j * 6 + end, htmlBuilder);
            // The UrlSpan covers the leading space, the icon-covered URL and the suffix, so any of
            // them is clickable.
            builder.setSpan(new UrlSpan(false, url), startIndex, startIndex + htmlBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            j++;
        }
        // Emoji matching runs last, over the rewritten text.
        applyEmojiSpans(context, builder);
        view.setText(builder);
    }

    /**
     * 高亮指定文字并替换链接文字，加上可点击事件
     *
     * @param highlightText    要显示的文字
     * @param stringList       需要高亮的文字列表
     * @param urlStringList    需要替换为链接的文字列表
     * @param onClickListener  url点击事件监听
     */
    public static void setHighlightText(Context context, TextView textView, String highlightText, List<TextAttachment.Highlight> stringList, List<TextAttachment.Highlight> urlStringList, UrlSpan.ClickListener onClickListener) {
        // Null or empty text leaves the TextView unchanged.
        if (TextUtils.isEmpty(highlightText)) {
            return;
        }
        int numBerSize = (int) textView.getTextSize();
        SpannableStringBuilder builder = new SpannableStringBuilder(highlightText);
        // The whole text starts with an AbsoluteSizeSpan of DisplayUtils.dp2px(20.0F) pixels;
        // INCLUSIVE_EXCLUSIVE lets it grow over text inserted at its start.
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(20.0F)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //非url的字符串列表
        if (stringList != null && !stringList.isEmpty()) {
            // Plain highlights keep their text; each occurrence just gains a UrlSpan carrying the
            // item's link and the click listener.
            for (int i = 0, size = stringList.size(); i < size; i++) {
                String string = stringList.get(i).getHighlight();
                String url = stringList.get(i).getLink();
                // 使用正则匹配该字符串的所有出现位置
                Matcher matcher = Pattern.compile(escapeRegex(string)).matcher(builder);
                // The highlight was escaped before compiling so it matches literally, e.g. "a.b"
                // finds only "a.b" and not "axb"; setSpan leaves the text unchanged, so matching
                // builder directly is fine.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    builder.setSpan(new UrlSpan(string, true, url, onClickListener),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        //url的字符串列表
        if (urlStringList != null && !urlStringList.isEmpty()) {
            List<TextAttachment.Highlight> list;
            //去掉列表中的重复元素
            list = new ArrayList<>(new LinkedHashSet<>(urlStringList));
            // Duplicates were removed through a LinkedHashSet, which keeps first-seen order and
            // relies on TextAttachment.Highlight's equals and hashCode.
            for (int i = 0, size = list.size(); i < size; i++) {
                String string = list.get(i).getHighlight();
                String url = list.get(i).getLink();
                // 使用正则匹配该字符串
                Matcher matcher = Pattern.compile(escapeRegex(string)).matcher(builder.toString());

                // The matcher reads a snapshot string taken before this item's replacements, and j
                // restarts at zero for each item.
                int j = 0;
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // 每次替换后长度会增加6，因此在偏移后的位置上替换原来的
                    SpannableStringBuilder htmlBuilder = createLinkSpan(context, url, numBerSize);
                    // Positions are shifted by six for each earlier replacement of this item, the
                    // length createLinkSpan adds to a URL.
                    int startIndex = j * 6 + start;
                    builder.replace(startIndex, j * 6 + end, htmlBuilder);
                    // These link spans carry a fixed color parsed from a hex string, unlike the
                    // plain highlights above.
                    builder.setSpan(new UrlSpan(string, Color.parseColor("#365DB0"), false, url, onClickListener),
                            startIndex, startIndex + htmlBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    j++;
                }
            }
        }
        // Emoji spans are applied after all replacements so their positions refer to the final
        // text.
        RichTextHelper.applyEmojiSpans(context, builder);
        textView.setText(builder);
    }

    /**
     * Looks up the whole matched token and sizes the drawable to scale times its intrinsic size;
     * an unknown label returns null, and callers then leave the token as plain text.
     */
    public static Drawable createEmojiDrawable(Context context, String text, final float scale) {
        Drawable drawable = EmojiManager.getDrawableByLabel(context, text);
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }

    public static LinkSpan parseAnchor(String anchor) {
        String url = null;
        String tag = null;
        // The url is the text between the first two double quotes anywhere in the anchor, so a
        // single-quoted or unquoted href leaves it null.
        if (anchor.toLowerCase().contains("href")) {
            int start = anchor.indexOf("\"");
            int end = anchor.indexOf("\"", start + 1);
            if (end > start) {
                url = anchor.substring(start + 1, end);
            }
        }
        // The tag is the text from just after the first '>' up to the next '<'.
        int start = anchor.indexOf(">");
        int end = anchor.indexOf("<", start);
        if (end > start) {
            tag = anchor.substring(start + 1, end);
        }
        return new LinkSpan(tag, url);
    }

    /**
     * Views other than TextView are left untouched.
     */
    public static void setTextOnView(View view, SpannableString mSpannableString) {
        if (view instanceof TextView) {
            ((TextView) view).setText(mSpannableString);
        }
    }

    //设置普通的url链接样式
    public static SpannableStringBuilder createLinkSpan(Context context, String url, int numBerSize) {
        SpannableStringBuilder htmlBuilder = new SpannableStringBuilder(url);
        htmlBuilder.insert(0, " ");
        Drawable d = ContextCompat.getDrawable(context, R.mipmap.im_ic_link);
        // The icon comes from R.mipmap.im_ic_link and is sized as a square of numBerSize pixels.
        d.setBounds(0, 0, numBerSize, numBerSize);
        // The EmojiSpan covers exactly the URL characters after the leading space, so the URL is
        // drawn as a single icon and only the space and suffix show as text.
        htmlBuilder.setSpan(new EmojiSpan(d), 1, url.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        htmlBuilder.append(" 网页链接");
        return htmlBuilder;
    }

    /**
     * An empty regex makes buildLinkText use SERVICE_PATTERN, so only that phrase becomes
     * clickable.
     */
    public static void setTextWithLinks(Context context, final TextView textView, final String str, final String action, final UrlSpan.ClickListener clickListener) {
        setTextWithRegex(context, textView, str, "", action, clickListener);
    }

    public static void setTextWithRegex(Context context, final TextView textView, final String str, final String regex, final String action, final UrlSpan.ClickListener clickListener) {
        SpannableStringBuilder builder = buildLinkText(context, str, regex, action, clickListener);
        textView.setText(builder);
    }

    /**
     * Uses SCALE_SMALL and an alignment of -1.
     */
    public static void setEmojiText(Context context, final View view, final String s) {
        setEmojiTextScaled(context, view, s, -1, SCALE_SMALL);
    }

    public static void setEmojiTextAligned(Context context, final View view, final String s, final int alignment) {
        setEmojiTextScaled(context, view, s, alignment, SCALE_SMALL);
    }

    /**
     * Builds with buildEmojiText and sets the result only if view is a TextView.
     */
    public static void setEmojiTextScaled(Context context, final View view, final String s, final int alignment, final float scale) {
        SpannableString mSpannableString = buildEmojiText(context, s, scale, alignment);
        setTextOnView(view, mSpannableString);
    }

    /**
     * Anchors become clickable LinkSpans here; setTagText and setTagTextScaled pass false and only
     * strip anchors down to their text.
     */
    public static void setClickableTagText(Context context, View view, String s, int alignment) {
        SpannableString mSpannableString = buildClickableTagText(context, s, SCALE_SMALL, alignment);
        setTextOnView(view, mSpannableString);
    }

    public static void setTagText(Context context, View view, String s, int alignment, float scale) {
        SpannableString mSpannableString = buildTagText(context, s, scale, alignment, false);
        setTextOnView(view, mSpannableString);
    }

    public static void setTagTextScaled(Context context, View view, String s, int alignment, float scale) {
        SpannableString mSpannableString = buildTagText(context, s, scale, alignment, false);
        setTextOnView(view, mSpannableString);
    }

    /**
     * Returns null or empty input as given; otherwise each special character gets a backslash
     * before it, so "1+1" becomes "1\+1".
     */
    public static String escapeRegex(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        for (String aREGEX_SPECIAL_CHARS : REGEX_SPECIAL_CHARS) {
            if (str.contains(aREGEX_SPECIAL_CHARS)) {
                final String replace = "\\" + aREGEX_SPECIAL_CHARS;
                str = str.replace(aREGEX_SPECIAL_CHARS, replace);
            }
        }
        return str;
    }

    public static SpannableString buildClickableTagText(Context context, String s, float scale, int alignment) {
        return buildTagText(context, s, SCALE_SMALL, alignment, true);
    }

    /**
     * Null or empty s becomes "" so the matchers have input.
     */
    public static SpannableString buildTagText(Context context, String s, final float scale, final int alignment, boolean bTagClickable) {
        ArrayList<LinkSpan> tagSpanList = new ArrayList<>();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        Matcher matcher = ANCHOR_PATTERN.matcher(s);
        // Each pass replaces the first remaining anchor with its tag text and then restarts
        // matching on the new string, because the old matcher's positions no longer fit.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String anchor = s.substring(start, end);
            LinkSpan linkSpan = parseAnchor(anchor);
            s = s.substring(0, start) + linkSpan.getTag() + s.substring(end);
            // Anchors are stripped from left to right, so text before the current one does not
            // move and earlier ranges stay valid; "<a href="u">Hi</a> there" becomes "Hi there"
            // with a range of 0 to 2.
            linkSpan.setRange(start, start + linkSpan.getTag().length());
            tagSpanList.add(linkSpan);
            matcher = ANCHOR_PATTERN.matcher(s);
        }
        // The text is fixed from here on, so emoji and link spans are set against the anchor-free
        // string.
        SpannableString mSpannableString = new SpannableString(s);
        Pattern pattern = EmojiManager.getPattern();
        matcher = pattern.matcher(s);
        // Tokens whose label is unknown get no span and stay as text.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Drawable drawable = createEmojiDrawable(context, s.substring(start, end), scale);
            if (drawable != null) {
                mSpannableString.setSpan(new EmojiSpan(drawable),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkSpans are attached only when bTagClickable is true.
        if (bTagClickable) {
            for (LinkSpan linkSpan : tagSpanList) {
                mSpannableString.setSpan(linkSpan , LinkSpan.getStart(linkSpan), LinkSpan.getEnd(linkSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return mSpannableString;
    }

    /**
     * Marks every match of regex, or of SERVICE_PATTERN when regex is empty, with a UrlSpan
     * carrying action and clickListener; the text is not changed, so positions from str apply
     * directly to builder.
     */
    public static SpannableStringBuilder buildLinkText(Context context, String str, String regex, String action, UrlSpan.ClickListener clickListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(20.0F)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Pattern pattern;
        if (TextUtils.isEmpty(regex)) {
            pattern = SERVICE_PATTERN;
        } else {
            // A non-empty regex is compiled on every call.
            pattern = Pattern.compile(regex);
        }
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new UrlSpan(true, action, clickListener),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        applyEmojiSpans(context, builder);
        return builder;
    }

    /**
     * Null or empty s becomes "", giving an empty SpannableString.
     */
    public static SpannableString buildEmojiText(Context context, String s, float scale, int alignment) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        SpannableString mSpannableString = new SpannableString(s);
        // Same whole-text size span as in setHighlightText.
        mSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(20.0F)), 0, mSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Pattern pattern = EmojiManager.getPattern();
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Drawable drawable = createEmojiDrawable(context, matcher.group(), scale);
            if (drawable != null) {
                mSpannableString.setSpan(new EmojiSpan(drawable),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return mSpannableString;
    }

    /**
     * Adds emoji spans only inside a changed range of an Editable, given as start and count; for
     * "hi [ok]" with start 3 and count 4, the token found at 0 to 4 in the slice is spanned at 3
     * to 7.
     */
    public static void applyEmojiToEditable(Context context, Editable editable, final int start, final int count) {
        // Nothing happens for a zero or negative count or for a range running past the end of the
        // text.
        if (count > 0 && editable.length() >= start + count) {
            // Only this slice is scanned, so a token that starts before start or ends after start
            // + count is not matched.
            CharSequence s = editable.subSequence(start, count + start);
            editable.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(20.0F)), start, count + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Matcher matcher = EmojiManager.getPattern().matcher(s);
            while (matcher.find()) {
                final int start1 = matcher.start()+start;
                final int end1 = matcher.end()+start;
                Drawable drawable = createEmojiDrawable(context, editable.subSequence(start1, end1).toString(), SCALE_SMALL);
                if (drawable != null) {
                    editable.setSpan(new EmojiSpan(drawable), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Adds an EmojiSpan at SCALE_SMALL over each known token in builder; setSpan leaves the text
     * unchanged, so the matcher can read builder directly while spans are added.
     */
    public static void applyEmojiSpans(Context context, SpannableStringBuilder builder) {
        Pattern pattern = EmojiManager.getPattern();
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            Drawable drawable = createEmojiDrawable(context, matcher.group(), SCALE_SMALL);
            if (drawable != null) {
                builder.setSpan(new EmojiSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
