package emoji;

import com.brisatix.weex.R;

/**
 * Finds the drawable of an icon named in rich text ("[name]" without its brackets).
 */
public class EmojiResolver {

    /** The drawable's resource id, or 0 when no drawable has that name. */
    public static int resolveId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }
}
