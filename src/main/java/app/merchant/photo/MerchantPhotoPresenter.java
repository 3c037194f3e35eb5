/*
 * Captures and picks photos for the merchant verification store screen and writes their path and
 * location into PicAndPoiDetail entries. Each open method stores the target position and category
 * before launching the camera or album picker. onActivityResult later posts an EventPhotoTake on
 * RxBus with those stored values. applyPhotoPreview, applyPhotoLocation and resetPhoto update the
 * entry that matches an adapter position. submitPhotos sends the watermark and non-watermark lists
 * through SubmitMerchantPhoto on the IO handler.
 */
package app.merchant.photo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.location.LocationRequester;

import com.bumptech.glide.request.RequestOptions;
import com.brisatix.album.MimeType;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.ui.merchant.domain.model.PicAndPoiDetail;
import com.brisatix.rennevel.ui.merchant.domain.usecase.SubmitMerchantPhoto;
import com.brisatix.rennevel.ui.merchant.verifaction.store.MerchantVerificationStoreFragment;
import com.brisatix.rennevel.ui.merchant.verifaction.store.MerchantVerificationStoreViewModel;
import com.brisatix.rennevel.ui.viewcase.LocationServiceDialog;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.rx.RxBus;

import app.camerax.CameraLauncher;
import app.glide.ImageLoader;
import app.image.gif.DeviceUtils;
import app.location2.AmapLocationTask;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import image.loader.GlideImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;
import logging.Logger;
import error.ErrorMessageParser;
import album.AlbumPicker;
import app.album.filter.MaxSelectionFilter;
import app.camera.CameraOptions;

public class MerchantPhotoPresenter extends ActivityPresenter<MerchantVerificationStoreFragment> {

    /**
     * Passed to forResult in openImagePicker and matched again in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Overwritten by every open call, so a result is always tagged with the most recently launched
     * target.
     */
    public String category;
    public int position;
    public MerchantVerificationStoreViewModel viewModel = getHost().getViewModelProvider().get(MerchantVerificationStoreViewModel.class);

    public MerchantPhotoPresenter(MerchantVerificationStoreFragment controller) {
        super(controller);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo taken by the camera, optionally with the location it was taken at
        if (requestCode == CameraLauncher.REQUEST_CODE) {
            // A camera result without a PhotoPath extra posts nothing.
            if (data != null && data.hasExtra("PhotoPath")) {
                final String path = data.getStringExtra("PhotoPath");
                final HashMap photoExtra = (HashMap) data.getSerializableExtra("PhotoExtra");
                MyAMapLocation location = null;
                // Location stays null unless the PhotoExtra map holds amap_location, which is the
                // case for openCameraDirect results.
                if (photoExtra != null && photoExtra.containsKey("amap_location")) {
                    location = (MyAMapLocation) photoExtra.get("amap_location");
                }
                RxBus.getDefault().post(
                        new EventPhotoTake(new File(path), position, category).setLocation(location));
            }
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            // A missing intent or a null path list only shows the error toast.
            if (data == null) {
                ToastUtils.showResource(com.brisatix.rennevel.R.string.picker_image_error);
                return;
            }
            List<String> paths = AlbumPicker.obtainPaths(data);
            if (paths == null) {
                ToastUtils.showResource(com.brisatix.rennevel.R.string.picker_image_error);
                return;
            }
            // Each selected path becomes its own event with the same position and category.
            for (String path : paths) {
                RxBus.getDefault().post(new EventPhotoTake(new File(path), position, category));
            }
        }
    }

    public void openCameraWithPermissionCheck(int position, String category) {
        this.position = position;
        this.category = category;
        boolean openGps = DeviceUtils.isGpsOpen(getContext());
        // The location interceptor is only added when GPS is on; otherwise the location service
        // dialog opens instead of the camera.
        if (openGps) {
            LocationRequester.getInstance(getContext()).requestLocation(null).stop();
            new CameraLauncher.Builder()
                    .addInterceptor(new CameraOptions()
                            .setCount(1)
                            .setMaxSize(800))
                    .addInterceptor(new AmapLocationTask())
                    .build()
                    .launch(getHost().getActivityCompact());
        } else {
            new LocationServiceDialog(getContext()).show();
        }
    }

    /**
     * Skips the GPS check and the AmapLocationTask interceptor, so photos taken this way carry no
     * location.
     */
    public void openCameraDirect(int position, String category) {
        this.position = position;
        this.category = category;
        new CameraLauncher.Builder()
                .addInterceptor(new CameraOptions()
                        .setCount(1)
                        .setMaxSize(800))
                .build()
                .launch(getHost().getActivityCompact());
    }

