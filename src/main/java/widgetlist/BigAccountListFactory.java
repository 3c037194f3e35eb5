/*
 * Supplies the rows of a home-screen widget list. onCreate and onDataSetChanged reload the
 * transactions from WidgetPrefs, getCount and getViewAt read them, and onDestroy empties the list.
 * Each row hides the empty placeholder and shows the item layout with the formatted received
 * amount and time. It also carries an empty fill-in intent so that the click template set on the
 * list applies. Subclasses reuse all of this with another row layout.
 */
package widgetlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.ArrayList;
import java.util.List;

import amount.AmountFormatter;
import app.widget.WidgetClickRouter;
import app.widget.WidgetPrefs;

/**
 * Rows of the big account-book widget: the transactions that WidgetPrefs keeps, each with its
 * received amount and time. A tap on a row goes through the list's click template.
 */
public class BigAccountListFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final Intent intent;
    public final int itemLayout;
    public List<AccountBookRecords.Order.Transaction> transactions = new ArrayList<>();

    public BigAccountListFactory(Context context, Intent intent) {
        this(context, intent, R.layout.app_widget_account_big_card_item_layout);
    }

    public BigAccountListFactory(Context context, Intent intent, int itemLayout) {
        this.context = context;
        this.intent = intent;
        this.itemLayout = itemLayout;
    }

    @Override
    public void onCreate() {
        // Fills the list at creation through the same path as later refreshes.
        onDataSetChanged();
    }

    @Override
    public void onDataSetChanged() {
        List<AccountBookRecords.Order.Transaction> saved = WidgetPrefs.getInstance().getAccountList();
        // A null from WidgetPrefs becomes an empty list, so getCount gives 0 and the other methods
        // never see null.
        transactions = saved != null ? saved : new ArrayList<AccountBookRecords.Order.Transaction>();
    }

    @Override
    public void onDestroy() {
        transactions.clear();
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), itemLayout);
        AccountBookRecords.Order.Transaction transaction = transactions.get(position);
        views.setViewVisibility(R.id.ll_item_empty, View.GONE);
        views.setViewVisibility(R.id.ll_item_layout, View.VISIBLE);
        views.setTextViewText(R.id.tv_item_account_num, AmountFormatter.formatAmount(transaction.getActualReceiveAmount()));
        views.setTextViewText(R.id.tv_item_account_time, WidgetClickRouter.formatTime(transaction.getCtime()));
        // An empty fill-in intent adds no extras, but a row needs one for a tap on it to fire the
        // list's pending intent template.
        views.setOnClickFillInIntent(R.id.ll_item_layout, new Intent());
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, which is why hasStableIds reports false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
