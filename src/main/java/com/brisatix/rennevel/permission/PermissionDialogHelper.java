/*
 * Tells the user that a permission was denied. When the context is a FragmentActivity, it shows a
 * dialog with one button through that activity's support fragment manager; any other context gets
 * a toast instead.
 */
package com.brisatix.rennevel.permission;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.rennevel.R;

import toast.ToastUtils;

public class PermissionDialogHelper {
    public static void showPermissionDenied(Context context) {
        try {


        if(context instanceof  FragmentActivity)
        {
            new SUIDialog().setMessage(context.getString(R.string.permission_denied)).setButtonResources(R.string.know)
                    .setListener(new SUIDialog.ButtonClickListener() {
                        // The click handler is intentionally empty and adds no action of its own.
                        @Override
                        public void onButtonClick(SUIDialog dialog, View view, int which) {
                        }


                    }).showDialog(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            ToastUtils.show(context.getString(R.string.permission_denied));
        }
        } catch (Exception e){
            // Any exception while building or showing the notice is printed and swallowed, so the
            // caller never sees a failure.
            e.printStackTrace();
        }
    }
}
