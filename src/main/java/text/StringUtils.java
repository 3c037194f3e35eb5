package text;

import java.util.List;

/** StringUtils2 under the name these callers use, with join. */
public class StringUtils extends StringUtils2 {
    public static String join(List<?> parts, char separator) {
        StringBuilder text = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (text.length() > 0) {
                    text.append(separator);
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
