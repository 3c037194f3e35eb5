/*
 * A dialog showing a title, an icon and body text, with a single confirm button that closes it.
 * Its view fields are filled by CameraSampleDialog_ViewBinding, and the setters return this so
 * callers can chain title, icon and content before showing it.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.dialog.SilentDialogHandle;

import butterknife.BindView;

import com.brisatix.rennevel.R;

public class CameraSampleDialog extends SilentDialogHandle {

    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.icon)
    public ImageView ivIcon;
    @BindView(R.id.content)
    public TextView tvContent;
    @BindView(R.id.confirm)
    public TextView confirm;

    public CameraSampleDialog(Activity activity) {
        super(activity, R.style.CameraStoreDialog);
        // Touches outside the dialog do not close it, which leaves the confirm button as this
        // class's own way to close it.
        dialog.setCanceledOnTouchOutside(false);
        initListeners();
    }

    /**
     * Dereferences confirm, so the binding must already have filled that field when the
     * constructor reaches this call.
     */
    public final void initListeners() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_camera_sample;
    }

    public CameraSampleDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public CameraSampleDialog setIconUrl(String url) {
        // The icon is loaded through ImageLoader with no placeholder.
        ImageLoader.loadObjectNoPlaceholder(ivIcon, url);
        return this;
    }

    public CameraSampleDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }
}
