package com.brisatix.rennevel.badge;

import android.graphics.Point;
import android.view.View;

/**
 * A badge (red dot, number, text or image) shown at the top right of a target view: the drawn
 * view itself (WBadgeView) or a badge's state that draws one (BadgeViewCase).
 */
public interface BadgeView {
    /**
     * Binds the badge to its target; gravity 0 puts it at the target's top right corner, 1 right
     * after the target's end (text badges after a label); offset moves it by pixels.
     */
    BadgeView attachTo(View target, int gravity, Point offset);

    BadgeView show();

    View getBadgeView();

    /** Shows the badge, or hides it with false. */
    default BadgeView show(boolean visible) {
        if (visible) {
            return show();
        }
        View badge = getBadgeView();
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
        return this;
    }

    /** The badge's text; a badge that draws no text ignores it. */
    default void setBadgeText(String text) {
    }
}
