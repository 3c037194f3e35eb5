/*
 * Setting bean where Lombok generates getters, setters, equals, hashCode and toString; the setters
 * return this so calls can be chained.
 */
package com.brisatix.rennevel.ui.setting.service.domian.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CompactAccountBook implements IBean {

    private boolean show;// 是否显示简化记账本开关。

    private boolean enable;// 开关是开启，还是关闭。
}
