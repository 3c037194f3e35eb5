/*
 * Full-screen QR scanner that returns the decoded text to the activity that started it. onCreate
 * inflates the layout and calls initData, which reads the optional title and description extras,
 * builds the title bar, registers a light sensor and requests camera permission before starting
 * the camera. onStart restarts the camera when permission is held, and onStop stops it. A scan
 * flows through returnScanResult, which finishes with RESULT_OK; the lightOn flag is shared
 * between the flashlight toggle and the sensor listener.
 */
package com.brisatix.weex.ui;

import page.StandaloneTitleBar;
import page.TitleBar;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import log.AppLogger;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brisatix.weex.R;

import feedback.FeedbackUtil;

import app.permission.PermissionManager;

import appinfo.AppInfo;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate
        , TitleBar.TitleBarListener
        , View.OnClickListener
{

    public TitleBar scanHelper;
    public LinearLayout rootLayout;
    public ZXingView qrCodeView;
    public TextView tipText;
    public LinearLayout lightLayout;
    public ImageView lightIcon;
    public TextView lightLabel;
    /**
     * Set only by onClick and read by the sensor listener, which never hides or resets the toggle
     * while this is true.
     */
    public boolean lightOn = false;
    public String title;
    public String description;
    /**
     * Kept so onDestroy can unregister the same listener instance that setSensorEventListener
     * registered.
     */
    private SensorEventListener lightSensorListener;

    public void onScanQRCodeOpenCameraError() {
        AppLogger.log("打开相机出错");
        // The dialog cannot be cancelled, so the user must either finish the scanner or open app
        // settings; the settings button leaves this activity running.
        new AlertDialog.Builder(this).setTitle("帮助")
                .setMessage("摄像头异常，请检查应用是否有访问摄像头的权限，或重启设备后重试。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击返回按钮，即可返回。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ScanCodeActivity.this.finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppInfo.openAppSettings(ScanCodeActivity.this);
                    }
                })
                .setCancelable(false).show();
    }

    public void initData() {
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("desc");

        // Built in code and inserted at index 0, so the title bar sits above the views inflated
        // from the layout.
        scanHelper = new StandaloneTitleBar(this, this);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        rootLayout.addView(scanHelper.getView(), 0);

        qrCodeView = (ZXingView) findViewById(R.id.qrCodeView);
        tipText = (TextView) findViewById(R.id.tv_tip_text);
        lightLayout = (LinearLayout) findViewById(R.id.layoutLight);
        lightIcon = (ImageView) findViewById(R.id.ivLight);
        lightLabel = (TextView) findViewById(R.id.tvLight);

        // With no title extra, the default scan label goes in the right slot; otherwise the
        // caller's title is shown on the left.
        if (TextUtils.isEmpty(title)) {
            scanHelper.setRightTextRes(R.string.scan_qr_code);
        } else {
            scanHelper.setLeftText(title);
        }
        tipText.setText(description);
        scanHelper.hideDivider();
        scanHelper.setTitleColor(ContextCompat.getColor(this, R.color.white));
        scanHelper.setVisibility(View.VISIBLE);

        lightLayout.setOnClickListener(this);
        setSensorEventListener();

        qrCodeView.setDelegate(this);

        // Request code 800 tags this camera request. On grant, the camera and scan frame start
        // here; on denial, a rationale dialog is shown and the camera stays off.
        PermissionManager.getInstance().requestPermissions(this,new String[]{Manifest.permission.CAMERA},800,new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Any Throwable from starting the camera is printed and swallowed, leaving the
                // preview stopped without closing the activity.
                try {
                    qrCodeView.startCamera();
                    qrCodeView.startSpotAndShowRect();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                PermissionManager.showPermissionRationaleDialog(ScanCodeActivity.this, deniedPermissions);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Flips lightOn together with the icon, label and flashlight, so the sensor listener sees
        // the new state on its next reading.
        if (v.getId() == R.id.layoutLight) {
            if (lightOn) {
                lightOn = false;
                lightIcon.setImageResource(R.drawable.icon_light_gray);
                lightLabel.setText(R.string.light_up);
                qrCodeView.closeFlashlight();
            } else {
                lightOn = true;
                lightIcon.setImageResource(R.drawable.icon_light);
                lightLabel.setText(R.string.light_close);
                qrCodeView.openFlashlight();
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        initData();
    }

    /**
     * The sensor listener is unregistered before the scanner view is destroyed and before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(lightSensorListener);
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        returnScanResult(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the preview whenever the screen becomes visible with camera permission already
        // held, because onStop always stops it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                qrCodeView.startCamera();
                qrCodeView.startSpotAndShowRect();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }

    /**
     * Spotting stops before the feedback and finish; the launching intent is reused as the result,
     * carrying the text under resultData.
     */
    public final void returnScanResult(String result) {
        qrCodeView.stopSpot();
        playScanFeedback();
        Intent intent = getIntent();
        intent.putExtra("resultData", result);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    public final void playScanFeedback() {
        FeedbackUtil.playSound(this, R.raw.scan);
        FeedbackUtil.vibrate(this, 200L);
    }


    /**
     * Left empty; the flashlight toggle is driven by the light sensor in setSensorEventListener
     * instead.
     */
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    public void setSensorEventListener() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensorLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        SensorEventListener eventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                float lux = sensorEvent.values[0];
                // Above 10 lux the toggle is hidden. At or below 10, for example exactly 10.0
                // where Float.compare returns 0, the toggle is shown in its off state. Both
                // branches do nothing while lightOn is true.
                if (Float.compare(lux, 10.0f) > 0) {
                    if (!lightOn)
                        lightLayout.setVisibility(View.GONE);
                } else {
                    if (!lightOn) {
                        lightLayout.setVisibility(View.VISIBLE);
                        lightIcon.setImageResource(R.drawable.icon_light_gray);
                        lightLabel.setText(R.string.light_up);
                    }
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        lightSensorListener = eventListener;
        sensorManager.registerListener(eventListener, sensorLight, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * This and the other empty title bar callbacks mean that only the close action does anything
     * on this screen.
     */
    public void onTbBack() {

    }

    /**
     * Closing returns RESULT_OK with the unchanged launching intent, so callers tell it apart from
     * a scan only because resultData was not added.
     */
    public void onTbClose(View view) {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    public void onTbTitle(View view) {

    }

    public void onTbRight(View view, int viewId) {

    }

    @Override
    public void onTbLeft(View view, int viewId) {

    }
}
