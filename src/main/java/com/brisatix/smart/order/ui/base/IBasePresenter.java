package com.brisatix.smart.order.ui.base;

/**
 * @ClassName: IBasePresenter
 * @Description: 提供通用方法的接口
 */
public interface IBasePresenter {

    /**
     * Refresh hook; what it reloads is left to each presenter.
     */
    void doRefresh();

    void doShowNetError();
}
