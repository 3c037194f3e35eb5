package app.navibar;

import android.view.View;

/**
 * Implemented by ErrorStatusPage, which shows either its own view or the host page's content
 * layout, never both.
 * Menu items are added and removed by itemId, but click listeners are attached by title.
 */
public interface NaviMenu {

    /**
     * 获取状态页视图
     */
    View getView();

    /**
     * 显示状态页，并设置图标和提示文字
     */
    void addMenuItem(int iconResId, String tips);

    /**
     * 按类型显示对应的错误提示
     */
    void removeMenuItem(int menus);

    /**
     * 设置提示文字
     */
    void setTitleText(String subtitle);

    /**
     * 设置按钮文字和点击回调
     */
    void setMenuItemListener(String tips, View.OnClickListener onClickListener);

    /**
     * 隐藏状态页，显示内容布局
     */
    void clearMenu();
}
