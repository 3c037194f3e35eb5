/*
 * Shows a popup with camera, album and cancel items and reports the user's pick through
 * CameraAlbumListener. The constructor stores the listener, inflates the layout and only then
 * binds the click handlers, because each handler's view is looked up in contentView. Camera and
 * album call the listener before dismissing; cancel dismisses without calling it.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.R;

import ui.popup.BasePopup;

@Deprecated
public class CameraAlbumPopup extends BasePopup {

    /**
     * Set once by the constructor and read by the camera and album handlers on every click.
     */
    public CameraAlbumListener listener;

    public interface CameraAlbumListener {

        void onAlbumSelected();

        void onCameraSelected();

    }

    public CameraAlbumPopup(Activity activity, @NonNull final CameraAlbumListener onClickListener) {
        super(activity);
        listener = onClickListener;
        setContentView(R.layout.pop_camera_album);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        TextView cameraOption = contentView.findViewById(R.id.pop_photo_camera);
        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCameraSelected();
                // Dismissal comes after the callback, so the listener runs while the popup is
                // still showing.
                popupWindow.dismiss();
            }
        });
        TextView albumOption = contentView.findViewById(R.id.pop_photo_album);
        albumOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumSelected();
                popupWindow.dismiss();
            }
        });
        TextView cancelOption = contentView.findViewById(R.id.pop_photo_cancel);
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
