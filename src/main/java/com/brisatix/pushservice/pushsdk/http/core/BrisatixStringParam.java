package com.brisatix.pushservice.pushsdk.http.core;

/**
 * A parameter sent as text; numbers are sent as their decimal text.
 */
public class BrisatixStringParam implements BrisatixParam {

    public String name;
    public String value;

    public BrisatixStringParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public BrisatixStringParam(String name, int value) {
        this(name, String.valueOf(value));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
