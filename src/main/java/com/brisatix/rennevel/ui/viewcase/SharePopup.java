/*
 * Popup offering timeline, session and cancel choices, each reported through ShareListener. The
 * constructor stores the listener, inflates the layout, then binds handlers found in contentView
 * and applies a font weight to the content view. Timeline and session call the listener before
 * dismissing, while cancel dismisses first and then calls onCancel.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.skin.view.ViewSkinUpdater;

import com.brisatix.rennevel.R;

import ui.popup.BasePopup;

public class SharePopup extends BasePopup {

    public interface ShareListener {

        void onSessionSelected();

        void onTimelineSelected();

        void onCancel();

    }

    public ShareListener listener;

    public SharePopup(Activity activity, @NonNull final ShareListener onClickListener) {
        super(activity);
        listener = onClickListener;
        setContentView(R.layout.pop_share);
        bindClickListeners();

    }

    public final void bindClickListeners() {
        // Despite their names, cameraOption holds the timeline item and albumOption the session
        // item.
        TextView cameraOption = contentView.findViewById(R.id.pop_share_timeline);
        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTimelineSelected();
                popupWindow.dismiss();
            }
        });
        TextView albumOption = contentView.findViewById(R.id.pop_share_session);
        albumOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSessionSelected();
                popupWindow.dismiss();
            }
        });
        TextView cancelOption = contentView.findViewById(R.id.pop_share_cancel);
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onCancel();
            }
        });

        // Runs after inflation and binding, on the popup window's content view, with weight 0.
        ViewSkinUpdater.getInstance().applyFontWeight(popupWindow.getContentView(), 0);
    }
}
