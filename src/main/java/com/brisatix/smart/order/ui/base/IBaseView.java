package com.brisatix.smart.order.ui.base;

/**
 * @ClassName: IBaseView
 * @Description: 提供通用方法的接口
 */
public interface IBaseView {

    /**
     * 初始化参数
     */
    void initParams();

    /**
     * 初始化监听
     */
    void initListener();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * liveData
     */
    void observeData();

    /**
     * 显示加载
     */
    void onShowLoading();

    /**
     * 隐藏加载
     */
    void onHideLoading();

    /**
     * 显示网络错误
     */
    void onShowNetError();

    /**
     * 隐藏网络错误
     */
    void onHideNetError();
}
