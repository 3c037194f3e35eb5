/*
 * Shows a full-screen back-camera preview through Fotoapparat and lets the user take a photo,
 * switch the torch and zoom. onCreate inflates the layout and schedules camera construction for
 * when the main looper is idle. Only then are the capture button, torch switch and zoom bar wired,
 * after which readySubject completes. onStart and onStop subscribe to readySubject, so the camera
 * starts and stops only once it exists, either at once or as soon as setup completes. A tap
 * captures a half-size bitmap and hands it to SaveLocationTask, and a photo-taken bus event closes
 * the screen.
 */
package com.brisatix.rennevel.ui.camera;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import app.log.LogHelper;

import camera.frame.Frame;

import kotlin.jvm.functions.Function1;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

import io.reactivex.Observer;

import ui.camera.SaveLocationTask;

import toast.ToastUtils;

@Route(path = "/page/camera")
public class CameraActivity extends SimpleRenneVelActivity {

    public CameraView cameraView;
    /**
     * Null until the idle handler builds it; each listener that calls it is attached only after
     * that assignment.
     */
    public Fotoapparat fotoapparat;
    public ImageView takeImageView;

    // Completes once the camera has been built, releasing the lifecycle subscribers.
    public BehaviorSubject<Boolean> readySubject = BehaviorSubject.create();

    public final void initView() {
        cameraView = findViewById(R.id.cameraView);
        cameraView.setVisibility(View.VISIBLE);
        // Runs once, after the main queue drains, because returning false removes the handler.
        // Order matters: fotoapparat is assigned before the listeners that use it are attached,
        // and readySubject completes last so waiting start and stop calls see a built camera.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                fotoapparat = buildFotoapparat();
                setupTakeImageView();
                setupTorchSwitch();
                setupZoomSeekBar();
                readySubject.onComplete();
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        setContentView(R.layout.camera_activity);
        initView();
    }

    /**
     * Bus handler: any EventPhotoTake received closes this activity.
     */
    @Subscribe
    public void onEventPhotoTake(EventPhotoTake event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A completed BehaviorSubject delivers onComplete to new subscribers immediately, so later
        // restarts start the camera at once, while a subscription made before setup waits. If
        // onStart and onStop both subscribe before completion, both fire on completion in
        // subscription order, start then stop.
        readySubject.subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {
                fotoapparat.start();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Deferred the same way as onStart, so stop is never called on a null camera.
        readySubject.subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {
                fotoapparat.stop();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public final Fotoapparat buildFotoapparat() {
        return Fotoapparat.with(this)
                .into(cameraView)
                .focusMode(SelectorsKt.firstAvailable(
                        FocusModeSelectorsKt.continuousFocusPicture(),
                        FocusModeSelectorsKt.autoFocus(),
                        FocusModeSelectorsKt.fixed()
                ))
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(LensPositionSelectorsKt.back())
                .frameProcessor(new Function1<Frame, Unit>() {
                    @Override
                    public Unit invoke(Frame frame) {
                        return null;
                    }
                })
                .logger(LoggersKt.loggers(
                        LoggersKt.logcat(),
                        LoggersKt.fileLogger(this)
                ))
                .cameraErrorCallback(new Function1<CameraException, Unit>() {
                    // Camera failures are logged and reported to the user with a toast about
                    // camera permission or restarting the device.
                    @Override
                    public Unit invoke(CameraException e) {
                        LogHelper.logException(e);
                        ToastUtils.show("拍照异常，请检查应用是否有访问摄像头的权限，或重启设备后重试。");
                        return null;
                    }
                })
                .build();
    }

    public final void takePhoto() {
        // Blocks further taps while this capture is pending; clicks are enabled again when the
        // result callback runs.
        takeImageView.setClickable(false);
        fotoapparat
                .takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(0.5f))
                .whenAvailable(new Function1<io.fotoapparat.result.BitmapPhoto, Unit>() {
                    @Override
                    public Unit invoke(final io.fotoapparat.result.BitmapPhoto bitmapPhoto) {
                        // Posted to the view's thread so the UI change happens there; it runs
                        // whether or not the capture produced a bitmap.
                        takeImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                takeImageView.setClickable(true);
                            }
                        });

                        // A null result means no bitmap was produced: the user is told, and the
                        // method returns without saving anything.
                        if (bitmapPhoto == null) {
                            ToastUtils.show("拍照失败，若多次出现，请尝试重启应用后再试");
                            System.gc();
                            return Unit.INSTANCE;
                        }

                        // A non-null photo is passed to SaveLocationTask, which is constructed
                        // with this activity.
                        new SaveLocationTask(CameraActivity.this).execute(bitmapPhoto);
                        return Unit.INSTANCE;
                    }
                });
    }

    public final void setupTakeImageView() {
        takeImageView = findViewById(R.id.takeImageView);
        takeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    public final void setupTorchSwitch() {
        SwitchCompat torchSwitch = findViewById(R.id.torchSwitch);
        torchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked selects torch flash and unchecked turns flash off, applied as an update
                // to the running camera configuration.
                fotoapparat.updateConfiguration(io.fotoapparat.configuration.UpdateConfiguration.builder().flash(isChecked ? FlashSelectorsKt.torch() : FlashSelectorsKt.off()).build());
            }
        });
    }

    public final void setupZoomSeekBar() {
        SeekBar zoomSeekBar = findViewById(R.id.zoomSeekBar);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a zoom fraction from 0 to 1, e.g. progress 30 with max 100
                // gives 0.3. Programmatic changes apply too, since fromUser is not checked.
                fotoapparat.setZoom((float) progress / seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
