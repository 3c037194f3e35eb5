/*
 * Feeds a widget's collection view: onCreate and onDataSetChanged reload the saved order records
 * from WidgetPrefs, getCount and getViewAt build one RemoteViews row per record, and onDestroy
 * empties the list. The system calls onDataSetChanged when the widget's data is marked changed, so
 * rows reflect the prefs only as of the last reload.
 */
package orderlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;

import java.util.ArrayList;
import java.util.List;

import app.widget.WidgetClickRouter;
import app.widget.WidgetPrefs;

/**
 * Rows of the big order widget: the orders that WidgetPrefs keeps, each with its label, content
 * and pay time. A tap on a row goes through the list's click template (the order region).
 */
public class BigOrderListViewFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final Intent intent;
    public final int itemLayout;
    /**
     * Starts empty so getCount is 0 before the first load.
     */
    public List<BizOrderRes.Record> records = new ArrayList<>();

    /**
     * Uses the big card row layout; the three-argument constructor takes a different row layout.
     */
    public BigOrderListViewFactory(Context context, Intent intent) {
        this(context, intent, R.layout.app_widget_order_big_card_item_layout);
    }

    public BigOrderListViewFactory(Context context, Intent intent, int itemLayout) {
        this.context = context;
        this.intent = intent;
        this.itemLayout = itemLayout;
    }

    @Override
    public void onCreate() {
        onDataSetChanged();
    }

    @Override
    public void onDataSetChanged() {
        List<BizOrderRes.Record> saved = WidgetPrefs.getInstance().getRecords();
        // A null from WidgetPrefs becomes an empty list, so getCount, getViewAt and onDestroy
        // never see null.
        records = saved != null ? saved : new ArrayList<BizOrderRes.Record>();
    }

    @Override
    public void onDestroy() {
        records.clear();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), itemLayout);
        BizOrderRes.Record record = records.get(position);
        // Every row hides the empty placeholder and shows the filled layout.
        views.setViewVisibility(R.id.ll_item_empty, View.GONE);
        views.setViewVisibility(R.id.ll_item_layout, View.VISIBLE);
        views.setTextViewText(R.id.tv_order_type_desc, record.getLabel());
        views.setTextViewText(R.id.tv_item_order_num, record.getContent());
        views.setTextViewText(R.id.tv_item_order_time, WidgetClickRouter.formatTime(record.getPayTime()));
        // An empty fill-in intent merges with the list's pending intent template, so every row
        // opens the same target whichever order was tapped.
        views.setOnClickFillInIntent(R.id.ll_item_layout, new Intent());
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null makes the system show its default loading row.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id with hasStableIds false, so ids move whenever the list
        // reloads.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