    public void openImagePicker(int position, String category) {
        this.position = position;
        this.category = category;
        // Allows up to 7 counted image selections, with no camera capture inside the picker.
        AlbumPicker.with(getHost().getActivityCompact())
                .choose(MimeType.ofImage())
                .addFilter(new MaxSelectionFilter(50))
                .countable(true)
                .maxSelectable(7)
                .theme(com.brisatix.biz.R.style.Matisse_Brisatix)
                .title("")
                .capture(false)
                .orientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .forResult(MerchantPhotoPresenter.REQUEST_PICK_IMAGE);
    }

    public void applyPhotoPreview(ImageView imageView, int position, List<PicAndPoiDetail> nomalPoi, EventPhotoTake take) {
        final MyAMapLocation location = take.getLocation();
        // A missing location or a latitude or longitude of exactly 0 shows a message and leaves
        // the entry unchanged.
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            ToastUtils.showMessage("");
            return;
        }
        // Adapter positions are offset by 8 from list indexes, so position 9 maps to index 1 and
        // position 8 maps to index 0.
        final PicAndPoiDetail detail = nomalPoi.get(position - 1 - 7);
        ImageLoader.loadObjectWithOptions(imageView, take.getFile().getAbsolutePath(), RequestOptions.centerCropTransform());
        applyPhotoLocation(detail, take);
    }

    public void applyPhotoLocation(PicAndPoiDetail detail, EventPhotoTake take) {
        final MyAMapLocation location = take.getLocation();
        detail.setLocalPath(take.getFile().getAbsolutePath())
                .setLocation(location)
                .setNew(true);
        // Without a location, the entry keeps its previous latitude, longitude and position text.
        if (location != null) {
            detail.setLatitude(String.valueOf(location.getLatitude()))
                    .setLongitude(String.valueOf(location.getLongitude()))
                    .setPosition(pickAddress(location));
        }
    }

    /**
     * Returns the first non-empty value in the order building, POI, AOI, road; for example, an
     * empty building with POI "Mall" returns "Mall". Returns null when all four are empty.
     */
    public final String pickAddress(MyAMapLocation location) {
        if (!TextUtils.isEmpty(location.getBuilding())) {
            return location.getBuilding();
        } else if (!TextUtils.isEmpty(location.getPoiName())) {
            return location.getPoiName();
        } else if (!TextUtils.isEmpty(location.getAoiName())) {
            return location.getAoiName();
        } else if (!TextUtils.isEmpty(location.getRoadName())) {
            return location.getRoadName();
        }
        return null;
    }

    public void resetPhoto(ImageView imgPhoto, int position, List<PicAndPoiDetail> nomalPoi) {
        imgPhoto.setImageResource(com.beez.bayarlah.R.mipmap.ic_camera_upload);
        // Uses the same offset of 8 as applyPhotoPreview, then clears the local path, photo and
        // location and marks the entry as not new.
        final PicAndPoiDetail detail = nomalPoi.get(position - 1 - 7);
        detail.setNew(false)
                .setLocalPath("")
                .setPhoto("")
                .setLocation(null);
    }


    public void submitPhotos(List<PicAndPoiDetail> watermark,
                      final List<PicAndPoiDetail> nonWatermark,
                      LoadingView loadingView) {
        // The merchant-mode flag is read from the view at the moment of submission.
        SubmitMerchantPhoto.SubmitPhotoRequest photoRequest = new SubmitMerchantPhoto.SubmitPhotoRequest(getView().isMerchantMode(), watermark, nonWatermark);
        UseCaseHandler.getIoInstance().execute(new SubmitMerchantPhoto(loadingView), photoRequest, new ErrorHandlingObserver<SubmitMerchantPhoto.SubmitPhotoResult>() {
            @Override
            public void onSuccess(SubmitMerchantPhoto.SubmitPhotoResult response) {
                // postValue, which LiveData accepts from any thread, signals the view that the
                // submission succeeded.
                viewModel.getLoadingLiveData().postValue(true);
            }

            @Override
            public void onError(Throwable exception) {
                // Failures are logged and shown as a long toast with the parsed message.
                Logger.error(exception);
                Toast.makeText(MerchantPhotoPresenter.this.getContext(), ErrorMessageParser.parse(exception), Toast.LENGTH_LONG).show();
            }
        });
    }

}
