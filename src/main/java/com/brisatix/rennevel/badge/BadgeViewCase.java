package com.brisatix.rennevel.badge;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * One badge by its code: its type (BadgeConstants.TYPE_*), clear mode, content (value, text or
 * image url) and the view it is drawn on. attach/attachTo choose the target, show draws it,
 * remove/hide/dismiss take it off the screen, clear/release also forget the target.
 */
public class BadgeViewCase implements BadgeView {
    private final String code;
    private final int style;
    private final int clearMode;
    private int value;
    private String text;
    private String url;
    private long ctime;
    private int priority;
    private int state = BadgeConstants.STATE_HIDE;
    private boolean shown;

    private View target;
    private int gravity;
    private Point offset = new Point();
    private BadgeView view;
    private final BadgeStyle badgeStyle = new BadgeStyle();

    public BadgeViewCase(String code, int style, int clearMode) {
        this.code = code;
        this.style = style;
        this.clearMode = clearMode;
    }

    public String getCode() {
        return code;
    }

    public int getStyle() {
        return style;
    }

    public int getShowType() {
        return style;
    }

    public int getType() {
        return style;
    }

    /**
     * How the badge is drawn (padding, text size, outline); update() or show() applies it.
     */
    public BadgeStyle style() {
        return badgeStyle;
    }

    public BadgeStyle getBadge() {
        return badgeStyle;
    }

    public BadgeStyle badgeView() {
        return badgeStyle;
    }

    public BadgeView bindTarget(View target, int gravity, Point offset) {
        return attachTo(target, gravity, offset);
    }

    /**
     * Draws the shown badge again with its style.
     */
    public void update() {
        View drawn = getView();
        if (drawn instanceof WBadgeView) {
            ((WBadgeView) drawn).setStyle(badgeStyle);
        }
    }

    public void dispose() {
        release();
    }

    public int getClearMode() {
        return clearMode;
    }

    public int getClearType() {
        return clearMode;
    }

    public int getState() {
        return state;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Records that the user has seen the badge (its exposure was tracked).
     */
    public void markShown() {
        shown = true;
    }

    /**
     * The view that draws this badge on the target; subclasses may keep and reuse one.
     */
    public BadgeView bindView(@NonNull View targetView) {
        if (view instanceof WBadgeView) {
            ((WBadgeView) view).setTargetView(targetView);
            return view;
        }
        WBadgeView badgeView = new WBadgeView(targetView.getContext());
        badgeView.setTargetView(targetView);
        return badgeView;
    }

    /**
     * Draws an image badge from its url.
     */
    public void loadImage(String path) {
    }

    public View getView() {
        return view == null ? null : view.getBadgeView();
    }

    @Override
    public View getBadgeView() {
        return getView();
    }

    @Override
    public BadgeView attachTo(View target, int gravity, Point offset) {
        this.target = target;
        this.gravity = gravity;
        this.offset = offset == null ? new Point() : offset;
        return this;
    }

    public BadgeView attach(View target, int gravity, Point offset) {
        attachTo(target, gravity, offset);
        return show();
    }

    public BadgeView show(View target, int gravity, Point offset) {
        attachTo(target, gravity, offset);
        return show();
    }

    @Override
    public BadgeView show() {
        if (target == null) {
            return this;
        }
        view = bindView(target);
        view.attachTo(target, gravity, offset);
        if (view instanceof WBadgeView) {
            ((WBadgeView) view).setStyle(badgeStyle);
        }
        render();
        view.show();
        state = BadgeConstants.STATE_SHOW;
        return this;
    }

    /**
     * Draws the current content again (after setValue, setText or setUrl).
     */
    public void refresh() {
        if (view != null && state == BadgeConstants.STATE_SHOW) {
            render();
        }
    }

    private void render() {
        View drawn = view.getBadgeView();
        if (style == BadgeConstants.TYPE_IMAGE) {
            loadImage(url);
        } else if (drawn instanceof WBadgeView) {
            String content = style == BadgeConstants.TYPE_NUMBER ? (value > 99 ? "99+" : String.valueOf(value))
                    : style == BadgeConstants.TYPE_TEXT ? text : null;
            ((WBadgeView) drawn).setBadgeText(content);
        }
    }

    public void remove() {
        View drawn = getView();
        if (drawn != null) {
            drawn.setVisibility(View.GONE);
        }
        state = BadgeConstants.STATE_HIDE;
    }

    public void hide() {
        remove();
    }

    public void dismiss() {
        remove();
    }

    public void release() {
        remove();
        View drawn = getView();
        if (drawn instanceof WBadgeView) {
            ((WBadgeView) drawn).detach();
        }
        target = null;
    }

    public void clear() {
        release();
        view = null;
    }
}
