/*
 * Holds one view and the list of skin attributes bound to it, and applies each attribute to that
 * view for a skin change or a night-mode switch. Both apply methods return early on an empty list.
 * They iterate in list order, so attributes added later are applied later.
 */
package skin;

import android.view.View;

import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import skin.attr.ResourceRef;

/**
 * A class stores a skin content, which includes the view and its attrs
 * <p/>
 * SkinItem inside Skin
 */
public class SkinAttrApplier {
    /**
     * Assigned by the caller after construction; every attribute in attrs is applied to this view.
     */
    public View view;
    public List<ResourceRef> attrs; //换肤的所有属性

    public SkinAttrApplier() {
        // Starts as an empty list so callers can add attributes straight away.
        attrs = new ArrayList<>();
    }

    //换肤
    public void applySkin() {
        if (CollectionUtils2.isEmpty(attrs)) {
            return;
        }

        for (ResourceRef attr : attrs) {
            attr.apply(view);
        }
    }

    public void applyNightMode(boolean night) {
        if (CollectionUtils2.isEmpty(attrs)) {
            return;
        }

        for (ResourceRef attr : attrs) {
            attr.applyNightMode(view, night);
        }
    }

    //还原肤
    public void resetSkin() {
        if (CollectionUtils2.isEmpty(attrs)) {
            return;
        }

        for (ResourceRef attr : attrs) {
        }
    }

    @Override
    public String toString() {
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
    }
}
