/*
 * Holds a bind result's status, voice_way and mqtt_pwd, with chainable accessors generated by
 * Lombok.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BindTargetResult {

    private String voice_way;
    private boolean status;
    private String mqtt_pwd;
}
