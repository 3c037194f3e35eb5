/*
 * Declares a callback type that receives left, top, right and bottom padding values.
 */
package app.padding;

public interface PaddingHelper {
    interface PaddingSetter {
        void setPadding(int left, int top, int right, int bottom);
    }
}
