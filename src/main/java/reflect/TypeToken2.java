package reflect;

import com.google.gson.reflect.TypeToken;

/** Gson's TypeToken: an anonymous subclass captures its type argument at run time. */
public class TypeToken2<T> extends TypeToken<T> {
    protected TypeToken2() {
        super();
    }
}
