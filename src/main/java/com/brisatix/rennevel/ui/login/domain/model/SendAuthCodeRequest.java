package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Lombok generates chained setters. Equality covers BrisatixBean's fields as well as these three.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
public class SendAuthCodeRequest extends BrisatixBean {

    private String identifier;
    /**
     * 场景
     */
    private String scene;

    /**
     * 风控数据
     */
    private String riskData;
}
