// Stand-in for KunMinX Linkage-RecyclerView (not served by any registry): two linked lists side by side, the
// groups on the left and the groups' headers and items on the right. Tapping a group scrolls the right list to
// its header; scrolling the right list selects the group shown at its top.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.LinkagePrimaryAdapter;
import com.kunminx.linkage.adapter.LinkageSecondaryAdapter;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds just the two lists in code; the library's own layout also pins the current group's header
 * over the top of the item list, which this stub never draws.
 */
public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends RelativeLayout {
    private static final float DEFAULT_PERCENT = 0.3f;
    private final RecyclerView rvPrimary;
    private final RecyclerView rvSecondary;
    private final List<Integer> headerPositions = new ArrayList<>();
    private LinkagePrimaryAdapter primaryAdapter;
    private LinkageSecondaryAdapter<T> secondaryAdapter;
    private ILinkageSecondaryAdapterConfig<T> secondaryConfig;
    private boolean scrollSmoothly = true;
    private boolean gridMode;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        rvPrimary = new RecyclerView(context);
        rvPrimary.setLayoutManager(new LinearLayoutManager(context));
        rvSecondary = new RecyclerView(context);
        int secondaryId = getResources().getIdentifier("rv_secondary", "id", context.getPackageName());
        rvSecondary.setId(secondaryId != 0 ? secondaryId : View.generateViewId());
        root.addView(rvPrimary, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, DEFAULT_PERCENT));
        root.addView(rvSecondary, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1 - DEFAULT_PERCENT));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rvSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                selectGroupAtTop();
            }
        });
    }

    public void init(List<BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.secondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        List<String> groupNames = new ArrayList<>();
        headerPositions.clear();
        for (int i = 0; i < linkageItems.size(); i++) {
            BaseGroupedItem<T> item = linkageItems.get(i);
            if (item.isHeader) {
                groupNames.add(item.header);
                headerPositions.add(i);
            }
        }
        primaryAdapter = new LinkagePrimaryAdapter(groupNames, primaryConfig, new LinkagePrimaryAdapter.OnLinkageListener() {
            @Override
            public void onLinkageClick(LinkagePrimaryViewHolder holder, int position, String title) {
                scrollSecondaryTo(headerPositions.get(position));
            }
        });
        secondaryAdapter = new LinkageSecondaryAdapter<>(linkageItems, secondaryConfig);
        rvPrimary.setAdapter(primaryAdapter);
        rvSecondary.setAdapter(secondaryAdapter);
        applyLayoutManager();
    }

    private void applyLayoutManager() {
        if (secondaryAdapter == null) {
            return;
        }
        secondaryAdapter.setGridMode(gridMode);
        if (gridMode) {
            final int span = Math.max(1, secondaryConfig.getSpanCountOfGridMode());
            GridLayoutManager manager = new GridLayoutManager(getContext(), span);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<BaseGroupedItem<T>> items = secondaryAdapter.getItems();
                    return position >= items.size() || items.get(position).isHeader ? span : 1;
                }
            });
            rvSecondary.setLayoutManager(manager);
        } else {
            rvSecondary.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    private void scrollSecondaryTo(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) rvSecondary.getLayoutManager();
        if (manager == null) {
            return;
        }
        if (scrollSmoothly) {
            rvSecondary.smoothScrollToPosition(position);
        } else {
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void selectGroupAtTop() {
        LinearLayoutManager manager = (LinearLayoutManager) rvSecondary.getLayoutManager();
        if (manager == null || primaryAdapter == null) {
            return;
        }
        int first = manager.findFirstVisibleItemPosition();
        int group = -1;
        for (int i = 0; i < headerPositions.size() && headerPositions.get(i) <= first; i++) {
            group = i;
        }
        if (group >= 0 && group != primaryAdapter.getSelectedPosition()) {
            primaryAdapter.setSelectedPosition(group);
            rvPrimary.scrollToPosition(group);
        }
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        applyLayoutManager();
    }

    public void setPercent(float percent) {
        ((LinearLayout.LayoutParams) rvPrimary.getLayoutParams()).weight = percent;
        ((LinearLayout.LayoutParams) rvSecondary.getLayoutParams()).weight = 1 - percent;
        rvPrimary.requestLayout();
    }

    public void setRvPrimaryBackground(int color) {
        rvPrimary.setBackgroundColor(color);
    }

    public void setScrollSmoothly(boolean scrollSmoothly) {
        this.scrollSmoothly = scrollSmoothly;
    }

    public LinkagePrimaryAdapter getPrimaryAdapter() {
        return primaryAdapter;
    }

    public LinkageSecondaryAdapter<T> getSecondaryAdapter() {
        return secondaryAdapter;
    }
}
