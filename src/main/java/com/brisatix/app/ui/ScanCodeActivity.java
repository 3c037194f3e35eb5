/*
 * Full-screen QR scanner launched for a result: it reads an optional title and description from
 * the launching intent, asks for camera permission and returns the first decoded code. The camera
 * starts either from the permission callback or from onStart when permission is already held, and
 * it stops in onStop. A light-sensor listener shows the flashlight toggle only in dim light, while
 * onClick and the lightOn flag keep the toggle, its icon and the real flashlight in step. The
 * decoded code goes back through finishWithResult in the launching intent under "resultData".
 */
package com.brisatix.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.navibar.NaviBar;
import app.navibar.NaviBarImpl;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brisatix.app.R;

import app.permission.PermissionManager;

import feedback.FeedbackUtil;

import appinfo.AppInfo;

import logging.Logger;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate, NaviBar.NaviBarListener, View.OnClickListener {

    public LinearLayout rootLayout;
    public NaviBar captureHelper;
    public ZXingView qrCodeView;
    public TextView tipText;
    public String title;
    public String desc;

    //开关闪光灯
    public boolean lightOn = false;
    public LinearLayout lightLayout;
    public ImageView lightImage;
    public TextView lightText;
    /**
     * Kept so onDestroy can unregister the same listener instance that was registered.
     */
    private SensorEventListener lightSensorListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run before initData because BaseActivity creates the permission
        // manager there; initData's request then goes through the shared instance that later
        // receives the result.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {

        // Both extras may be absent: a missing title falls back to the default scan title below,
        // and a null desc leaves the tip text empty.
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");

        //设置标题栏控件
        captureHelper = new NaviBarImpl(this, this);
        rootLayout = findViewById(R.id.root_layout);
        // Index 0 places the navigation bar above the views already in the root layout.
        rootLayout.addView(captureHelper.getView(), 0);

        qrCodeView = findViewById(R.id.qrCodeView);
        tipText = findViewById(R.id.tv_tip_text);

        //闪光灯控件
        lightLayout = findViewById(R.id.layoutLight);
        lightImage = findViewById(R.id.ivLight);
        lightText = findViewById(R.id.tvLight);

        if (TextUtils.isEmpty(title)) {
            captureHelper.setTitleRes(R.string.scan_qr_code);
        } else {
            captureHelper.setTitle(title);
        }
        tipText.setText(desc);

        captureHelper.hideDivider();
        captureHelper.setTitleColor(ContextCompat.getColor(this, R.color.white));
        captureHelper.setRightTextColor(ContextCompat.getColor(this, R.color.white));

        lightLayout.setOnClickListener(this);

        // 设置亮度感应监听
        setSensorEventListener();

        qrCodeView.setDelegate(this);
        // On grant, the camera and scanning start here; on denial, the manager's rationale dialog
        // is shown instead.
        getPermissionHelper().requestPermissions(ScanCodeActivity.this,
                new String[]{android.Manifest.permission.CAMERA},
                800,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Camera start failures are only printed, so the activity keeps running.
                        try {
                            qrCodeView.startCamera();
                            qrCodeView.startSpotAndShowRect();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] request) {
                        PermissionManager.showPermissionRationaleDialog(ScanCodeActivity.this, request);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Flips lightOn and swaps the icon and label before switching the flashlight, so later
        // sensor events see the new state.
        if (id == R.id.layoutLight) {
            if (lightOn) {
                lightOn = false;
                lightImage.setImageResource(R.drawable.icon_light_gray);
                lightText.setText(R.string.light_up);
                qrCodeView.closeFlashlight();
            } else {
                lightOn = true;
                lightImage.setImageResource(R.drawable.icon_light);
                lightText.setText(R.string.light_close);
                qrCodeView.openFlashlight();
            }
        }
    }

    /**
     * 设置闪光灯监听
     */
    public void setSensorEventListener() {
        // 获取传感器管理者
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 获取亮度传感器的对象
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // 给亮度传感器注册监听
        sensorManager.registerListener(lightSensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Readings above 10 hide the toggle and readings of 10 or below show it; for
                // example, 25 hides it and 4 shows it, in each case only while the flashlight is
                // off.
                if (Float.compare(event.values[0], 10f) > 0) {
                    // With the flashlight on, the toggle stays visible so it can still be switched
                    // off.
                    if (!lightOn)
                        lightLayout.setVisibility(View.GONE);
                } else {
                    if (!lightOn) {
                        lightLayout.setVisibility(View.VISIBLE);
                        // Resets the icon and label to the off state whenever the toggle
                        // reappears.
                        lightImage.setImageResource(R.drawable.icon_light_gray);
                        lightText.setText(R.string.light_up);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        }, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 回传码扫描结果
     */
    public final void finishWithResult(String code) {
        // Stops recognition before the feedback and result are delivered.
        qrCodeView.stopSpot();
        playScanFeedback();

        // Reuses the launching intent, so the caller gets back its own extras, such as title and
        // desc, alongside "resultData".
        Intent intent = getIntent();
        intent.putExtra("resultData", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calling super keeps BaseActivity forwarding the result to the permission manager that
        // made the camera request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTbClose(View v) {
        // Closing from the title bar also reports RESULT_OK but without a "resultData" extra, so a
        // close is told apart from a scan by that extra, not by the result code.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTbLeft(View v, int index) {
    }

    @Override
    public void onTbTitle(View v) {
    }

    @Override
    public void onTbRight(View v, int index) {
    }

    @Override
    public void onTbBack() {
    }

    /**
     * 播放声音提示
     *
     */
    public final void playScanFeedback() {
        FeedbackUtil.playSound(ScanCodeActivity.this, R.raw.scan);
        // Vibrates for 200 milliseconds alongside the scan sound.
        FeedbackUtil.vibrate(this, 200L);
    }

    /**
     * 扫码回调
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // The first decoded result ends the activity.
        finishWithResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.d("打开相机出错");
        // The dialog cannot be cancelled by back or outside taps. The user picks Exit, which
        // finishes the activity, or Settings, which opens the permission settings screen.
        new AlertDialog.Builder(this)
                .setTitle("帮助")
                .setMessage("摄像头异常，请检查应用是否有访问摄像头的权限，或重启设备后重试。\n" +
                        "\n" +
                        "请点击\"设置\"-\"权限\"-打开所需权限。\n" +
                        "\n" +
                        "最后点击返回按钮，即可返回。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppInfo.openManufacturerPermissionSettings(ScanCodeActivity.this);
            }
        }).setCancelable(false).show();
    }

    /**
     * Unregisters the light listener saved in lightSensorListener before releasing the scanner
     * view.
     */
    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(lightSensorListener);
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Stopping the camera here pairs with the start in onStart, so returning to the activity
        // restarts the preview.
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only restarts when permission is already held; the first start after a fresh grant comes
        // from the permission callback in initData.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                qrCodeView.startCamera();
                qrCodeView.startSpotAndShowRect();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
