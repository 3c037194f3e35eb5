/*
 * Shows a store verification record loaded through a view model and lets the user replace its
 * three required store photos and add extra photos before submitting them through the presenter.
 * onActivityCreated wires the view model observers first, then initView sets the click handlers
 * and starts the load. The loaded record reaches bindRecord, which fills the three fixed photo
 * slots and the extra-photo list shown in a tag flow layout. Photo take and delete events arrive
 * over the bus with a position: 8, 9 and 10 address the door, inner and counter slots, and any
 * other value indexes the extra-photo list. Each event marks the page as changed and rechecks
 * whether commit is enabled.
 */
package com.brisatix.rennevel.ui.merchant.verifaction.store;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import click.SingleClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventMerchantPhotoDelete;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.merchant.domain.model.MerchantVerificationRecord;
import com.brisatix.rennevel.ui.merchant.domain.model.PicAndPoiDetail;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import error.ErrorMessageParser;

import app.glide.ImageLoader;

import app.dialog.SingleButtonDialog;

import router.Router;

import java.util.ArrayList;
import java.util.List;

import route.ArrivalCallback;

import toast.ToastUtils;

import app.merchant.photo.MerchantPhotoPresenter;

import app.resource.ScreenUtils;

public class MerchantVerificationStoreFragment extends BaseRenneVelFragment<MerchantPhotoPresenter> {

    @BindView(R.id.frag_authenticity_verification_tip)
    TextView tvTip;
    @BindView(R.id.store_counter_title)
    TextView tvCounter;
    @BindView(R.id.frag_authenticity_verification_tip_2)
    TextView tvTip2;
    @BindView(R.id.ll_error_tip)
    LinearLayout llErrorTip;
    @BindView(R.id.store_door_picture)
    RoundedImageView ivDoor;
    @BindView(R.id.store_inner_picture)
    RoundedImageView ivInner;
    @BindView(R.id.store_counter_picture)
    RoundedImageView ivCounter;
    @BindView(R.id.frag_authenticity_verification_other_photos)
    TagFlowLayout tflOtherPhotos;
    @BindView(R.id.frag_authenticity_verification_commit)
    Button btnCommit;
    @BindView(R.id.cv_commit)
    CardView cvCommit;

    private MerchantVerificationStoreViewModel viewModel;

    /**
     * Three fixed slots after bindRecord: index 0 holds the door photo (event position 8), 1 the
     * inner photo (9) and 2 the counter photo (10); before the first load it is empty.
     */
    private List<PicAndPoiDetail> photos = new ArrayList<>();
    /**
     * Extra photos in display order; while editing, a trailing null entry acts as the upload
     * placeholder, so its index is where the next photo is inserted.
     */
    private List<PicAndPoiDetail> otherPhotos = new ArrayList<>();
    /**
     * Category taken from the loaded record; it is passed to the sample page and the camera, and
     * the value "W" renames the counter slot.
     */
    private String photoCategory;
    /**
     * Set only by photo take or delete events; commit refuses to submit while it is false.
     */
    private boolean photoChanged;
    private boolean canEdit;

