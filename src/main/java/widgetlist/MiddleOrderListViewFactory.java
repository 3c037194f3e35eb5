package widgetlist;

import android.content.Context;
import android.content.Intent;

import com.brisatix.rennevel.R;

import orderlist.BigOrderListViewFactory;

/** Rows of the middle order widget: the same orders in the middle row layout. */
public class MiddleOrderListViewFactory extends BigOrderListViewFactory {

    public MiddleOrderListViewFactory(Context context, Intent intent) {
        super(context, intent, R.layout.app_widget_order_middle_card_item_layout);
    }
}
