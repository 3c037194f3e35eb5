/*
 * Immutable holder for a single string.
 */
package app.apprate;

public class TextHolder {

    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
