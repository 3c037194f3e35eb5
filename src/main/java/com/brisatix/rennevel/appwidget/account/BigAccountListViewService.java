/*
 * Gives the big card's transaction list its rows: each request returns a new BigAccountListFactory
 * built from this service and the binding intent.
 */
package com.brisatix.rennevel.appwidget.account;

import android.content.Intent;
import android.widget.RemoteViewsService;

import widgetlist.BigAccountListFactory;

public class BigAccountListViewService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // 返回RemoteViewsFactory，用于向ListView填充数据
        return new BigAccountListFactory(this, intent);
    }

}
