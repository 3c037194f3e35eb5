/*
 * Keeps one tab item's views, looked up once by id in the constructor, so callers reuse the
 * references rather than search the item view again.
 */
package com.brisatix.rennevel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeView;
import com.brisatix.rennevel.badge.BadgeViewCase;

public class TabItemViewHolder {
    public ImageView icon;
    public ImageView gifIcon;
    public TextView label;
    public BadgeViewCase badgeInfo;
    public RelativeLayout tabItemLayout;

    /**
     * The constructor sets neither this nor badgeInfo; both stay null until a caller assigns them,
     * and getBadgeView returns null until then.
     */
    public BadgeView badgeView;

    public BadgeView getBadgeView() {
        return badgeView;
    }

    public TabItemViewHolder(View view) {
        tabItemLayout = view.findViewById(R.id.rl_tab_item);
        icon = view.findViewById(R.id.inc_tab_item_img);
        label = view.findViewById(R.id.inc_tab_item_text);
        gifIcon = view.findViewById(R.id.inc_tab_item_gif);
    }
}
