/*
 * Carries the fields of one QQ share as a mutable bean; Lombok @Data generates accessors, equals,
 * hashCode and toString, and chained accessors make setters return this.
 */
package com.brisatix.rennevel.qq.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QQShareBean implements IBean {

    /**
     * Defaults 0 and 1 apply unless a caller sets these fields.
     */
    private int shareType = 0;
    private int type = 1;

    private String title;
    private String summary;
    private String appName;
    private String imageUrl;
    private String imageLocalUrl;
    private String targetUrl;

    private String audioUrl;
    private int extraType;
    private String ark;

    private String miniProgramAppId;
    private String miniProgramPath;
    private String miniProgramType;

    private List<String> images;
}
