/*
 * Immutable holder for a piece of animated text with its font size and line height, plus a
 * case-insensitive comparison that tolerates one trailing carriage return.
 */
package animation2;

public class TextDocument {

    public static final String CARRIAGE_RETURN = "\r";
    public final String text;
    public final float fontSize;
    public final float lineHeight;

    /**
     * Note the argument order: line height comes before font size, the reverse of the field order.
     */
    public TextDocument(String text, float lineHeight, float fontSize) {
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getText() {
        return text;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /**
     * Compares ignoring case, then retries with a single trailing "\r" removed from this text, so
     * "Total\r" matches "total"; a trailing "\r" on the other string is not stripped.
     */
    public boolean matchesIgnoringTrailingCr(String other) {
        if (text.equalsIgnoreCase(other)) {
            return true;
        }
        if (text.endsWith(CARRIAGE_RETURN)) {
            final String textWithoutCr = text.substring(0, text.length() - 1);
            return textWithoutCr.equalsIgnoreCase(other);
        }

        return false;
    }
}
