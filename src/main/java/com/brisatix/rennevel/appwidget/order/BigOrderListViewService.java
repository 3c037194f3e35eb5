package com.brisatix.rennevel.appwidget.order;

import android.content.Intent;
import android.widget.RemoteViewsService;

import orderlist.BigOrderListViewFactory;

/**
 * 实时订单 order list
 */
public class BigOrderListViewService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each bind gets a new BigOrderListViewFactory built from this service and the adapter intent.
        return new BigOrderListViewFactory(this, intent);
    }
}
