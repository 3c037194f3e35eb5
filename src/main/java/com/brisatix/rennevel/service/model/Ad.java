/*
 * Ad bean whose Lombok @Data generates getters, setters, equals, hashCode and toString over all
 * seven string fields; chain=true makes setters return this.
 */
package com.brisatix.rennevel.service.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Ad implements IBean {
    private String image_url;
    private String name;
    private String id;
    private String uuid;
    private String url;
    private String notice;
    private String pcid;
}
