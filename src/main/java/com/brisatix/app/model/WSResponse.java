/*
 * Field bag for a reply: HTTP-style status, an error code and message, payload and extra
 * parameters.
 */
package com.brisatix.app.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.Map;

public class WSResponse extends BrisatixBean {
    public int statusCode;
    public int errorCode;
    public String errorMsg;
    public Object data;
    public Map<String, Object> extendParams;
}
