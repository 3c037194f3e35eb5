/*
 * Result of whether a card change is allowed, with a code, message and page URL; Lombok generates
 * accessors whose setters chain.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AllowChangeCardResult implements IBean {
    private boolean allow;
    private String code;
    private String message;
    private String h5_url;
}
