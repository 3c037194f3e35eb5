package com.brisatix.rennevel.data.model.push;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;

/**
 * A grey-release switch of a feature for this merchant.
 */
@Data
public class GrayConfig implements IBean {
    private boolean enabled;
}
