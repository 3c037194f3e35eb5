package com.brisatix.rennevel.widget.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.databinding.FragWidgetScanBinding;
import com.brisatix.rennevel.ui.scan.BaseScanFragment;
import com.huawei.hms.ml.scan.HmsScan;

import album.AlbumPicker;
import scan.widget.ScanWidgetPresenter;

/**
 * The scan screen that a page (Weex, H5 or native) opens for a result: a code read by the camera,
 * or from a picture of the album (request 10006, read by the presenter), goes back under "result"
 * with RESULT_OK. The "desc" extra is shown as the tip under the preview.
 */
public class WidgetScanFragment extends BaseScanFragment<ScanWidgetPresenter> {

    public FragWidgetScanBinding binding;

    @Override
    public ScanWidgetPresenter bindPresenter() {
        return new ScanWidgetPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragWidgetScanBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getString("desc") != null) {
            binding.customBarcodeScannerTip.setText(args.getString("desc"));
        }
        initScanView(binding.cameraPreview);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvAlbum.setOnClickListener(v -> AlbumPicker.fromFragment(this).maxSelectable(1).forResult(10006));
    }

    @Override
    public void onScanResult(HmsScan result) {
        pauseScan();
        handleScanResult(result);
    }

    /** Hands the code's text back to the page that opened the screen, and closes it. */
    public void handleScanResult(HmsScan result) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", result.getOriginalValue()));
        activity.finish();
    }
}
