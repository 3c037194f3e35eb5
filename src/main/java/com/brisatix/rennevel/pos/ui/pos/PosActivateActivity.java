/*
 * Lets a terminal be activated by typing an activation code. The confirm button sends the trimmed
 * code to PosActivateViewModel.bindDevice. The bind result comes back through the view model's
 * deviceBindLiveData to onBindResult. A usable result is written field by field into PosMMKV, and
 * the app routes to the activation result page, closing this page once routing arrives. A null
 * result leaves the user on this page to try again.
 */
package com.brisatix.rennevel.pos.ui.pos;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.databinding.ActivityPosActivateBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.pos.ui.domain.model.DeviceBind;

import router.Router;

import route.ArrivalCallback;

@Route(path = "/page/pos/activate")
public class PosActivateActivity extends SimpleRenneVelActivity {

    public ActivityPosActivateBinding binding;
    public PosActivateViewModel viewModel;

    public static void onGetCodeClick(View view) {
    }

    /**
     * The code is trimmed, matching the rule in afterTextChanged, so leading or trailing spaces
     * are not sent.
     */
    private void submitActivationCode(View view) {
        String activationCode = binding.inputActivationCode.getText().toString().trim();
        viewModel.bindDevice(getLoadingView(), activationCode);
    }

    /**
     * Static, with the page passed in, so the LiveData lambda can hand over this. A null model
     * (which the view model posts on error) or a null result does nothing, and the user stays on
     * the entry page.
     */
    static void onBindResult(SimpleRenneVelActivity page, DeviceBind model) {
        if (model != null && model.getResult() != null) {
            // Store complete bind information to MMKV
            PosMMKV.setTerminalSn(model.getResult().getSn());
            PosMMKV.setTerminalSecret(model.getResult().getCurrent_secret());
            PosMMKV.setStoreId(model.getResult().getStore_id());
            PosMMKV.setStoreSn(model.getResult().getStore_sn());
            PosMMKV.setStoreName(model.getResult().getStore_name());
            PosMMKV.setDeviceSn(model.getResult().getClient_sn());
            PosMMKV.setDeviceName(model.getResult().getName());
            PosMMKV.setPassword(model.getResult().getPassword());

            // The values must be stored before routing, because the result page reads the store
            // name and device name back from PosMMKV.
            Router.getInstance().build("/page/pos/activate/result")
                    .navigation(page.getActivityCompact(), new ArrivalCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            page.finish();
                        }
                    });
        }
    }

    public final void initView() {
        getImmersionBar().statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cff).init();

        binding.getActivationCode.setOnClickListener(PosActivateActivity::onGetCodeClick);
        binding.activateConfirm.setOnClickListener(this::submitActivationCode);
        binding.inputActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input keeps the confirm button disabled; for example, "  " trims
                // to length 0.
                binding.activateConfirm.setEnabled(binding.inputActivationCode.getText().toString().trim().length() > 0);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosActivateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before initView so that viewModel is assigned before the confirm button can call
        // bindDevice.
        observeBindResult();
        initView();
    }

    public final void observeBindResult() {
        viewModel = getViewModelProvider().get(PosActivateViewModel.class);
        viewModel.getDeviceBindLiveData().observe(this, model -> onBindResult(this, model));
    }
}
