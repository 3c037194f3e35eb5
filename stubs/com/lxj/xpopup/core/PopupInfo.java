// Stand-in for lxj XPopup (not served by any registry): the settings a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isViewMode;
    public boolean isRequestFocus = true;
    public boolean enableDrag = true;
    public boolean isDarkTheme;
    public XPopupCallback xPopupCallback;
}
