package com.brisatix.rennevel.ui.main.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.databinding.FragScanDeviceBinding;
import com.brisatix.rennevel.ui.scan.BaseScanFragment;
import com.huawei.hms.ml.scan.HmsScan;

import album.AlbumPicker;
import app.terminal.TerminalScanPresenter;
import router.Router;

/**
 * Scans a terminal's code with the camera, or from a picture of the album (request 10006, read by
 * the presenter), and opens the page that the code is translated to.
 */
public class TerminalScanFragment extends BaseScanFragment<TerminalScanPresenter> {

    public FragScanDeviceBinding binding;

    @Override
    public TerminalScanPresenter bindPresenter() {
        return new TerminalScanPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragScanDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TerminalScanViewModel viewModel = getPresenter().viewModel;
        initScanView(binding.cameraPreview);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvAlbum.setOnClickListener(v -> AlbumPicker.fromFragment(this).maxSelectable(1).forResult(10006));
        viewModel.getScanConfig().observe(getViewLifecycleOwner(), configs -> {
            // A scan is reported with the business type of the first entry that the server supports.
            if (configs != null && !configs.isEmpty()) {
                viewModel.getCurrentScanConfig().setValue(configs.get(0));
            }
        });
        viewModel.getJumpUrl().observe(getViewLifecycleOwner(), url -> {
            if (!TextUtils.isEmpty(url)) {
                Router.getInstance().open(getContext(), url);
                finish();
            } else {
                resumeScan();
            }
        });
        viewModel.loadScanConfigs();
    }

    @Override
    public void onScanResult(HmsScan result) {
        pauseScan();
        getPresenter().handleScanResult(result.getOriginalValue(), result.getScanType());
    }

    /** The screen's touches, which its activity hands on to the fragment. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return getActivity() != null && getActivity().getWindow().superDispatchTouchEvent(ev);
    }
}
