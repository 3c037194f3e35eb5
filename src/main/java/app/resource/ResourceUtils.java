/*
 * Resolves resource IDs by name and type within the application's own package, obtained from
 * BaseApplication.getInstance(). Each typed getter delegates to getResourceId, and 0 means not
 * found. Drawable and mipmap lookups fall back to each other in opposite orders, and styleables
 * are read reflectively from the R$styleable class.
 */
package app.resource;

import android.content.res.Resources;

import com.brisatix.util.app.BaseApplication;

/**
 * <p>Title: ResourceUtils</p>
 */
public class ResourceUtils {


    public static int getResourceId(String resourceType, String resourceName) {
        Resources resources = BaseApplication.getInstance().getResources();
        int resId = 0;
        try {
            // getIdentifier returns 0 for an unknown name; the catch only handles thrown
            // exceptions, printing the trace and keeping 0.
            resId = resources.getIdentifier(resourceName, resourceType, BaseApplication.getInstance().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static int getAnimId(String id) {
        return getResourceId("anim", id);
    }

    public static int getColorId(String id) {
        return getResourceId("color", id);
    }

    public static int getDimenId(String id) {
        return getResourceId("dimen", id);
    }

    public static int getDrawableId(String id) {
        int resId = getResourceId("drawable", id);
        //尝试从mipmap读取值。
        if (resId == 0) {
            resId = getResourceId("mipmap", id);
        }
        return resId;
    }

    public static int getIdId(String id) {
        return getResourceId("id", id);
    }

    public static int getLayoutId(String id) {
        return getResourceId("layout", id);
    }

    public static int getMipmapId(String id) {
        int resId = getResourceId("mipmap", id);
        if (resId == 0) {
            resId = getResourceId("drawable", id);
        }
        return resId;
    }

    public static int getRawId(String id) {
        return getResourceId("raw", id);
    }

    public static int getStringId(String id) {
        return getResourceId("string", id);
    }

    public static int getStyleId(String id) {
        return getResourceId("style", id);
    }

    public static int getStyleableId(String id) {
        // Styleables are not runtime resources, so getIdentifier can't find them; R holds them.
        try {
            // getInt reads a static int field; a name whose field is an int[] array, or a missing
            // class or field, lands in the catch and yields 0.
            return Class.forName(BaseApplication.getInstance().getPackageName() + ".R$styleable").getField(id).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getXmlId(String id) {
        return getResourceId("xml", id);
    }
}
