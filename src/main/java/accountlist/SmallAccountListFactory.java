package accountlist;

import android.content.Context;
import android.content.Intent;

import com.brisatix.rennevel.R;

import widgetlist.BigAccountListFactory;

/** Rows of the small account-book widget: the same transactions in the small row layout. */
public class SmallAccountListFactory extends BigAccountListFactory {

    public SmallAccountListFactory(Context context, Intent intent) {
        super(context, intent, R.layout.app_widget_account_small_card_item_layout);
    }
}
