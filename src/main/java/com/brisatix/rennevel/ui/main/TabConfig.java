/*
 * Describes one bottom tab: its fragment, normal and pressed icons and labels, badge id, tag,
 * route, page type and view holder. It also carries an optional secondary set of icons and labels,
 * with flags saying whether to show them. Setters return this, so a tab can be built in one
 * chained expression, as TabManager does. The secondary getters fall back to the primary values
 * when no secondary value was set, so a caller can always read a secondary icon or label.
 */
package com.brisatix.rennevel.ui.main;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class TabConfig {

    public String badgeId;
    public Fragment fragment;
    /**
     * Typed as Object because TabManager stores both int resource ids and string values in these
     * icon fields.
     */
    public Object normalIcon;
    public Object pressedIcon;
    public Object secondaryNormalIcon;
    public Object secondaryPressedIcon;
    public String secondaryText;
    public String secondaryPressedText;
    public String text;
    public String pressedText;
    /**
     * For tabs built by TabManager, this is one of its TAB_ constants, the same key the tab is
     * stored under in its SparseArray.
     */
    public int tag;
    public TabItemViewHolder viewHolder;
    public String pageType;
    public String route;

    public boolean initTab;            // 是否是初始页
    public boolean showSecondaryText = false;
    public boolean showSecondaryPressedText = false;
    public boolean showSecondaryNormal = false;
    public boolean showSecondaryPressed = false;

    /**
     * pressedText starts equal to text, but setText later changes only text, so changing the label
     * afterwards needs setPressedText as well.
     */
    public TabConfig(Object normalIcon, Object pressedIcon, String text) {
        this.normalIcon = normalIcon;
        this.pressedIcon = pressedIcon;
        this.text = text;
        this.pressedText = text;
    }

    public TabConfig setRoute(String route) {
        this.route = route;
        return this;
    }

    public TabConfig setSecondaryNormalIcon(Object secondaryNormalIcon) {
        this.secondaryNormalIcon = secondaryNormalIcon;
        return this;
    }

    public TabConfig setSecondaryPressedIcon(Object secondaryPressedIcon) {
        this.secondaryPressedIcon = secondaryPressedIcon;
        return this;
    }

    public TabConfig setSecondaryPressedText(String secondaryPressedText) {
        this.secondaryPressedText = secondaryPressedText;
        return this;
    }

    public TabConfig setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    public TabConfig setShowSecondaryNormal(boolean showSecondaryNormal) {
        this.showSecondaryNormal = showSecondaryNormal;
        return this;
    }

    public TabConfig setShowSecondaryPressed(boolean showSecondaryPressed) {
        this.showSecondaryPressed = showSecondaryPressed;
        return this;
    }

    public TabConfig setShowSecondaryPressedText(boolean showSecondaryPressedText) {
        this.showSecondaryPressedText = showSecondaryPressedText;
        return this;
    }

    public TabConfig setShowSecondaryText(boolean showSecondaryText) {
        this.showSecondaryText = showSecondaryText;
        return this;
    }

    public TabConfig setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public TabConfig setText(String text) {
        this.text = text;
        return this;
    }

    public TabConfig setViewHolder(TabItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        return this;
    }

    public String getRoute() {
        return route;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Object getNormalIcon() {
        return normalIcon;
    }

    public String getPageType() {
        return pageType;
    }

    public Object getPressedIcon() {
        return pressedIcon;
    }

    public String getPressedText() {
        return pressedText;
    }

    public Object getSecondaryNormalIcon() {
        // A null secondary icon falls back to the primary one. The home tab sets its own secondary
        // icons; a tab that never calls setSecondaryNormalIcon gets normalIcon back.
        return (secondaryNormalIcon == null ? normalIcon : secondaryNormalIcon);
    }

    public Object getSecondaryPressedIcon() {
        return (secondaryPressedIcon == null ? pressedIcon : secondaryPressedIcon);
    }

    public String getSecondaryPressedTextOrDefault() {
        // TextUtils.isEmpty treats an empty string like null, so both fall back to pressedText.
        // The home tab returns its own secondary pressed label, while a tab without one returns
        // its pressed label.
        if (TextUtils.isEmpty(secondaryPressedText)) {
            return pressedText;
        } else {
            return secondaryPressedText;
        }
    }

    public String getSecondaryTextOrDefault() {
        // Applies the same null-or-empty fallback, here to text.
        if (TextUtils.isEmpty(secondaryText)) {
            return text;
        } else {
            return secondaryText;
        }
    }

    public int getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public TabItemViewHolder getViewHolder() {
        return viewHolder;
    }

    public boolean isInitTab() {
        return initTab;
    }

    public boolean isShowSecondaryNormal() {
        return showSecondaryNormal;
    }

    public boolean isShowSecondaryPressed() {
        return showSecondaryPressed;
    }

    public boolean isShowSecondaryPressedText() {
        return showSecondaryPressedText;
    }

    public boolean isShowSecondaryText() {
        return showSecondaryText;
    }

    public TabConfig setBadgeId(String badgeId) {
        this.badgeId = badgeId;
        return this;
    }

    public TabConfig setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public TabConfig setInitTab(boolean initTab) {
        this.initTab = initTab;
        return this;
    }

    public TabConfig setNormalIcon(Object normalIcon) {
        this.normalIcon = normalIcon;
        return this;
    }

    public TabConfig setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public TabConfig setPressedIcon(Object pressedIcon) {
        this.pressedIcon = pressedIcon;
        return this;
    }

    public TabConfig setPressedText(String pressedText) {
        this.pressedText = pressedText;
        return this;
    }
}
