/*
 * Bundles an alert flag, a url and lastVersion; Lombok-generated setters return this for chaining.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AppPopOut implements IBean{

    private boolean alert;
    private String url;
    private String lastVersion;

}
