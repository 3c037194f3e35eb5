/*
 * Shows the store and device just bound, read from PosMMKV, and runs a three-second countdown on
 * the complete button before going to the login page. The countdown is started in initView and
 * held in countdownDisposable. Both the countdown's completion and a button click lead to
 * navigateToLogin, which disposes the countdown first. onDestroy also disposes it, so no tick
 * updates the views after the page is gone.
 */
package com.brisatix.rennevel.pos.ui.pos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.databinding.ActivityPosActivateResultBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import router.Router;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import route.ArrivalCallback;

@Route(path = "/page/pos/activate/result")
public class PosActivateResultActivity extends SimpleRenneVelActivity {

    public ActivityPosActivateResultBinding binding;

    public Disposable countdownDisposable;

    /**
     * Only receives ticks 0 to 3 because of take(4) upstream, so the result stays between 3 and 0.
     */
    public static Integer countdownValue(Long tick) throws Exception {
        return 3 - tick.intValue();
    }

    private void showCountdown(Integer seconds) throws Exception {
        binding.complete.setText(String.format("完成(%d)", seconds));
    }

    /**
     * An error only restores the plain label and does not navigate, so the user has to tap the
     * button.
     */
    private void onCountdownError(Throwable throwable) throws Exception {
        binding.complete.setText(R.string.complete);
    }

    /**
     * Because take(4) completes right after tick 3, this runs about three seconds after the start
     * and at once replaces the "(0)" label.
     */
    private void onCountdownComplete() throws Exception {
        binding.complete.setText(R.string.complete);
        navigateToLogin();
    }

    private void onCompleteClick(View view) {
        navigateToLogin();
    }

    @SuppressLint("DefaultLocale")
    public final void initView() {
        binding.bindStore.setText(String.format("绑定门店：%s", PosMMKV.getStoreName()));
        binding.deviceName.setText(String.format("设备名称：%s", PosMMKV.getDeviceName()));

        // interval with zero initial delay emits tick 0 immediately and then one tick per second.
        // observeOn moves delivery to the main thread because every callback sets view text.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                // 以 0 为基准偏移量，转化为 3 - 0 = 3， 3 - 1 = 2， 3 - 2 = 1， 3 - 3 = 0
                .map(PosActivateResultActivity::countdownValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCountdown, this::onCountdownError, this::onCountdownComplete);
        binding.complete.setOnClickListener(this::onCompleteClick);
    }

    public final void navigateToLogin() {
        // Disposing here stops a later onCountdownComplete from navigating a second time after a
        // button click.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // The page finishes only when routing arrives, so it stays open if routing does not
        // happen.
        Router.getInstance().build("/page/login")
                .withBoolean("login_other", true)
                .navigation(getActivityCompact(), new ArrivalCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        PosActivateResultActivity.this.finish();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosActivateResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setLightTheme();
        initView();
    }

    @Override
    public void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
