package widgetlist;

import android.content.Context;
import android.content.Intent;

import com.brisatix.rennevel.R;

/** Rows of the middle account-book widget: the same transactions in the middle row layout. */
public class MiddleAccountListFactory extends BigAccountListFactory {

    public MiddleAccountListFactory(Context context, Intent intent) {
        super(context, intent, R.layout.app_widget_account_middle_card_item_layout);
    }
}
