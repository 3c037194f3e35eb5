/*
 * Contract for a view that exposes its base padding per side and accepts new padding.
 */
package app.padding;

public interface PaddingView {
    int getSuperPaddingLeft();

    int getSuperPaddingTop();

    int getSuperPaddingRight();

    int getSuperPaddingBottom();

    void applyPadding(int left, int top, int right, int bottom);
}
