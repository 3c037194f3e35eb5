/*
 * Chained-setter bean for a popup with a show flag and its text fields.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RedBagPopup {
    private boolean popup;
    private String memo;
    private String title;
    private String body;
    private String url;
}
