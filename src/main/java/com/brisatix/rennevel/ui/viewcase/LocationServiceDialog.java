/*
 * Dialog telling the user that location is turned off, whose confirm button opens the system
 * location source settings. The one-argument constructor passes -1, so confirm uses startActivity;
 * a positive requestCode uses startActivityForResult instead.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.brisatix.ui.dialog.BaseDialog;

public class LocationServiceDialog extends BaseDialog<LocationServiceDialog> {
    public LocationServiceDialog(Context context){
        this(context,-1);
    }

    public LocationServiceDialog(final Context context, final int requestCode) {
        super(context);
        setTitle("提示");
        setBodyText("您手机的定位功能已关闭，请立即开启");
        setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only codes above zero ask for a result, and then context must be an Activity or
                // the cast throws ClassCastException.
                if (requestCode>0){
                    ((Activity)context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),requestCode);
                }else{
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }

            }
        });
    }
}
