package com.brisatix.rennevel.widget.idcard_captor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import java.io.ByteArrayOutputStream;

import app.image2.ImageSaveTask;
import io.fotoapparat.Fotoapparat;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;
import kotlin.Unit;
import toast.ToastUtils;

/**
 * The ID card captor (/page/idtype/captor), written from its callers (ImageComponent.openCaptorPage,
 * ImageModule.openIDCardOCR), which open it for a result and take its "result" extra as the
 * uploaded picture: the card is photographed with the back camera and ImageSaveTask saves,
 * compresses and uploads the photo, then hands the picture back and finishes this page.
 */
@Route(path = "/page/idtype/captor")
public class IdCardCaptorActivity extends SimpleRenneVelActivity {

    public Fotoapparat fotoapparat;
    public ImageView takeImageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);
        CameraView cameraView = findViewById(R.id.cameraView);
        fotoapparat = Fotoapparat.with(this).into(cameraView).lensPosition(LensPositionSelectorsKt.back()).build();
        takeImageView = findViewById(R.id.takeImageView);
        takeImageView.setOnClickListener(v -> takePhoto());
    }

    @Override
    public void onStart() {
        super.onStart();
        fotoapparat.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        fotoapparat.stop();
    }

    public final void takePhoto() {
        fotoapparat.takePicture().toBitmap().whenAvailable(this::onPhoto);
    }

    private Unit onPhoto(BitmapPhoto photo) {
        if (photo == null) {
            ToastUtils.show("拍照失败，若多次出现，请尝试重启应用后再试");
            return Unit.INSTANCE;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        new ImageSaveTask(this).execute(bytes.toByteArray());
        return Unit.INSTANCE;
    }
}
