package com.brisatix.rennevel.data.model;

import com.brisatix.rennevel.cache.service.DynamicFontMMKV;

/**
 * The user's font-size setting (font weight 0 is the normal size, higher is larger) and whether
 * pages follow it. A new SkinInfo holds the current values and is what web pages receive as the
 * skin; wrapFontTag gives the same weight as a user-agent tag.
 */
public class SkinInfo implements IBean {

    private int fontWeight;
    private boolean fontDynamical;

    public SkinInfo() {
        this.fontWeight = getFontWeight();
        this.fontDynamical = isFontDynamical();
    }

    public static int getFontWeight() {
        return DynamicFontMMKV.getFontWeight(0);
    }

    public static void setFontWeight(int fontWeight) {
        DynamicFontMMKV.setFontWeight(fontWeight);
    }

    /**
     * On unless it was switched off.
     */
    public static boolean isFontDynamical() {
        return DynamicFontMMKV.getFontDynamical(true);
    }

    /**
     * e.g. "fontWeight/2".
     */
    public static String wrapFontTag() {
        return "fontWeight/" + getFontWeight();
    }

    public int getWeight() {
        return fontWeight;
    }

    public boolean isDynamical() {
        return fontDynamical;
    }
}
