/*
 * A base fragment that embeds a full-screen HMS Scan Kit RemoteView in a given FrameLayout,
 * overlays an animated scan line on it and passes the fragment lifecycle on to the view. Results
 * are dropped if empty, or if they arrive sooner than getScanIntervalMillis after the last
 * accepted one. The rest reach the subclass's onScanResult. Subclasses call initScanView once a
 * preview container exists; until then scanView is null and the lifecycle hooks skip it.
 */
package com.brisatix.rennevel.ui.scan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import app.base.usecase.ActivityPresenter;

import logging.Logger;

public abstract class BaseScanFragment<P extends ActivityPresenter> extends BaseRenneVelFragment<P> {

    /**
     * Time of the last accepted result in epoch millis; starting at 0 lets the first result
     * through.
     */
    public long lastScanTime = 0;


    public AnimatorSet scanLineAnimator;
    public RemoteView scanView;


    public void initScanView(FrameLayout preview) {
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getResources().getDisplayMetrics().heightPixels;

        // The bounding box spans the whole display in pixels, e.g. 0,0 to 1080,2340.
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = windowWidth;
        rect.top = 0;
        rect.bottom = windowHeight;

        scanView = new RemoteView.Builder().setContext(getActivityCompact()).setBoundingBox(rect).setFormat(0).setContinuouslyScan(isContinuousScan()).build();
        scanView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is looked at; a null or empty array, a null entry or an
                // empty original value is ignored.
                if (result == null || result.length <= 0 || result[0] == null || TextUtils.isEmpty(result[0].getOriginalValue())) {
                    return;
                }
                Logger.info("onScanResult = " + result[0]);

                final long now = System.currentTimeMillis();
                // With the default 1000 ms, results at 5000, 5600 and 6100 ms pass, drop and pass.
                // A dropped result does not move lastScanTime, so 6100 is measured from 5000.
                if (now - lastScanTime < getScanIntervalMillis()) {
                    // 时间差太小，算重复扫码
                    return;
                }
                lastScanTime = now;
                onScanResult(result[0]);
            }
        });
        scanView.onCreate(getBundle());

        // 加入设置的布局参数中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        preview.addView(scanView, params);

        // Runs after the view is created and added because startScanLine puts the line image
        // inside scanView and also starts and resumes it.
        startScanLine();
    }

    public void pauseScan() {
        if (scanView != null) {
            scanView.onPause();
            // Continuous scanning has its own pause and resume, used only when the subclass turns
            // it on.
            if (isContinuousScan()) {
                scanView.pauseContinuouslyScan();
            }
        }
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
        }
    }

    public void resumeScan() {
        if (scanView != null) {
            scanView.onResume();
            if (isContinuousScan()) {
                scanView.resumeContinuouslyScan();
            }
        }
        if (scanLineAnimator != null) {
            scanLineAnimator.start();
        }
    }

    @SuppressLint("WrongConstant")
    public final void startScanLine() {
        float density = getResources().getDisplayMetrics().density;
        // 142 dp in pixels, e.g. 426 px at density 3, truncated by the cast.
        int marginTop =  (int)(density * 142);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, marginTop, 0, 0);
        ImageView mImageView = new ImageView(getActivityCompact());
        mImageView.setLayoutParams(params);
        mImageView.setImageResource(R.mipmap.ic_scan_line);
        scanView.addView(mImageView);

        // 设置动画，上下移动
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mImageView, "translationY", 0, 1000);
        objectAnimator.setDuration(3000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.INFINITE);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mImageView, "alpha", 0, 1, 1, 1, 0);
        objectAnimator2.setDuration(3000);
        objectAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator2.setRepeatMode(ObjectAnimator.INFINITE);

        scanLineAnimator = new AnimatorSet();
        // Both animators run together as one set, which pauseScan cancels and resumeScan starts
        // again.
        scanLineAnimator.play(objectAnimator).with(objectAnimator2);
        scanLineAnimator.start();
        scanView.onStart();
        scanView.onResume();
    }

    public void stopScan() {
        if (scanView != null) {
            scanView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanView != null) {
            scanView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scanView != null) {
            scanView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopScan();
    }

    public boolean isContinuousScan() {
        return false;
    }

    public abstract void onScanResult(HmsScan result);

    public long getScanIntervalMillis() {
        return 1000;
    }

}
