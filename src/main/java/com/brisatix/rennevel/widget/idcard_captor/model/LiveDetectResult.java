/*
 * Serializable result holder with Lombok-generated chainable accessors: a success flag, a message
 * and an untyped data payload.
 */
package com.brisatix.rennevel.widget.idcard_captor.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LiveDetectResult implements IBean, Serializable {

    private boolean result;

    private String message;

    private Object data;

}
