/*
 * Reads the emoji table once from the im/emoji.json asset into a shared static list and a
 * label-keyed map, then turns entries into drawables. Lookups by index and by label both end in
 * loadDrawable, which builds a bitmap LRU cache on first use. On a miss it calls decodeBitmap,
 * which decodes the resource and puts the result into that cache. getPattern compiles the
 * bracket-token regex once for callers that search text for emoji. Lookups find nothing until
 * loadEmojis has filled the list and map.
 */
package chat.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.collection.LruCache;

import app.resource.ResourceUtils;
import asset.JsonAssetLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiManager {

    public static final String EMOJI_JSON_PATH = "im/emoji.json";

    /**
     * Number of blank entries appended after the parsed ones, so 100 entries in the JSON give a
     * list of 107 and getCount returns 107.
     */
    public static final int PADDING_COUNT = 7;

    /**
     * LruCache's default sizeOf counts each bitmap as one, so this caps the cache at 1024 bitmaps
     * rather than at a byte size.
     */
    public static final int CACHE_SIZE = 1024;

    public static final List<EmojiEntry> emojis = new ArrayList<>();

    /**
     * Keyed by label, so a later entry with the same label replaces an earlier one; the blank
     * padding entries all share the empty label and leave a single empty key.
     */
    public static final Map<String, EmojiEntry> emojiByLabel = new HashMap<>();

    public static Pattern emojiPattern = null;

    public static LruCache<String, Bitmap> bitmapCache;

    public static List<EmojiEntry> loadEmojis(Context context) {
        // Loading happens only while the list is empty, so later calls return the same shared list
        // without reading the asset again.
        if (emojis.isEmpty()) {
            JSONArray emojisArray = JsonAssetLoader.getInstance().loadJsonArray(context, EMOJI_JSON_PATH);
            try {
                String emojiLabel;
                EmojiEntry emojiEntry;
                for (int i = 0; i < emojisArray.length(); i++) {
                    JSONObject emojiObject = emojisArray.optJSONObject(i);
                    JSONArray keywordsArray = emojiObject.optJSONArray("keywords");
                    if (keywordsArray != null) {
                        // The second keyword, index 1, becomes the label; org.json's optString
                        // gives an empty string when the array has fewer than two elements.
                        emojiLabel = keywordsArray.optString(1);
                    } else {
                        emojiLabel = emojiObject.optString("label");
                    }
                    // 文案+对应的图片
                    emojiEntry = new EmojiEntry(emojiLabel, emojiObject.optString("pic"));
                    // 原始EmojiEntry数据首映射
                    emojiByLabel.put(emojiEntry.getLabel(), emojiEntry);
                    emojis.add(emojiEntry);
                }
                // padding 后边填充空白emoji
                for (int i = 0; i < PADDING_COUNT; i++) {
                    emojiEntry = new EmojiEntry("", "");
                    // 假数据二次映射
                    emojiByLabel.put(emojiEntry.getLabel(), emojiEntry);
                    emojis.add(emojiEntry);
                }
            } catch (Exception e) {
                // A failure stops the loop, and entries added before it stay in the list and map.
                e.printStackTrace();
            }
        }
        return emojis;
    }

    public static int getCount() {
        return emojis.size();
    }

    public static String getLabelAt(int index) {
        // Indexes outside the list give null; padding positions give an empty label.
        if (index >= 0 && index < emojis.size()) {
            return emojis.get(index).getLabel();
        }
        return null;
    }

    public static Drawable getDrawable(Context context, int index) {
        String label = getLabelAt(index);
        // A null label means the index was out of range, so no drawable is built.
        if (label != null) {
            return loadDrawable(context, emojis.get(index).getPic());
        }
        return null;
    }

    public static Drawable getDrawableByLabel(Context context, String label) {
        // Callers pass a whole pattern match, brackets included, so a label is found only if it
        // was stored in exactly that form.
        EmojiEntry emojiEntry = emojiByLabel.get(label);
        if (emojiEntry == null) {
            return null;
        }
        return loadDrawable(context, emojiEntry.getPic());
    }

    public static Pattern getPattern() {
        // Compiled on the first call and reused afterwards.
        if (emojiPattern == null) {
            emojiPattern = compilePattern();
        }
        return emojiPattern;
    }

    public static Drawable loadDrawable(Context context, String src) {
        if (bitmapCache == null) {
            // Created on the first drawable request; decodeBitmap depends on it already existing.
            bitmapCache = new LruCache<String, Bitmap>(CACHE_SIZE) {
                @Override
                public void entryRemoved(boolean evicted, String key,
                                         Bitmap oldValue, Bitmap newValue) {
                    // LruCache calls this on eviction, removal and replacement; the old bitmap is
                    // recycled unless the same instance was put back.
                    if (oldValue != newValue) {
                        oldValue.recycle();
                    }
                }

            };
        }
        Bitmap bitmap = bitmapCache.get(src);
        if (bitmap == null) {
            // A miss decodes the resource, and decodeBitmap stores a successful result in the
            // cache so the next request for this key hits.
            bitmap = decodeBitmap(context, src);
        }
        // When decoding fails the bitmap is null, yet a BitmapDrawable is still returned rather
        // than null.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap decodeBitmap(Context context, String src) {
        try {
            Resources r = context.getResources();
            DisplayMetrics dm = r.getDisplayMetrics();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // These options make BitmapFactory scale from a fixed source density to the screen's
            // densityDpi; for example, a 48 px image on a 480 dpi screen is decoded at 96 px.
            options.inDensity = 240;
            options.inScreenDensity = dm.densityDpi;
            options.inTargetDensity = dm.densityDpi;
            // src is turned into a drawable resource id through ResourceUtils.getDrawableId.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getDrawableId(src), options);
            if (bitmap != null) {
                // Requires bitmapCache to exist; if this runs before loadDrawable has created it,
                // the put throws, the exception is caught and null is returned.
                bitmapCache.put(src, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Pattern compilePattern() {
        return Pattern.compile(getEmojiRegex());
    }

    public static String getEmojiRegex() {
        // Matches an opening bracket, one to ten characters that are not an opening bracket, then
        // a closing bracket; "[a][b]" gives two matches, "[a]" and "[b]", while "[]" gives none.
        return "\\[[^\\[]{1,10}\\]";
    }
}
