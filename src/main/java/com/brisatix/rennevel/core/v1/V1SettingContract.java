package com.brisatix.rennevel.core.v1;

import mvp.IPresenter;
import mvp.IView;

/**
 * Pairs the settings view and presenter: the presenter hands itself to the view, and loads or
 * refreshes the settings.
 */
public interface V1SettingContract {

    interface SettingView extends IView<Presenter> {
        void setPresenter(Presenter presenter);
    }

    interface Presenter extends IPresenter {
        void loadData();

        void refresh(boolean showHolder, boolean fromSwipe);
    }
}
