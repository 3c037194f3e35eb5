/*
 * Contract pairing the debug screen view with its presenter. The presenter pushes the domain list
 * and the current domain into the view, and the view receives its presenter through setPresenter.
 */
package com.brisatix.rennevel.core.debug;

import mvp.IPresenter;
import mvp.IView;

import java.util.List;

public interface DebugContract {

    interface View2 extends IView<DebugContract.Presenter> {

        void showDomains(List<String> domain);

        void showCurrentDomain(String domain);

        void setPresenter(DebugContract.Presenter presenter);

    }

    interface Presenter extends IPresenter {

        boolean applyDomain(String domain);

        void refresh();

        void loadData(boolean showLoading, boolean byLoadMore);

    }
}
