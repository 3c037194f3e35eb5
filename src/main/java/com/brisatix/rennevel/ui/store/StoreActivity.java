/*
 * Hosts StoreFragment at the route /page/accountbook/stores. It passes the intent extras on as
 * fragment arguments, reuses a restored fragment instead of adding another, and on back plays a
 * slide-down exit and posts a store-page return event.
 */
package com.brisatix.rennevel.ui.store;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import app.event2.EventBroadcaster;
import picker2.MatisseLauncher;

@Route(path = "/page/accountbook/stores")
public class StoreActivity extends SimpleRenneVelActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        StoreFragment fragment = (StoreFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = (StoreFragment) newInstance(StoreFragment.class);
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
        setTitle("");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super, so the closing uses the same stay/slide_down pair as the
        // fragment's own exit in finishWithSelection.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
        // Back posts only this return event. A confirmed choice leaves through the fragment, which
        // posts the select event or an RxBus event instead.
        EventBroadcaster.postEvent("sqb.notification.key.page.store.return");
    }
}
