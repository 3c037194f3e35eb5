/*
 * A bottom popup that asks the user to open the system notification settings for voice broadcast.
 * Its open button closes the popup first and then opens the settings for the hosting activity.
 */
package app.notify;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.brisatix.rennevel.R;

import appinfo.AppInfo;
import ui.popup.BasePopup;

/**
 * 语音播报通知设置弹框
 */

public class SoundNotificationPopup extends BasePopup {

    public SoundNotificationPopup(Activity context) {
        super(context);
        setContentView(R.layout.layout_sound_notification);
        // Must run after setContentView because the button is looked up in contentView.
        setupOpenButton();
    }

    @Override
    public void showDefault() {
        super.showPopupBottom(false);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public final void setupOpenButton() {
        Button openNotification = contentView.findViewById(com.beez.bayarlah.R.id.open_notification);
        openNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before leaving for the settings screen, so it is gone when
                // the user returns.
                popupWindow.dismiss();
                AppInfo.openNotificationSettings(activity);
            }
        });
    }
}
