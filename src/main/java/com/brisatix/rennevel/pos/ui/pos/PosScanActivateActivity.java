/*
 * Shows a QR code built from the device serial and waits until the device is assigned to a store
 * by scanning it. While the page is resumed, a two-second poll calls queryPreBind. When
 * preBindLiveData delivers a store id, polling stops and the confirm page opens with the pre-bind
 * info. successLiveData drives a second path: true routes to login and closes the page, while
 * false starts the same polling if none is running. pollingDisposable is the shared flag: null
 * means no polling, and onPreBindInfo, onBindStatusChanged and onResume all check it.
 */
package com.brisatix.rennevel.pos.ui.pos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.ActivityPosScanActivateBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.pos.ui.domain.model.PreBindInfo;

import app.qrcode.QrImageUtils;

import io.reactivex.disposables.Disposable;

import router.Router;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import picker2.DeviceInfo2;

import route.ArrivalCallback;

@Route(path = "/page/pos/scan/activate")
public class PosScanActivateActivity extends SimpleRenneVelActivity {

    public ActivityPosScanActivateBinding binding;
    public PosActivateViewModel viewModel;

    /**
     * Null whenever no poll has been started; stopPolling clears it only when it held a
     * subscription that was not yet disposed.
     */
    public Disposable pollingDisposable;

    private void showQrCode(Bitmap bitmap) {
        binding.activateCode.setImageBitmap(bitmap);
    }

    /**
     * interval runs on RxJava's computation scheduler by default, so queryPreBind is called off
     * the main thread. Its result returns through LiveData on the main thread.
     */
    private void onPollTick(Long tick) throws Exception {
        viewModel.queryPreBind(false);
    }

    private void onPreBindInfo(PreBindInfo preBindInfo) {
        // A null result (query error) or an empty store id means no store is assigned yet, so
        // polling continues. Results that arrive while no polling is running are ignored.
        if (pollingDisposable == null || preBindInfo == null || TextUtils.isEmpty(preBindInfo.getStore_id())) {
            return;
        }
        // stopPolling clears pollingDisposable, so onResume starts a fresh poll when the user
        // returns from the confirm page.
        stopPolling();
        Router.getInstance().build("/page/pos/scan/activate/confirm")
                .withObject("pre_bind_info", preBindInfo)
                .start(getActivityCompact());
    }

    private void onPollTickRetry(Long tick) throws Exception {
        viewModel.queryPreBind(false);
    }

    private void onBindStatusChanged(Boolean isBound) {
        // isBound is unboxed, so the posted value must be non-null; the view model posts false on
        // error.
        if (isBound) {
            Router.getInstance().build("/page/login")
                    .withBoolean("login_other", true)
                    .navigation(getActivityCompact(), new ArrivalCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            PosScanActivateActivity.this.finish();
                        }
                    });
        } else if (pollingDisposable == null) {
            pollingDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .subscribe(this::onPollTickRetry);
        }
    }

    public final void initView() {
        getImmersionBar().statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cff).init();
        // The QR content is the device serial prefixed with "POS:", rendered at size 220 and
        // handed to showQrCode.
        QrImageUtils.loadQrCode(getActivityCompact(), String.format("POS:%s", DeviceInfo2.getDeviceSn()), 220, this::showQrCode);
    }

    public final void stopPolling() {
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPosScanActivateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        observeViewModel();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here means ticks no longer call the view model once the page is destroyed.
        stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面从其他界面返回时重新开始轮询，已经在轮询则等待回调
        if (pollingDisposable == null) {
            // Zero initial delay sends the first query as soon as the page resumes, then again
            // every two seconds.
            pollingDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .subscribe(this::onPollTick);
        }
    }

    /**
     * 观察 {@link PosActivateViewModel} 数据结果
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(PosActivateViewModel.class);
        viewModel.getPreBindLiveData().observe(this, this::onPreBindInfo);
        viewModel.getSuccessLiveData().observe(this, this::onBindStatusChanged);
    }
}
