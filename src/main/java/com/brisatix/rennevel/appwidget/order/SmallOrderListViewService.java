/*
 * Gives the host a new SmallOrderListViewFactory, built from this service and the binding intent,
 * which produces the order list rows.
 */
package com.brisatix.rennevel.appwidget.order;

import android.content.Intent;
import android.widget.RemoteViewsService;

import widgetlist.SmallOrderListViewFactory;

/**
 * 订单组件 列表
 */

public class SmallOrderListViewService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new SmallOrderListViewFactory(this, intent);
    }
}
