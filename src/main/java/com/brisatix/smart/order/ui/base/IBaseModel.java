package com.brisatix.smart.order.ui.base;

/**
 * @ClassName: IBaseModel
 */
public interface IBaseModel {

}
