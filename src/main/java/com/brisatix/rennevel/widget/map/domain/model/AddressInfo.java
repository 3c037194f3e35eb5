/*
 * Serializable, chainable bean for a map address: a display title and address, both defaulting to
 * the empty string, coordinates, a selected flag, and province, city and district names with
 * codes; Lombok-generated setters return the instance.
 */
package com.brisatix.rennevel.widget.map.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Setter
@Accessors(chain = true)
@ToString
public class AddressInfo implements IBean, Serializable {

    // 显示
    private String title = "";

    private String address = "";

    private double latitude;

    private double longitude;

    // 是否是已选择的地址
    private boolean selected;

    // 省名
    private String provinceName;

    // 省代码
    private String provinceCode;

    // 市名
    private String cityName;

    // 市代码
    private String cityCode;

    // 县或区名
    private String adName;

    // 县或区代码
    private String adCode;

}
