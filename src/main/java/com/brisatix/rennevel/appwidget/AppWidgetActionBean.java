package com.brisatix.rennevel.appwidget;

/** One shortcut button of a widget: its label and its icon. */
public class AppWidgetActionBean {
    private final String name;
    private final int icon;

    public AppWidgetActionBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
