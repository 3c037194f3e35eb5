/*
 * Lets the user pick a transfer-voucher image and submit it. Tapping the image slot asks the
 * presenter for storage and camera permissions and passes openImagePicker as the action to run.
 * setVoucherImage stores the chosen file, previews it and enables submit, and submit hands the
 * stored file to the presenter. The fragment observes the view model's result LiveData, and on
 * each result it broadcasts an EventOrcResult over RxBus and finishes the host activity.
 */
package com.brisatix.rennevel.ui.finance.card.voucher;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.events.EventOrcResult;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.util.rx.RxBus;

import app.glide.ImageLoader;

import bankcard.voucher.BankcardVoucherPresenter;

import java.io.File;

import picker2.MatisseLauncher;

public class BankcardVoucherFragment extends BaseRenneVelFragment<BankcardVoucherPresenter> {

    public static BankcardVoucherFragment newInstance() {
        return new BankcardVoucherFragment();
    }

    @BindView(R.id.iv_voucher)
    public ImageView ivVoucher;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    /**
     * Last file accepted by setVoucherImage; it stays null until one arrives and is what submit
     * sends.
     */
    public File imageFile;

    @Override
    public BankcardVoucherPresenter bindPresenter() {
        return new BankcardVoucherPresenter(this);
    }

    private void openImagePicker() {
        MatisseLauncher.openPickerFromFragmentWithOptions(this, true);
    }

    public void setVoucherImage(File file) {
        // A null file is ignored, so the previous preview, stored file and button state are kept.
        if (file != null) {
            imageFile = file;
            ImageLoader.loadObjectNoPlaceholder(ivVoucher, file);
            btnSubmit.setEnabled(true);
        }
    }

    public final void initView() {
        ivVoucher.setOnClickListener(this::requestStoragePermissions);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void requestStoragePermissions(View view) {
        getPresenter().requestPermissions(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 1, this::openImagePicker, false);
    }

    private void onSubmitClick(View view) {
        getPresenter().submitVoucherImage(imageFile);
    }

    public final void initViewModel() {
        BankcardVoucherViewModel viewModel = getViewModelProvider().get(BankcardVoucherViewModel.class);
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and registered again by the next onViewCreated.
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onUploadResult);
    }

    private void onUploadResult(UploadImageResult result) {
        // Only the uploaded picture is forwarded; the event's second argument is left null.
        RxBus.getDefault().post(new EventOrcResult(result.getPic(),null));
        getActivityCompact().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bankcard_voucher_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
    }
}
