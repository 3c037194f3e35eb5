/*
 * Builds a Weex fragment for the QR code page by writing its page path and script URL into the
 * given Bundle. The caller's Bundle itself is changed, not a copy.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.os.Bundle;

import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

public class WXCsbFragment extends WeexRenneVelFragment {

    public static WXCsbFragment createQrCodeFragment(Bundle args){
        WXCsbFragment csbFragment = new WXCsbFragment();
        args.putString("weex_path","/csb/qrcode");
        args.putString("weex_url","csb/csb-qrcode.js");
        csbFragment.setArguments(args);
        return csbFragment;
    }
}
