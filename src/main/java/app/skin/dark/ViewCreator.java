package app.skin.dark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a view from its layout tag the way the layout inflater does: a bare name such as
 * "Button" is looked up in android.widget, android.view and android.webkit, a dotted name is a
 * class name. Returns null when no such view class exists.
 */
public class ViewCreator {

    public static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    public static final Map<String, Constructor<? extends View>> constructors = new HashMap<>();

    public static View create(Context context, String name, AttributeSet attrs) {
        if (name.indexOf('.') >= 0) {
            return createView(context, name, attrs);
        }
        for (String prefix : PREFIXES) {
            View view = createView(context, prefix + name, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View createView(Context context, String className, AttributeSet attrs) {
        try {
            Constructor<? extends View> constructor;
            synchronized (constructors) {
                constructor = constructors.get(className);
                if (constructor == null) {
                    constructor = context.getClassLoader().loadClass(className).asSubclass(View.class)
                            .getConstructor(Context.class, AttributeSet.class);
                    constructor.setAccessible(true);
                    constructors.put(className, constructor);
                }
            }
            return constructor.newInstance(context, attrs);
        } catch (Exception e) {
            return null;
        }
    }
}
