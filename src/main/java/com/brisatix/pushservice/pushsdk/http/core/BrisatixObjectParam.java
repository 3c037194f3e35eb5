/*
 * Wraps any object as a named request parameter by serializing it to JSON and parsing it back, so
 * the stored value is a map of JSON fields rather than the original instance.
 */
package com.brisatix.pushservice.pushsdk.http.core;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class BrisatixObjectParam<T> implements BrisatixParam {

    public String name;
    public Map<String, Object> value;

    public BrisatixObjectParam(String name, T value) {

        this.name = name;
        this.value = JSON.parseObject(JSON.toJSONString(value));
    }

    @Override
    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    /**
     * Stores a new map built from the value's current state, so later changes to that object do
     * not show up.
     */
    public void setValue(T value) {

        this.value = JSON.parseObject(JSON.toJSONString(value));
    }

    @Override
    public Map<String, Object> getValue() {

        return this.value;
    }
}
