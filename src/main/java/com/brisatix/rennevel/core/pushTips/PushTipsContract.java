/*
 * Pairs the push tips view, which shows permission entries and toggles the dialect row, with a
 * presenter that loads its data; the presenter reaches the view by calling setPresenter on it.
 */
package com.brisatix.rennevel.core.pushTips;

import java.util.List;

import mvp.IPresenter;
import mvp.IView;
import permission.PermissionItem;

public interface PushTipsContract {
    interface View2 extends IView<Presenter> {
        void showPermissions(List<PermissionItem> permissions);

        void setDialectVisible(boolean visible);

        void setPresenter(Presenter presenter);
    }

    interface Presenter  extends IPresenter {
        void refresh();

        void loadData(boolean showLoading, boolean swipeToRefresh);

    }
}
