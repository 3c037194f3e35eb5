/*
 * Drives a collect screen that switches between a camera scanner and a hosted QR code fragment in
 * fl_csb. onViewCreated runs initView, which passes the arguments to the presenter, picks the
 * starting mode and shows the amount. Once the main thread is idle, initView also requests the
 * camera permission before the scanner starts on the preview. Each scanned code's raw value goes
 * to the presenter's collect. The mode is flipped by a native notification from the hosted page
 * (to scanning) and by SwitchToBscClickListener on the QR icon (to the code). Both paths save the
 * choice in AppPreferenceCache.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.huawei.hms.ml.scan.HmsScan;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.ui.scan.BaseScanFragment;
import com.brisatix.ui.widget.largeimage.LargeImageView;

import fragments.FragmentUtils;

import app.collect3.CollectScanPresenter;

import app.resource.ScreenUtils;

import image.ImageUtil;

import amount.AmountFormatter;

import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;

import mode.ModeSwitcher;

public class CollectScanNewFragment extends BaseScanFragment<CollectScanPresenter> {


    @BindView(R.id.scan_help_layout)
    public RelativeLayout layoutHelp;
    @BindView(R.id.scan_help_close)
    public ImageView imgClose;
    @BindView(R.id.custom_barcode_scanner_amount)
    public TextView tvAmount;
    @BindView(R.id.scan_help_image)
    public LargeImageView helpImage;
    @BindView(R.id.camera_preview)
    public FrameLayout preview;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_scan_help)
    public TextView ivScanHelp;
    @BindView(R.id.iv_qr_code)
    public ImageView ivQrCode;
    @BindView(R.id.fl_bsc_csb)
    public FrameLayout flBscCsb;
    @BindView(R.id.rl_bsc)
    public RelativeLayout rlBsc;
    @BindView(R.id.fl_csb)
    public FrameLayout flCsb;

    /**
     * True while the camera scanner panel is shown. initModeSwitch sets its starting value, and
     * both mode switches rewrite it.
     */
    public boolean bscMode;

    /**
     * Set in initView before parseArguments and initModeSwitch read it. The same Bundle is then
     * changed and handed on as the QR code fragment's arguments.
     */
    public Bundle args;
    @Override
    public void onScanResult(HmsScan obj) {
        // The raw decoded text of the code is passed on unparsed.
        getPresenter().collect(obj.getOriginalValue());
    }

    @Override
    public void loadData() {
        super.loadData();
        getImmersionBar2()
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
    }



    @SuppressLint("WrongConstant")
    public final void initView() {
        // Must come first, because both parseArguments and initModeSwitch read args.
        args = getBundle();
        getPresenter().parseArguments(args);
        initModeSwitch();
        try {
            // showAmount takes priority over total_amount, and either one is formatted and
            // prefixed with the yuan sign. If neither is set, the amount text is left alone. Any
            // exception from reading or formatting is caught, which also leaves the text
            // unchanged.
            if (!TextUtils.isEmpty(args.getString("showAmount"))) {
                setAmountText("￥".concat(AmountFormatter.format(args.getString("showAmount"))));
            } else if (!TextUtils.isEmpty(args.getString("total_amount"))) {
                setAmountText("￥".concat(AmountFormatter.format(args.getString("total_amount"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The permission request waits until the main message queue has no pending work. Returning
        // false unregisters the handler, so it runs only once per initView.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // initScanView is reached only through this callback, so the scanner is never set
                // up before the camera permission request is made.
                getPresenter().requestPermissions(new String[]{Manifest.permission.CAMERA}, 2, new Runnable() {
                    @Override
                    public void run() {
                        initScanView(preview);
                    }
                }, false);
                return false;
            }
        });
    }

    public final void initModeSwitch() {
        // The hosted page posts this notification to switch to scanning. The flag flips, the
        // status bar is reset, the panels swap, scanning resumes, and scan mode is saved as the
        // preferred mode.
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), "sqb.notification.csb.to.bsc", new JSCallbackAdapter(){
            @Override
            public void onResult(Object result) {
                bscMode = true;
                getImmersionBar2()
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                ModeSwitcher.showBscMode(getActivityCompact(),flBscCsb,flCsb,rlBsc);
                resumeScan();
                AppPreferenceCache.setReceiveBscMode(true);
            }
        });
        // A mode saved by an earlier switch takes precedence. Only when none is saved does
        // scanType decide. If neither exists, isReceiveBscMode supplies the value. For example,
        // with no saved mode and scanType 1, bscMode becomes false and the QR code panel is shown.
        if (!AppPreferenceCache.hasReceiveBscMode() && args.containsKey("scanType")){
            int type = args.getInt("scanType");
            //0代表BSC 1代表CSB
            bscMode = type == 0;
        }else {
            bscMode = AppPreferenceCache.isReceiveBscMode();
        }
        // Written before the Bundle is given to the QR code fragment, so that fragment's arguments
        // carry the starting mode.
        args.putBoolean("csbMode",!bscMode);
        args.putBoolean("showScanImage",true);
        // Checking the container first keeps a restored QR code fragment from being added a second
        // time.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_csb) == null) {
            com.brisatix.rennevel.ui.csb.WXCsbFragment qrCodeFragment = com.brisatix.rennevel.ui.csb.WXCsbFragment.F1(args);
            FragmentUtils.addFragment(getActivity().getSupportFragmentManager(),qrCodeFragment,R.id.fl_csb);
        }
        // INVISIBLE rather than GONE keeps the hidden panel laid out, so both panels keep their
        // size across switches.
        rlBsc.setVisibility(bscMode ? View.VISIBLE : View.INVISIBLE);
        flCsb.setVisibility(bscMode ? View.INVISIBLE : View.VISIBLE);
        // The QR icon becomes visible 200 ms after setup rather than at once.
        ivQrCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivQrCode.setVisibility(View.VISIBLE);
            }
        },200);
        // Each initView call attaches a new listener that holds a reference to this fragment.
        ivQrCode.setOnClickListener(new SwitchToBscClickListener(this));
    }

    public final void setAmountText(String s) {
        tvAmount.setText(s);
    }


    @Override
    public CollectScanPresenter bindPresenter() {
        return new CollectScanPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_new, container, false);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelp.setVisibility(View.GONE);
            }
        });
        ivScanHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelp.setVisibility(View.VISIBLE);
                // The help bitmap is decoded and scaled only on the first open, and later opens
                // reuse the image already set. Scaling keeps both dimensions within
                // ScreenUtils.getCachedMaxTextureSize.
                if (helpImage.getVisibility() != View.VISIBLE) {
                    helpImage.setVisibility(View.VISIBLE);
                    Bitmap bitma = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_collect_help);
                    Bitmap bitmap = ImageUtil.scaleBitmap(bitma, ScreenUtils.getCachedMaxTextureSize(), ScreenUtils.getCachedMaxTextureSize());
                    helpImage.setImage(bitmap);
                }
                // Raises the help layout above its siblings so they cannot cover it.
                layoutHelp.bringToFront();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the activity's back handling, the same as the system back key.
                getActivityCompact().onBackPressed();
            }
        });
    }
}
