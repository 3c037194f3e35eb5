/*
 * Builds one inflated sui_tab child per entity in setTabData and keeps tabEntities, tabViews and
 * the LinearLayout children in the same order, so one position indexes all three. currentTab
 * drives both the title styling set in updateTabStyles and the underline drawn in onDraw. A tap
 * compares its own position with currentTab to choose between a select and a reselect.
 */
package com.weltanix.ui.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weltanix.ui.databinding.SuiTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs (one sui_tab item each) with a line under the selected one. A tap on a tab
 * selects it and tells the listener; a tap on the selected tab reports a reselect.
 */
public class SUITabLayout extends LinearLayout {

    /** One tab: its title and its icons for the selected and unselected states (0 for none). */
    public interface TabEntity {
        String getTabTitle();

        int getTabSelectedIcon();

        int getTabUnselectedIcon();
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public static final int COLOR_SELECTED = Color.parseColor("#333333");
    public static final int COLOR_UNSELECTED = Color.parseColor("#999999");
    public static final int COLOR_INDICATOR = Color.parseColor("#D99A3C");

    public final List<TabEntity> tabEntities = new ArrayList<>();
    public final List<SuiTabBinding> tabViews = new ArrayList<>();
    public OnTabSelectListener listener;
    public int currentTab;
    /**
     * Read only while setTabData builds the tabs, so setTabSpaceEqual takes effect at the next
     * setTabData.
     */
    public boolean tabSpaceEqual;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SUITabLayout(Context context) {
        this(context, null);
    }

    public SUITabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the indicator would not be
        // drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_INDICATOR);
    }

    public void setTabData(List<? extends TabEntity> entities) {
        tabEntities.clear();
        tabEntities.addAll(entities);
        removeAllViews();
        tabViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab's position.
            final int position = i;
            SuiTabBinding tab = SuiTabBinding.inflate(inflater, this, false);
            tab.tvTabTitle.setText(tabEntities.get(i).getTabTitle());
            tab.tvTabTitle.setGravity(Gravity.CENTER);
            tab.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab == position) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        // Restyles the tabs before the listener runs, so the listener already sees
                        // the new currentTab.
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Equal spacing gives each tab zero width and weight 1, sharing the row evenly;
            // otherwise each tab is as wide as its content.
            LayoutParams params = tabSpaceEqual
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab.getRoot(), params);
            tabViews.add(tab);
        }
        // A selection past the new list's end falls back to the first tab; an index still in range
        // is kept, even if a different entity now sits there.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    public TabEntity getTabEntity(int position) {
        return tabEntities.get(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        // Not range-checked: an index at or past the tab count leaves every tab styled as
        // unselected and draws no indicator.
        currentTab = position;
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == currentTab;
            TabEntity entity = tabEntities.get(i);
            SuiTabBinding tab = tabViews.get(i);
            tab.tvTabTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.tvTabTitle.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // An icon id of 0 sets no top drawable, so tabs without icons show only text.
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        // Redraws so the indicator moves under the newly selected tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            // The underline is 2dp tall, sits flush with the layout's bottom, and spans the
            // selected child's laid-out left and right edges.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
