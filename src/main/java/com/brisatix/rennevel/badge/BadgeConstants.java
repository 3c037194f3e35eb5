package com.brisatix.rennevel.badge;

/**
 * Badge display and clear modes. The clear mode of a server badge is its clear_rule.action.
 */
public class BadgeConstants {
    /** The badge goes away once its entry is clicked (and the server is told). */
    public static final int CLEAR_ON_CLICK = 1;
    /** The badge is cleared on the phone only. */
    public static final int CLEAR_LOCAL = 2;
    /** Clear mode of a badge whose rule says nothing. */
    public static final int DEFAULT_ACTION = CLEAR_ON_CLICK;
    /** Clear modes of the badges that pages register themselves. */
    public static final int DEFAULT = DEFAULT_ACTION;
    public static final int DEFAULT_STYLE = DEFAULT_ACTION;
    public static final int DEFAULT_BADGE = DEFAULT_ACTION;
    public static final int MAIN_TAB_BADGE_PROVIDER = DEFAULT_ACTION;

    /** Badge types: a plain dot, a number, a text, an image url. */
    public static final int TYPE_DOT = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_IMAGE = 4;

    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;
}
