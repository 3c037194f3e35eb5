/*
 * Value object for one font glyph, keyed by character, font family and style through a shared hash
 * helper.
 */
package animation2;

import androidx.annotation.RestrictTo;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

/**
 * Immutable list of shapes that draw one character in a given font family and style.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextGlyph {
    public final List<ShapeGroup> shapes;
    public final double width;
    public final char character;
    public final double size;
    public final String style;
    public final String fontFamily;

    /**
     * Arguments run character, size, then width, unlike the field order; swapping the two doubles
     * compiles silently.
     */
    public TextGlyph(List<ShapeGroup> shapes, char character, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Combines the three key parts with the usual 31 multiplier, starting from 0; for example 'A'
     * (65) contributes 65 before the family and style hashes are folded in. A null family or style
     * throws NullPointerException.
     */
    public static int hashOf(char character, String fontFamily, String style) {
        int result = 0;
        result = 31 * result + character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }

    public List<ShapeGroup> getShapes() {
        return shapes;
    }

    public double getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Uses the same helper, so a lookup hash built from character, family and style equals the
        // glyph's own hash.
        return hashOf(character, fontFamily, style);
    }
}
