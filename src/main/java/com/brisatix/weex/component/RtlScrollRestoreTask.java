/*
 * Runs after a layout of the horizontal content to keep the visible position stable in
 * right-to-left layouts. If the direction flipped since the last run, it mirrors the offset;
 * otherwise, in RTL, it shifts by the width change. Either way it records the current direction
 * for the next run.
 */
package com.brisatix.weex.component;

public class RtlScrollRestoreTask implements Runnable {
    public final RtlScrollAnchor anchor;
    public final int oldRight;
    public final int oldLeft;
    public final int right;
    public final int left;

    public RtlScrollRestoreTask(RtlScrollAnchor anchor,int oldRight,int oldLeft,int right,int left){
        this.anchor = anchor;
        this.oldRight = oldRight;
        this.oldLeft = oldLeft;
        this.right = right;
        this.left = left;
    }

    @Override
    public void run() {
        // Mirror example: content 3000 wide, viewport 1000, scrollX 500 gives 3000 - 500 - 1000 =
        // 1500.
        if (anchor.scroller.mIslastDirectionRTL != null && anchor.scroller.isLayoutRTL() != anchor.scroller.mIslastDirectionRTL) {
            int scrollX = anchor.scroller.getScrollX();
            int widthChild = anchor.scroller.getInnerView().getChildAt(0).getWidth();
            int scrollerWidth = anchor.scroller.getInnerView().getMeasuredWidth();
            anchor.horizontalView.scrollTo(widthChild - scrollX - scrollerWidth, anchor.scroller.getScrollY());
        } else if (anchor.scroller.isLayoutRTL()) {
            // Content that grows from 2000 to 2400 wide scrolls by 400, so the right-anchored view
            // keeps showing the same items.
            int dOld = oldRight - oldLeft;
            int dNew = right - left;
            if (dNew - dOld != 0) {
                anchor.horizontalView.scrollBy(dNew - dOld, 0);
            }
        }
        anchor.scroller.mIslastDirectionRTL = anchor.scroller.isLayoutRTL();
    }
}
