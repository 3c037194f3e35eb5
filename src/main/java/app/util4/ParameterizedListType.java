/*
 * Describes the generic type List<elementType> as a reflection Type. Code that accepts a
 * java.lang.reflect.Type can then be given a list type built from a Class chosen at runtime.
 */
package app.util4;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 有参数的的List Type .
 */
public class ParameterizedListType implements ParameterizedType {

    /**
     * List中元素的类型.
     */
    public Class elementType;


    public ParameterizedListType(Class clz) {
        elementType = clz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type, not nested inside another class.
        return null;
    }

}