    public static MerchantVerificationStoreFragment newInstance() {
        return new MerchantVerificationStoreFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchant_verification_store_fragment, container, false);
    }

    @Override
    public MerchantPhotoPresenter bindPresenter() {
        return new MerchantPhotoPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * initViewModel must run before initView, because initView calls loadRecord on the view model
     * field that initViewModel assigns.
     */
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        initView();
    }

    private void initView() {

        if (isMerchantMode()) {
            tvTip.setText("门头照片中需要清晰展示您的门店名称");
        }

        ivDoor.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // An editable, empty slot opens the sample flow after permissions are granted; a
                // filled or read-only slot opens the preview, which does nothing when the slot has
                // no path.
                if (canEdit && (photos.isEmpty() || TextUtils.isEmpty(photos.get(0).getPhoto()))) {
                    requestSamplePhotoPermission(8);
                } else {
                    previewPhoto(photos.isEmpty() ? null : photos.get(0), canEdit, 8);
                }
            }
        });

        ivInner.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The size check guards the index before a record has loaded, when the photos list
                // is still empty.
                if (canEdit && (photos.size() <= 1 || TextUtils.isEmpty(photos.get(1).getPhoto()))) {
                    requestSamplePhotoPermission(9);
                } else {
                    previewPhoto(photos.size() <= 1 ? null : photos.get(1), canEdit, 9);
                }
            }
        });

        ivCounter.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (canEdit && (photos.size() <= 2 || TextUtils.isEmpty(photos.get(2).getPhoto()))) {
                    requestSamplePhotoPermission(10);
                } else {
                    previewPhoto(photos.size() <= 2 ? null : photos.get(2), canEdit, 10);
                }
            }
        });

        btnCommit.setOnClickListener(this::onCommitClicked);

        Router.create().open("/page/x5container");

        // The result comes back asynchronously through the record LiveData into bindRecord; the
        // loading view is passed so the view model can show progress.
        viewModel.loadRecord(getLoadingView(), isMerchantMode());
    }

    /**
     * Applies a loaded record: edit mode, review-status and failure dialogs, the three slot
     * images, the extra-photo adapter and its click handling, then the commit state and photo
     * category.
     */
    private void bindRecord(MerchantVerificationRecord record) {
        canEdit = !record.isReadOnly();
        int status = record.getRecord().getStatus();
        // Status 1 or 2 shows a dialog whose confirm button closes the hosting activity; the rest
        // of the record is still bound underneath it.
        if (status == 1 || status == 2) {
            SingleButtonDialog dialog = new SingleButtonDialog(getContext())
                    .setMessage((CharSequence) "正在审核中");
            dialog.setConfirmButton(getString(R.string.enter), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getActivityCompact().finish();
                }
            });
            dialog.show();
        }
        // Without edit rights the commit card is hidden; the slot handlers then only preview, and
        // no placeholder is added to the extra photos.
        if (!canEdit) {
            cvCommit.setVisibility(View.GONE);
        }
        // A non-empty description is shown as the failure reason in the error tip, together with a
        // dialog asking the user to fix the photos before resubmitting.
        if (!TextUtils.isEmpty(record.getDescription())) {
            tvTip2.setText(record.getDescription());
            llErrorTip.setVisibility(View.VISIBLE);

            SingleButtonDialog dialog = new SingleButtonDialog(getContext())
                    .setMessage((CharSequence) "请参照审核失败原因修改后再提交");
            dialog.setConfirmButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // Both lists are rebuilt from scratch, so binding the same record twice does not duplicate
        // entries; buildPhotoDetail always returns an object, so photos ends with exactly three
        // entries.
        photos.clear();
        otherPhotos.clear();
        photos.add(buildPhotoDetail(record.getRecord(), 0));
        photos.add(buildPhotoDetail(record.getRecord(), 1));
        photos.add(buildPhotoDetail(record.getRecord(), 2));
        if (photos.get(0) != null && !TextUtils.isEmpty(photos.get(0).getPhoto())) {
            ImageLoader.loadObjectWithOptions(ivDoor, photos.get(0).getPhoto(), RequestOptions.centerCropTransform());
        }
        if (photos.get(1) != null && !TextUtils.isEmpty(photos.get(1).getPhoto())) {
            ImageLoader.loadObjectWithOptions(ivInner, photos.get(1).getPhoto(), RequestOptions.centerCropTransform());
        }
        if (photos.get(2) != null && !TextUtils.isEmpty(photos.get(2).getPhoto())) {
            ImageLoader.loadObjectWithOptions(ivCounter, photos.get(2).getPhoto(), RequestOptions.centerCropTransform());
        }

        // Each extra-photo thumbnail is a 75 dp square with 6 dp top and right margins, converted
        // to whole pixels once here and captured by the adapter.
        int size = ScreenUtils.dpToPxTruncated(getContext(), 75);
        tflOtherPhotos.setAdapter(new com.zhy.view.flowlayout.TagAdapter<PicAndPoiDetail>(otherPhotos) {
            @Override
            public View getView(FlowLayout parent, final int position, PicAndPoiDetail t) {
                ImageView view = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(0, ScreenUtils.dpToPxTruncated(getContext(), 6f), ScreenUtils.dpToPxTruncated(getContext(), 6), 0);
                view.setLayoutParams(lp);
                // Source priority is the placeholder icon for a null entry, then the photo value,
                // then the local path; an entry with neither is left blank.
                Object imageId = null;
                // a null entry is the upload placeholder at the end of the list
                if (t == null && canEdit) {
                    imageId = R.mipmap.ic_camera_upload;
                } else if (!TextUtils.isEmpty(t.getPhoto())) {
                    imageId = t.getPhoto();
                } else if (!TextUtils.isEmpty(t.getLocalPath())) {
                    imageId = t.getLocalPath();
                }
                if (imageId != null) {
                    ImageLoader.loadObjectWithOptions(view, imageId, RequestOptions.centerCropTransform());
                }
                return view;
            }
        });

        tflOtherPhotos.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the placeholder starts the camera flow at the placeholder's index;
                // tapping a real photo previews it at that index, which the preview page returns
                // with a delete event.
                if (otherPhotos.get(position) == null) {
                    // The size includes the placeholder: with 6 photos plus the placeholder the
                    // size is 7, so a seventh photo is allowed; afterwards the size is 8 and the
                    // warning appears.
                    if (otherPhotos.size() <= 7) {
                        requestTakePhotoPermission(position);
                    } else {
                        ToastUtils.showWarning("其他图片最多七张");
                    }
                } else {
                    previewPhoto(otherPhotos.get(position), canEdit, position);
                }
                return false;
            }
        });

        // Existing extra photos are stored as one comma-separated string; empty pieces such as
        // those from "a,,b" are skipped.
        String otherString = record.getRecord().getOther_photo();
        if (!TextUtils.isEmpty(otherString)) {
            String[] others = otherString.split(",");
            if (others.length > 0) {
                for (int i = 0; i < others.length; i++) {
                    if (!TextUtils.isEmpty(others[i])) {
                        otherPhotos.add(new PicAndPoiDetail().setPhoto(others[i]));
                    }
                }
            }
        }
        // The placeholder is appended after the stored photos so it always sits last while
        // editing.
        if (canEdit) {
            otherPhotos.add(null);
        }
        // The adapter holds a reference to otherPhotos, so the list contents change in place and
        // only a redraw is needed.
        tflOtherPhotos.getAdapter().notifyDataChanged();

        // Recomputed here because the three slots may already be filled by the loaded record.
        updateCommitButton();
        photoCategory = record.getRecord().getCategory();
        if ("W".equalsIgnoreCase(photoCategory)) {
            tvCounter.setText("老板收银台合照");
        }
    }

    /**
     * Copies one slot's photo value and, when present, its location fields (latitude, longitude,
     * position and location source) from the record; slot 0 reads the brand fields, slot 1 the
     * indoor material fields and slot 2 the outdoor material fields. Any other position returns an
     * empty object.
     */
    private PicAndPoiDetail buildPhotoDetail(MerchantVerificationRecord.Record record, int position) {
        PicAndPoiDetail photo = new PicAndPoiDetail();
        switch (position) {
            case 0:
                photo.setPhoto(record.getBrand_photo());
                PicAndPoiDetail poi0 = record.getBrand();
                if (poi0 != null) {
                    photo.setLatitude(poi0.getLatitude())
                            .setLongitude(poi0.getLongitude())
                            .setPosition(poi0.getPosition())
                            .setLocation_from(poi0.getLocation_from());
                }
                break;
            case 1:
                photo.setPhoto(record.getIndoor_material_photo());
                PicAndPoiDetail poi1 = record.getIndoor_material();
                if (poi1 != null) {
                    photo.setLatitude(poi1.getLatitude())
                            .setLongitude(poi1.getLongitude())
                            .setPosition(poi1.getPosition())
                            .setLocation_from(poi1.getLocation_from());
                }
                break;
            case 2:
                photo.setPhoto(record.getOutdoor_material_photo());
                PicAndPoiDetail poi2 = record.getOutdoor_material();
                if (poi2 != null) {
                    photo.setLatitude(poi2.getLatitude())
                            .setLongitude(poi2.getLongitude())
                            .setPosition(poi2.getPosition())
                            .setLocation_from(poi2.getLocation_from());
                }
                break;
        }

        return photo;
    }


    /**
     * Handles a captured photo from the bus; the slot codes are delegated to the presenter with
     * the matching image view and the photos list.
     */
    @Subscribe
    public void onPhotoTake(EventPhotoTake event) {

        int position = event.getPosition();
        switch (position) {
            case 8:
                getPresenter().applyPhotoPreview(ivDoor, position, photos, event);
                break;
            case 9:
                getPresenter().applyPhotoPreview(ivInner, position, photos, event);
                break;
            case 10:
                getPresenter().applyPhotoPreview(ivCounter, position, photos, event);
                break;
            default:
                // any other position is an index into the other photos
                PicAndPoiDetail picAndPoiDetail = new PicAndPoiDetail();
                // Inserting at the placeholder's index pushes the placeholder one step back, so it
                // stays last: with [a, b, null] and position 2 the list becomes [a, b, new, null].
                otherPhotos.add(position, picAndPoiDetail);
                // The new entry is filled by the presenter from the event after it is already in
                // the list.
                getPresenter().applyPhotoLocation(picAndPoiDetail, event);
                tflOtherPhotos.getAdapter().notifyDataChanged();
                break;
        }
        // Any taken photo counts as a change, enabling submission once all three slots are filled.
        photoChanged = true;
        updateCommitButton();
    }

    /**
     * Handles a delete from the preview page: slot codes reset that slot through the presenter,
     * and any other position removes that extra photo.
     */
    @Subscribe
    public void onPhotoDelete(EventMerchantPhotoDelete event) {
        int position = event.getPosition();
        switch (position) {
            case 8:
                getPresenter().resetPhoto(ivDoor, position, photos);
                break;
            case 9:
                getPresenter().resetPhoto(ivInner, position, photos);
                break;
            case 10:
                getPresenter().resetPhoto(ivCounter, position, photos);
                break;
            default:
                otherPhotos.remove(position);
                tflOtherPhotos.getAdapter().notifyDataChanged();
                break;
        }
        photoChanged = true;
        updateCommitButton();
    }

    /**
     * Commit is enabled only when all three slots have a photo value or a local path. Example:
     * door with a stored photo, inner with a local path and an empty counter leaves it disabled.
     */
    private void updateCommitButton() {
        if (photos.size() >= 3
                && (!TextUtils.isEmpty(photos.get(0).getPhoto()) || !TextUtils.isEmpty(photos.get(0).getLocalPath()))
                && (!TextUtils.isEmpty(photos.get(1).getPhoto()) || !TextUtils.isEmpty(photos.get(1).getLocalPath()))
                && (!TextUtils.isEmpty(photos.get(2).getPhoto()) || !TextUtils.isEmpty(photos.get(2).getLocalPath()))) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    /**
     * Returns the title for a fixed slot code; the positions of extra photos get an empty title.
     */
    private String getPhotoTitle(int position) {
        String title = "";
        switch (position) {
            case 8:
                title = getString(R.string.store_door_photo);
                break;
            case 9:
                title = getString(R.string.store_inner_photo);
                break;
            case 10:
                title = getString(R.string.store_outer_photo);
                break;
        }
        return title;
    }

    /**
     * Used for extra photos: on Android 13 and above the image-media permission replaces the
     * external storage pair, and on success the camera opens for the given position.
     */
    private void requestTakePhotoPermission(final int position) {
        if (canEdit) {
            String[] queryPermissions = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                queryPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
            } else {
                queryPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
            }
            getPresenter().requestPermissions(queryPermissions, 4, () -> takePhotoFor(position), false);
        }
    }

    /**
     * Used for the three fixed slots and always asks for the external storage pair, whatever the
     * Android version; on success the sample page opens.
     */
    private void requestSamplePhotoPermission(int position) {
        if (canEdit) {
            String[] queryPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

            getPresenter().requestPermissions(queryPermissions, 4, () -> onSamplePermissionGranted(position), false);
        }
    }

    /**
     * Opens the fullscreen page with the slot or index position, which comes back in take or
     * delete events; nothing happens for a null entry or one with no path.
     */
    private void previewPhoto(PicAndPoiDetail photo, boolean canEdit, int position) {
        if (photo != null) {
            // A local path takes priority over the photo value, which is the reverse of the order
            // used for the extra-photo thumbnails.
            String localPath = null;
            if (!TextUtils.isEmpty(photo.getLocalPath())) {
                localPath = photo.getLocalPath();
            } else if (!TextUtils.isEmpty(photo.getPhoto())) {
                localPath = photo.getPhoto();
            }
            if (!TextUtils.isEmpty(localPath)) {
                Router.create()
                        .withPath("/page/photo/fullscreen")
                        .withBoolean("can_edit", canEdit)
                        .withString("file_path", localPath)
                        .withInt("file_position", position)
                        .withString("title", getPhotoTitle(position))
                        .navigate();
            }
        }
    }

    private void onSamplePermissionGranted(int position) {
        openSamplePhoto(position);
    }

    private void openSamplePhoto(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("photo_from", "from_merchant");
        bundle.putString("photo_category", photoCategory);
        bundle.putInt("photo_position", position);
        bundle.putString("title", getPhotoTitle(position));
        Router.create()
                .withPath("/page/photo/sample")
                .withBundle(bundle)
                .navigate();
    }

    /**
     * Without a taken or deleted photo since the load, a toast asks the user to change the photos
     * according to the failure reason instead of submitting.
     */
    private void onCommitClicked(View view) {
        if (photoChanged) {
            submitPhotos();
        } else {
            ToastUtils.show("请参照失败原因修改后再提交");
        }
    }

    /**
     * Works on a copy so the placeholder stays in the displayed list while the submitted list has
     * no null entries.
     */
    private void submitPhotos() {
        List<PicAndPoiDetail> remindOtherPhotos = new ArrayList<>(otherPhotos);
        // Stepping the index back after a removal rechecks the element that shifted into the same
        // index.
        for (int i = 0; i < remindOtherPhotos.size(); i++) {
            if (remindOtherPhotos.get(i) == null) {
                remindOtherPhotos.remove(i);
                i--;
            }
        }
        getPresenter().submitPhotos(photos, remindOtherPhotos, getLoadingView());
    }

    /**
     * The category is passed along with the position so the camera flow knows which photo type it
     * is taking.
     */
    private void takePhotoFor(int position) {
        getPresenter().openCameraDirect(position, photoCategory);
    }

    /**
     * 关闭页面并弹出弹窗，
     */
    public void showUploadSuccessDialog() {
        // The dialog cannot be cancelled, so the page is left only through its confirm button.
        SingleButtonDialog dialog = new SingleButtonDialog(getContext())
                .setTitle(getString(R.string.upload_photo_success))
                .setMessage((CharSequence) getString(R.string.after_upload_photo));
        dialog.setConfirmButton(getString(R.string.enter), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming routes to the router page with what set to "risk" and the scenario
                // from this fragment's arguments; the dialog is dismissed and the activity
                // finished only once the route is found.
                Router.create()
                        .withPath("/page/router")
                        .withString("what", "risk")
                        .withString("scenario", getArguments().getString("scenario"))
                        .navigateWithCallback(getContext(), new ArrivalCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }

                            @Override
                            public void onFound(Postcard postcard) {
                                dialog.dismiss();
                                getActivityCompact().finish();
                            }
                        });
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Boolean.parseBoolean returns false for a missing or non-"true" value, so merchant mode is
     * the default unless is_store is "true".
     */
    public boolean isMerchantMode() {
        return !Boolean.parseBoolean(getArguments().getString("is_store"));
    }

    //region viewModel

    private void initViewModel() {
        viewModel = getViewModelProvider().get(MerchantVerificationStoreViewModel.class);
        viewModel.getRecordLiveData().observe(getViewLifecycleOwner(), this::onRecordLoaded);
        // Every value emitted on the loading LiveData leads to the success dialog; the Boolean
        // itself is not read.
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onUploadSuccess);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), MerchantVerificationStoreFragment::showError);
    }

    private void onRecordLoaded(MerchantVerificationRecord record) {
        bindRecord(record);
    }

    private void onUploadSuccess(Boolean success) {
        showUploadSuccessDialog();
    }

    /**
     * When the parsed message is the literal text "null", a fixed toast about a missing bank card
     * binding is shown instead of that text.
     */
    private static void showError(Throwable throwable) {
        if ("null".equals(ErrorMessageParser.parse(throwable))) {
            ToastUtils.show("您没有绑定银行卡，请联系业务员");
        } else {
            ToastUtils.show(ErrorMessageParser.parse(throwable));
        }
    }

    //endregion
}
