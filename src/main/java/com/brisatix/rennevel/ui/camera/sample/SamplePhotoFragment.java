/*
 * Shows a sample image, a hint and an action button for taking a photo, all supplied by a
 * PhotoCategoryProvider chosen from the photo_from argument. The provider supplies the button's
 * listener, and the callbacks handed to it ask the presenter for permissions before going on. The
 * bankcard path either opens the picker or routes to the camera by category, while the merchant
 * path launches the camera with location interceptors. The subscriber handles EventPhotoTake, the
 * event type ResultFragment posts: it either closes the page or shows the file and passes it to
 * recognizePhoto.
 */
package com.brisatix.rennevel.ui.camera.sample;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.viewcase.LocationServiceDialog;

import app.location2.AmapLocationTask;

import app.camerax.CameraLauncher;

import photo.PhotoTakePresenter;

import app.camera.CameraOptions;

import app.photo.guide.BankcardPhotoCategory;
import app.photo.guide.PhotoCategoryProvider;
import app.photo.guide.StorePhotoCategory;

import app.glide.ImageLoader;

import app.location.LocationRequester;

import app.image.gif.DeviceUtils;

import picker2.MatisseLauncher;

import router.Router;

public class SamplePhotoFragment extends BaseRenneVelFragment<PhotoTakePresenter> {
    @BindView(R.id.iv_verification_door_sample) public ImageView ivSample;
    @BindView(R.id.tv_verification_door_info) public TextView tvInfo;
    @BindView(R.id.btn_commit) public Button btnCommit;

    /**
     * Stays null unless photo_from is one of the two recognised values; in that case the button
     * gets no listener and no text.
     */
    public PhotoCategoryProvider sampleStrategy;

    public static SamplePhotoFragment newInstance() {
        return new SamplePhotoFragment();
    }

    @Override
    public PhotoTakePresenter bindPresenter() {
        return new PhotoTakePresenter(this);
    }

    public final void initView() {
        Bundle args = getArguments();
        getToolbar().setTitle(args.getString("title"));
        String photoFrom = args.getString("photo_from");
        // Without photo_from only the title is set, and both the strategy setup and the file_url
        // image are skipped.
        if (photoFrom == null) return;
        final String photoCategory = args.getString("photo_category");
        // Position defaults to 0 and is passed to the provider for the listener, icon and hint.
        final int position = args.getInt("photo_position", 0);
        // 银行卡不同的照片采集页面模板
        if (photoFrom.equals("from_bankcard")) {
            sampleStrategy = new BankcardPhotoCategory(photoCategory, v -> checkPermissionsThenHandleCategory(photoCategory, position, v));
        } else if (photoFrom.equals("from_merchant")){
            sampleStrategy = new StorePhotoCategory(photoCategory, v -> checkPermissionsThenTakePhoto(v));
        }
        if (sampleStrategy != null) {
            btnCommit.setOnClickListener(sampleStrategy.getClickListener(position));
            // 示例图
            ImageLoader.loadObjectNoPlaceholder(ivSample, sampleStrategy.getIcon(position));
            // 文字描述
            tvInfo.setText(sampleStrategy.getHint(position));
            // 操作按钮
            btnCommit.setText(sampleStrategy.getTitle());
        }
        // 已有照片示例
        if (args.containsKey("file_url")) {
            // A non-empty file_url is requested into the same sample view after the icon request.
            String fileUrl = args.getString("file_url");
            if (!TextUtils.isEmpty(fileUrl)) {
                ImageLoader.loadImageSized(ivSample, fileUrl, 493, 308);
            }
        }
    }

    // 照相
    private void takePhoto() {
        // Location is requested and the camera launched only when DeviceUtils.isPhoneCapable
        // returns true; otherwise LocationServiceDialog is shown.
        if (DeviceUtils.isPhoneCapable(getContext())) {
            // 进入相机前先请求定位
            LocationRequester.getInstance(getContext()).requestLocation(null).stop();
            new CameraLauncher.Builder().addInterceptor(new CameraOptions().setSource(1).setMaxSize(800))
                    .addInterceptor(new AmapLocationTask())
                    .build().launch(getActivity());
        } else {
            new LocationServiceDialog(getContext()).showDialog();
        }
    }

    private void checkPermissionsThenTakePhoto(View v) {
        String[] neededPermissions = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA};
        // takePhoto is passed to the presenter's requestPermissions as the callback for the five
        // storage, location and camera permissions listed above.
        getPresenter().requestPermissions(neededPermissions, 4, () -> takePhoto(), false);
    }

    // 处理图片类型
    private void handlePhotoCategory(String photoCategory, int position) {
        // Only the exact value category_public opens the picker; any other category, including
        // null, routes to the camera with the position and category.
        boolean isPersonalPhoto = "category_public".equals(photoCategory);
        if (isPersonalPhoto) {
            MatisseLauncher.openPickerFromFragmentWithOptions(this, true);
        } else {
            Router.getInstance().openCamera(position, photoCategory);
        }
    }

    private void checkPermissionsThenHandleCategory(String photoCategory, int position, View v) {
        String[] neededPermissions = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        // Unlike the merchant path, this requests only storage and camera permissions, then passes
        // handlePhotoCategory as the callback.
        getPresenter().requestPermissions(neededPermissions, 2, () -> handlePhotoCategory(photoCategory, position), false);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sample_photo_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Any category other than category_personal, including null, finishes the activity; a personal
     * photo stays on this page, replaces the sample image and goes to recognizePhoto.
     */
    @Subscribe
    public void onEventPhotoTake(EventPhotoTake event) {
        // 仅个人照进入识别模式
        if (!"category_personal".equals(event.getCategory())) {
            getActivityCompact().finish();
        } else {
            ImageLoader.loadObjectNoPlaceholder(ivSample, event.getFile());
            getPresenter().recognizePhoto(event.getFile());
        }
    }
}
