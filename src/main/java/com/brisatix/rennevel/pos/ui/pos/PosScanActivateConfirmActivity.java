package com.brisatix.rennevel.pos.ui.pos;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.ActivityPosScanActivateConfirmBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.pos.ui.domain.model.PreBindInfo;


/**
 * The confirm page of the scan activation, opened by PosScanActivateActivity once a merchant has
 * scanned this device's code ("pre_bind_info": the store it is to join). Confirm binds the device
 * to that store (PosActivateViewModel.bindScannedDevice) and, as the code activation does, keeps
 * the terminal and opens the result page; cancel drops the pre-bind and goes back to the code.
 */
@Route(path = "/page/pos/scan/activate/confirm")
public class PosScanActivateConfirmActivity extends SimpleRenneVelActivity {

    public ActivityPosScanActivateConfirmBinding binding;
    public PosActivateViewModel viewModel;
    public PreBindInfo preBindInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosScanActivateConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getImmersionBar().statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cff).init();
        preBindInfo = getIntent().getParcelableExtra("pre_bind_info");
        viewModel = getViewModelProvider().get(PosActivateViewModel.class);
        viewModel.getDeviceBindLiveData().observe(this, model -> PosActivateActivity.onBindResult(this, model));
        binding.posActivateStore.setText(preBindInfo.getStore_name());
        binding.activateConfirm.setOnClickListener(v -> viewModel.bindScannedDevice(getLoadingView(), preBindInfo));
        binding.activateCancel.setOnClickListener(v -> {
            viewModel.queryPreBind(true);
            finish();
        });
    }
}
