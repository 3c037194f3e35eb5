package widgetlist;

import android.content.Context;
import android.content.Intent;

import com.brisatix.rennevel.R;

import orderlist.BigOrderListViewFactory;

/** Rows of the small order widget: the same orders in the small row layout. */
public class SmallOrderListViewFactory extends BigOrderListViewFactory {

    public SmallOrderListViewFactory(Context context, Intent intent) {
        super(context, intent, R.layout.app_widget_order_small_card_item_layout);
    }
}
