/*
 * Builds its one view in code rather than from a layout. The view is an ImageView scaled to fit
 * and filled from the file path passed in the intent, and a click on it closes the activity.
 */
package com.brisatix.screenshot;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Shows the screenshot at the "path" extra full screen; a tap closes it. */
public class ScreenShotActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getIntent().getStringExtra("path");
        // With no path the image stays empty, but the screen still opens and a tap still closes
        // it.
        if (path != null) {
            // decodeFile returns null for a file it cannot read, which leaves the view blank.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
    }
}
