// Stand-in for lxj XPopup (not served by any registry): a popup that drops down below its atView in a
// PopupWindow, covering the rest of the screen under it (dimmed when hasShadowBg) and leaving the screen
// above it usable (typing stays with the screen), or, for an atView in the screen's lower half, rises above
// it, covering the screen over it; an outside tap dismisses it when dismissOnTouchOutside.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    private static final int SHADOW_COLOR = 0x7F000000;
    private PopupWindow window;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void attach() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            super.attach();
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // an anchor in the screen's lower half (a bar at the bottom): the popup takes the screen above it,
        // its content at the foot, next to the anchor
        boolean above = location[1] + anchor.getHeight() / 2 > screenHeight / 2;
        int height = above ? location[1] : Math.max(ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight - location[1] - anchor.getHeight());
        for (int i = 0; above && i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
        window.setBackgroundDrawable(new ColorDrawable(
                Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : SHADOW_COLOR));
        window.setOutsideTouchable(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(this::dismissed);
        if (above) {
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
        } else {
            window.showAsDropDown(anchor);
        }
    }

    @Override
    protected void detach() {
        if (window != null) {
            PopupWindow shown = window;
            window = null;
            shown.dismiss();
        } else {
            super.detach();
        }
    }
}
