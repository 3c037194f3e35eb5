package viewholder;

/**
 * How SUIAdapter makes the holder of one view type: the holder class, and either the view binding
 * class whose static inflate builds its view or the layout to inflate.
 */
public class ViewHolderSpec {
    private final Class<?> holderClass;
    private final Class<?> bindingClass;
    private final int layoutId;

    public ViewHolderSpec(Class<?> holderClass, Class<?> bindingClass) {
        this(holderClass, bindingClass, 0);
    }

    public ViewHolderSpec(Class<?> holderClass, int layoutId) {
        this(holderClass, null, layoutId);
    }

    public ViewHolderSpec(Class<?> holderClass, Class<?> bindingClass, int layoutId) {
        this.holderClass = holderClass;
        this.bindingClass = bindingClass;
        this.layoutId = layoutId;
    }

    public Class<?> holderClass() {
        return holderClass;
    }

    public Class<?> bindingClass() {
        return bindingClass;
    }

    public int layoutId() {
        return layoutId;
    }
}
