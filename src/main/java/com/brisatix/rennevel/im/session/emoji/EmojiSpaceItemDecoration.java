/*
 * Gives every emoji grid item the same fixed pixel offsets, set once in the constructor. The
 * picker passes its 6dp value for left and right, its 15dp value for top, and zero for bottom.
 */
package com.brisatix.rennevel.im.session.emoji;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmojiSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spaceLeft;
    public int spaceTop;
    public int spaceRight;
    public int spaceBottom;

    public EmojiSpaceItemDecoration(int spaceLeft, int spaceTop, int spaceRight, int spaceBottom) {
        this.spaceLeft = spaceLeft;
        this.spaceTop = spaceTop;
        this.spaceRight = spaceRight;
        this.spaceBottom = spaceBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets do not depend on position, so edge cells get the same spacing as inner ones.
        outRect.left = spaceLeft;
        outRect.top = spaceTop;
        outRect.right = spaceRight;
        outRect.bottom = spaceBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
