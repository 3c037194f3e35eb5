/*
 * Holds a Map in a Serializable wrapper; writing it out still requires the wrapped map itself to
 * be serializable.
 */
package com.brisatix.util.collection;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap<T extends Map> implements Serializable {

    //自定义一个解决Map传递值的模型
    private T map;

    public SerializableMap(T map) {
        this.map = map;
    }

    public T getMap() {
        return map;
    }

    public void setMap(T map) {
        this.map = map;
    }
}
