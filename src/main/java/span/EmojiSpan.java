package span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in rich text that keeps the size it is given: a drawable with its own bounds, or a
 * bitmap at its own size (a 1x1 bitmap hides the characters it covers).
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
