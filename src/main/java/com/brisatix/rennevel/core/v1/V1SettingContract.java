package com.brisatix.rennevel.core.v1;

import mvp.IPresenter;
import mvp.IView;

/**
 * Pairs the settings view and presenter; neither adds anything beyond IView and IPresenter.
 */
public interface V1SettingContract {

    interface SettingView extends IView<Presenter> {

    }

    interface Presenter extends IPresenter {

    }
}
