/*
 * Holds one popup entry: a title fixed at construction plus an optional badge id, icon path and
 * icon resource. The setters return this, so an entry can be built in one chained expression;
 * iconRes starts at 0.
 */
package app.popup;

public class PopupAction {

    public String badgeId;

    public String iconPath;

    public int iconRes = 0;

    public CharSequence title;

    public PopupAction(CharSequence title) {
        this.title = title;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public PopupAction setBadgeId(String value) {
        badgeId = value;
        return this;
    }

    public PopupAction setIconRes(int value) {
        iconRes = value;
        return this;
    }

    public PopupAction setIconPath(String value) {
        iconPath = value;
        return this;
    }
}
