/*
 * Shows one image named by the launching intent, sends it to the CropManager editor, and returns
 * the edited file's path as the activity result. The bitmap loads on an RxJava io thread into
 * sourceBitmap and is shown on the main thread. saveEditedImage writes it to a cache file and
 * opens the editor. onActivityResult then decodes the edit into resultBitmap and deletes both
 * temporary files. The complete button opens the editor while resultBitmap is null, and once an
 * edit has come back it saves the result and finishes with RESULT_OK.
 */
package com.brisatix.photoviewer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.photocrop.CropCallback;
import com.brisatix.photocrop.CropManager;
import com.brisatix.photocrop.model.EditOption;
import com.brisatix.photoviewer.photoview.PhotoView;

import app.glide.ImageLoader;
import app.resource.FullScreenUtils;
import app.resource.NavigationBarHelper;
import toast.ToastHelper;

import image.AssetPathResolver;

import dateutil.DateUtils;
import appinfo.AppInfo;

import app.push.actions.FileUtils;
import file.PathUtils;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PhotoViewerActivity extends AppCompatActivity {
    public PhotoView photoView;
    public RelativeLayout bottomLayout;
    public TextView cancelView, cropView;
    public Button completeButton;
    public String photoUrl;
    public EditOption editOption;
    public Bitmap sourceBitmap, resultBitmap;
    public String resultPath;

    public boolean mustEdit;

    /**
     * Kept so onDestroy can dispose the load. Disposing stops the main-thread consumers from
     * touching views after the activity is destroyed.
     */
    private Disposable loadDisposable;

    @Override
    protected void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Does nothing until the load has set sourceBitmap. The millisecond-named path is kept in
     * resultPath so that onSuccess can delete the file afterwards.
     */
    public final void saveEditedImage() {
        if (sourceBitmap != null) {
            resultPath = PathUtils.getAppCacheDir(this)+ File.separator+ "edit"+File.separator + System.currentTimeMillis() + ".jpg";
            AssetPathResolver.saveBitmap(this, sourceBitmap, resultPath);
            CropManager.getInstance().openEditor(this, resultPath, editOption);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is handed to CropManager with this callback. Only onSuccess changes
        // state here, and onCancel leaves any earlier result in place.
        CropManager.getInstance().handleResult(requestCode, resultCode, data, new CropCallback() {
            @Override
            public void onSuccess(Uri uri) {
                completeButton.setEnabled(true);
                completeButton.setText("完成");
                // A non-null resultBitmap switches the complete button from opening the editor to
                // saving and returning.
                resultBitmap = AssetPathResolver.getBitmapFromUri(uri);
                photoView.setImageBitmap(resultBitmap);

                // Both the editor's input file and its output are deleted once decoded. Until
                // complete is pressed, the edit exists only as resultBitmap.
                FileUtils.deleteFile(resultPath);
                FileUtils.deleteUri(uri);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String msg) {
                ToastHelper.getInstance().showToast(msg);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        FullScreenUtils.init(this);
        NavigationBarHelper.setNavigationBarColor2(this, Color.BLACK);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptotoviewer_crop);
        photoView = findViewById(R.id.photoview);
        bottomLayout = findViewById(R.id.rl_preview_bottom);
        cancelView = findViewById(R.id.tv_cancel);
        cropView = findViewById(R.id.tv_crop);
        completeButton = findViewById(R.id.btn_complete);
        Intent intent = getIntent();
        photoUrl = intent.getStringExtra("photo_url");
        // getParcelableExtra yields null when the extra is absent, and that null is what
        // saveEditedImage passes on to openEditor. must_edit defaults to false.
        editOption = intent.getParcelableExtra("edit_option");
        mustEdit = intent.getBooleanExtra("must_edit", false);
        //加载图片
        loadDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    sourceBitmap = ImageLoader.getBitmap(PhotoViewerActivity.this, photoUrl);
                } catch (Exception e) {
                    emitter.tryOnError(e);
                    return;
                }
                if (sourceBitmap != null) {
                    emitter.onNext(sourceBitmap);
                } else {
                    emitter.tryOnError(new IllegalStateException("bitmap is null"));
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // With must_edit set, the editor opens before the image is displayed. The image is
                // still set, so it is visible when the user comes back.
                if (mustEdit) {  //必须编辑时直接进入编辑
                    saveEditedImage();
                }
                photoView.setImageBitmap(sourceBitmap);
                // Enabled only here and in onSuccess. From this point saveEditedImage has a
                // sourceBitmap to work with.
                completeButton.setEnabled(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the activity stays open with nothing shown. sourceBitmap stays null,
                // so saveEditedImage would do nothing.
                ToastHelper.getInstance().showToast("图片加载失败");
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cropView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEditedImage();
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultBitmap == null) {
                    saveEditedImage();
                } else {
                    // The name is the date pattern plus .jpg, giving eight digits, an underscore
                    // and six digits. The file goes in the app directory, not the cache.
                    String path = PathUtils.getAppDir()+ File.separator+ DateUtils.format("yyyyMMdd_HHmmss") +".jpg";
                    AssetPathResolver.saveBitmap(PhotoViewerActivity.this,resultBitmap,  path);
                    AppInfo.scanFile(PhotoViewerActivity.this, path);
                    // The launching intent is reused as the result, so its original extras go back
                    // to the caller alongside photo_result.
                    Intent intent = getIntent();
                    intent.putExtra("photo_result", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
