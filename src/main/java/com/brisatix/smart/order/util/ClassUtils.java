package com.brisatix.smart.order.util;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the view binding that a screen names as its base class's type argument
 * (e.g. SmartBaseFragment&lt;GoodsOrderFragmentBinding&gt;) through the binding's static
 * inflate(LayoutInflater), with the inflater of the activity or of the fragment's context.
 */
public class ClassUtils {

    @SuppressWarnings("unchecked")
    public static <V extends ViewBinding> V getBinding(Object owner) {
        LayoutInflater inflater = owner instanceof Activity ? ((Activity) owner).getLayoutInflater()
                : LayoutInflater.from(((Fragment) owner).requireContext());
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (V) ((Class<?>) argument).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(owner.getClass() + " names no view binding");
    }
}
