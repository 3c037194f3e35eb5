package viewholder;

/**
 * How SUIAdapter makes the holder of one view type: the holder class, and either the view binding
 * class whose static inflate makes its view (holder constructor (ViewBinding, SUIAdapter)) or the
 * layout to inflate (holder constructor (View, SUIAdapter)).
 */
public class ViewHolderSpec {
    public final Class<?> holderClass;
    public final Class<?> bindingClass;
    public final int layoutId;

    public ViewHolderSpec(Class<?> holderClass, Class<?> bindingClass) {
        this.holderClass = holderClass;
        this.bindingClass = bindingClass;
        this.layoutId = 0;
    }

    public ViewHolderSpec(Class<?> holderClass, int layoutId) {
        this.holderClass = holderClass;
        this.bindingClass = null;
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
