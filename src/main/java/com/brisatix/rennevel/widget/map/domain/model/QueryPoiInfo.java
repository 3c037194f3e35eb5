/*
 * Holds a point-of-interest query made of a keyword and a city code, both set by the two-argument
 * constructor; Lombok adds getters and setters that return the instance.
 */
package com.brisatix.rennevel.widget.map.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Setter
@Accessors(chain = true)
@ToString
public class QueryPoiInfo implements IBean {

    private String key;

    private String cityCode;

    public QueryPoiInfo(String key, String cityCode) {
        this.key = key;
        this.cityCode = cityCode;
    }
}
