package app.navibar;

import android.view.View;

/**
 * Menu items are added and removed by itemId, but click listeners are attached by title.
 */
public interface NaviMenu {

    View getView();

    void setTitleText(String title);

    void addMenuItem(int itemId, String title);

    void removeMenuItem(int itemId);

    void clearMenu();

    void setMenuItemListener(String title, View.OnClickListener listener);

}
