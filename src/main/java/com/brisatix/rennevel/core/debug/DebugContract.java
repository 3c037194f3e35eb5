package com.brisatix.rennevel.core.debug;

import mvp.IPresenter;
import mvp.IView;

import java.util.List;

public interface DebugContract {

    interface View2 extends IView<DebugContract.Presenter> {

        void showDomains(List<String> domain);

        void showCurrentDomain(String domain);

    }

    interface Presenter extends IPresenter {

        boolean applyDomain(String domain);

    }
}
