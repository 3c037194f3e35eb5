package entity;

/**
 * How the UI kit's SUIAdapter makes the holder of one view type: the holder class, and either the
 * view binding class whose static inflate builds its view or the layout resource to inflate.
 */
public class ViewTypeSpec {
    private final Class<?> holderClass;
    private final Class<?> bindingClass;
    private final int resourceId;

    public ViewTypeSpec(Class<?> holderClass, Class<?> bindingClass, int resourceId) {
        this.holderClass = holderClass;
        this.bindingClass = bindingClass;
        this.resourceId = resourceId;
    }

    public Class<?> getHolderClass() {
        return holderClass;
    }

    public Class<?> getBindingClass() {
        return bindingClass;
    }

    public int getResourceId() {
        return resourceId;
    }
}
