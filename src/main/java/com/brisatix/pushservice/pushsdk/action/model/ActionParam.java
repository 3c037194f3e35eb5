package com.brisatix.pushservice.pushsdk.action.model;

import java.util.Map;

/**
 * One positional argument of an ActionModel: a key of the message's data map stands for that
 * entry's value, any other text is the value itself.
 */
public class ActionParam {

    public final String value;

    public ActionParam(String param, Map<String, String> data) {
        this.value = data != null && param != null && data.containsKey(param) ? data.get(param) : param;
    }

    public String getString() {
        return value;
    }

    /**
     * @throws NumberFormatException when the value is not a whole number
     */
    public int getInt() {
        return Integer.parseInt(value.trim());
    }
}
