package attr;

import skin.attr.ResourceRef;

/**
 * Makes the skin reference of a view attribute that follows the theme (text colour, background,
 * image source); other attributes get none.
 */
public class ResourceRefFactory {

    public static final String TEXT_COLOR = "textColor";
    public static final String BACKGROUND = "background";
    public static final String SRC = "src";

    public static boolean isSkinAttribute(String attrName) {
        return TEXT_COLOR.equals(attrName) || BACKGROUND.equals(attrName) || SRC.equals(attrName);
    }

    /**
     * Null for an attribute that is not skinned.
     */
    public static ResourceRef create(String attrName, int resId, String entryName, String typeName) {
        if (!isSkinAttribute(attrName)) {
            return null;
        }
        return new ResourceRef(attrName, resId, entryName, typeName);
    }
}
