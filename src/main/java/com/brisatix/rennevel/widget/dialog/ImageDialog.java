package com.brisatix.rennevel.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.rennevel.R;

import app.dialog.SilentDialogHandle;
import app.glide.ImageLoader;

/**
 * The image alert: a title, an image (url, drawable id or any image source the loader takes), a
 * detail text and one or two buttons (btn0 negative, btn1 positive); the negative button shows
 * only when its text is set.
 */
public class ImageDialog extends SilentDialogHandle {

    public ImageDialog(Context context) {
        super(context, R.style.WBaseDialog);
        findViewById(R.id.dialog_alert_image_btn0).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert_image;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.dialog_alert_image_title)).setText(title);
    }

    public void setContent(CharSequence content) {
        ((TextView) findViewById(R.id.dialog_alert_image_detail)).setText(content);
    }

    public void setImage(Object image) {
        ImageLoader.loadObjectNoPlaceholder((ImageView) findViewById(R.id.dialog_alert_image_view), image);
    }

    public void setNegativeText(String text) {
        TextView button = findViewById(R.id.dialog_alert_image_btn0);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    public void setPositiveText(String text) {
        ((TextView) findViewById(R.id.dialog_alert_image_btn1)).setText(text);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
