package com.brisatix.rennevel.appwidget.account;

import android.content.Intent;
import android.widget.RemoteViewsService;

import accountlist.SmallAccountListFactory;

/**
 * 实时账本 account list
 */
public class SmallAccountListViewService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each bind gets a new SmallAccountListFactory built from this service and the adapter intent.
        return new SmallAccountListFactory(this, intent);
    }
}
