package reflect;

/** A list or map type for Gson under the name the H5 image module uses: an anonymous subclass captures it. */
public class TypeHolder<T> extends TypeToken2<T> {
    protected TypeHolder() {
        super();
    }
}
