/*
 * Gives the host a new MiddleOrderListViewFactory, built from this service and the binding intent,
 * which produces the order list rows.
 */
package com.brisatix.rennevel.appwidget.order;

import android.content.Intent;
import android.widget.RemoteViewsService;

import widgetlist.MiddleOrderListViewFactory;

/**
 * 订单组件 列表
 */

public class MiddleOrderListViewService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MiddleOrderListViewFactory(this, intent);
    }
}
