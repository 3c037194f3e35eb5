/*
 * Creates a Weex fragment that loads the script csb/csb-qrcode.js for the page path /csb/qrcode.
 */
package com.brisatix.rennevel.ui.csb;

import android.os.Bundle;

import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

public class WXCsbFragment extends WeexRenneVelFragment {

    public static WXCsbFragment F1(Bundle bundle){
        WXCsbFragment fragment = new WXCsbFragment();
        // Writes into the caller's bundle, so any existing weex_path and weex_url entries are
        // overwritten.
        bundle.putString("weex_path", "/csb/qrcode");
        bundle.putString("weex_url", "csb/csb-qrcode.js");
        fragment.setArguments(bundle);
        return fragment;
    }
}
