/*
 * Runs a full-screen photo capture page. Router extras supply an optional description banner and
 * the texts of a sample dialog, and the camera controls sit under a top bar padded for the notch
 * or status bar. The camera is built on the first idle pass of the main message queue; after that
 * the shutter, lens switch, torch, flash and zoom controls are wired and cameraReadySubject
 * completes. onStart and onStop subscribe to that subject, so start and stop only run once the
 * camera exists. A shutter press, debounced by ClickDebounceListener, captures a half-size bitmap,
 * rotates and saves it on an IO thread, then returns its path to the caller as the "result" extra
 * with RESULT_OK.
 */
package com.brisatix.rennevel.ui.camera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.ui.viewcase.CameraSampleDialog;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.view.CameraView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import app.resource.NotchUtils;
import app.resource.ScreenUtils;
import camera.frame.Frame;
import camera.frame.FrameListener;
import dateutil.DateUtils;
import image.ImageUtil;
import util.ActivityUtils;
import app.push.actions.FileUtils;
import files.StorageUtils;
import text.StringUtils;
import toast.ToastUtils;

@Route(path = "/page/camera/store")
public class CameraStoreActivity extends SimpleRenneVelActivity {
    public CameraView cameraView;
    public Fotoapparat fotoapparat;
    public ImageView takeImageView;
    public TextView lookSampleView;
    public TextView cancelView;
    public TextView descText;
    public FrameLayout descContainer;
    public FrameLayout topLayout;
    public ImageView switchCameraView;
    public ImageView flashView;
    /**
     * buildFotoapparat opens with LensPositionSelectorsKt.back(), which is the selector the switch
     * picks while this flag is true, so the flag and the open lens start in step.
     */
    public boolean useFrontCamera = true;
    /**
     * Torch state chosen by the flash button. The lens switch reapplies it because switchTo loads
     * cameraConfig, whose flash selector prefers auto red-eye.
     */
    public boolean flashOn = false;
    /**
     * Used only by switchTo: the camera from buildFotoapparat does not receive it, so its
     * highest-resolution standard-ratio photo setting and its flash order take effect only after
     * the first lens switch. Each firstAvailable picks the first listed mode the device supports,
     * e.g. autoFocus when continuous picture focus is missing.
     */
    public CameraConfiguration cameraConfig = CameraConfiguration
            .builder()
            .photoResolution(AspectRatioSelectorsKt.standardRatio(ResolutionSelectorsKt.highestResolution()))
            .focusMode(
                    SelectorsKt.firstAvailable(
                            FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed()
                    )
            )
            .flash(
                    SelectorsKt.firstAvailable(
                            FlashSelectorsKt.autoRedEye(),
                            FlashSelectorsKt.autoFlash(),
                            FlashSelectorsKt.torch(),
                            FlashSelectorsKt.off()
                    )
            )
            .previewFpsRange(
                    PreviewFpsRangeSelectorsKt.highestFps()
            )
            .previewResolution(
                    ResolutionSelectorsKt.highestResolution()
            )
            .frameProcessor(new NoOpFrameProcessor())
            .build();

    /**
     * Presses reach takePicture through ClickDebounceListener, which drops any press within 500 ms
     * of the last accepted one.
     */
    public final void setupTakeButton() {
        takeImageView = findViewById(R.id.takeImageView);
        takeImageView.setOnClickListener(new ClickDebounceListener(this));
    }


    public final void setupFlashButton() {
        flashView = findViewById(R.id.flash);
        flashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashOn = !flashOn;
                // The icon and the camera's flash mode both follow the new flashOn value; torch
                // keeps the light lit during preview instead of firing only at capture.
                flashView.setImageResource(flashOn ? R.mipmap.ic_flash_on : R.mipmap.ic_flash_off);
                fotoapparat.updateConfiguration(
                        UpdateConfiguration.builder().flash(flashOn ? FlashSelectorsKt.torch() : FlashSelectorsKt.off()).build()
                );
            }
        });
    }

    public final void setupTorchSwitch() {
        final SwitchCompat torchSwitch = findViewById(R.id.torchSwitch);
        torchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the torch directly without touching flashOn or the flash icon, so a later
                // lens switch reapplies the flash button's state, not this switch's.
                fotoapparat.updateConfiguration(
                        UpdateConfiguration.builder().flash(isChecked ? FlashSelectorsKt.torch() : FlashSelectorsKt.off()).build()
                );
            }
        });
    }

    public final void setupZoomSeekBar() {
        SeekBar zoomSeekBar = findViewById(R.id.zoomSeekBar);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress onto the 0 to 1 zoom range, e.g. progress 25 of max 100 gives
                // 0.25, and the full bar gives 1.0.
                float zoomLevel = (float) progress / (float) seekBar.getMax();
                fotoapparat.setZoom(zoomLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // ignored
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // ignored
            }
        });
    }

    /**
     * Pushes the top bar down by the height the system occupies. That is the notch height when
     * NotchUtils reports a notch, nothing on Android P and later when the cutout flag is set,
     * otherwise the status bar height, and nothing before KitKat.
     */
    public void initView() {
        final int statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (NotchUtils.hasNotch(this)) {
                statusBarHeight = NotchUtils.getNotchHeight(this);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && NotchUtils.hasCutoutFlag()) {
                statusBarHeight = 0;
            } else {
                statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            }
        } else {
            statusBarHeight = 0;
        }
        // topLayout must already be found: onCreate looks up fl_top before calling initView,
        // otherwise this would throw NullPointerException.
        topLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router's extras fill the @Autowired fields (through CameraStoreActivity$$ARouter$$Autowired).
        router.Router.getInstance().inject(this);
        setContentView(R.layout.camera_store_activity);
        setCustomerColor(ContextCompat.getColor(this, R.color.black));
        cameraView = findViewById(R.id.cameraView);
        cameraView.setVisibility(View.VISIBLE);
        topLayout = findViewById(R.id.fl_top);
        descContainer = findViewById(R.id.fl_desc);
        descText = findViewById(R.id.desc);
        lookSampleView = findViewById(R.id.lookSample);
        cancelView = findViewById(R.id.cancel);
        initView();

        lookSampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSampleDialog();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The banner is shown only for a non-empty description; null and empty both leave the
        // container as the layout defines it.
        if (!TextUtils.isEmpty(cameraDesc)) {
            descText.setText(cameraDesc);
            descContainer.setVisibility(View.VISIBLE);
        }

        // Only the title gates the sample button; the icon and content extras may still be null
        // when the dialog opens.
        if (!TextUtils.isEmpty(cameraSampleTitle)) {
            lookSampleView.setVisibility(View.VISIBLE);
        }
        // Deferring the camera build to the first idle moment lets onCreate return and the views
        // lay out first. Returning false removes the handler, so the block runs once. fotoapparat
        // must be assigned before the setup calls: setupSwitchCamera queries it at once, and the
        // other listeners use it on input. onComplete comes last, so start only follows a fully
        // wired screen.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                fotoapparat = buildFotoapparat();
                setupTakeButton();
                setupSwitchCamera();
                setupTorchSwitch();
                setupFlashButton();
                setupZoomSeekBar();
                // Completion reaches every onStart/onStop observer already subscribed. Because the
                // subject is then completed, any later subscriber gets onComplete immediately.
                cameraReadySubject.onComplete();
                return false;
            }
        });

    }


    /**
     * 拍照界面展示sample样例页面
     */
    public final void showSampleDialog() {
        // Each tap builds a new dialog from the three sample extras.
        CameraSampleDialog dialog = new CameraSampleDialog(CameraStoreActivity.this);
        dialog.setTitle(cameraSampleTitle)
                .setIconUrl(cameraSampleIcon)
                .setContent(cameraSampleContent)
                .showDialog();
    }


    public final void setupSwitchCamera() {
        switchCameraView = findViewById(R.id.switchCamera);
        // Both visibility and the listener depend on this check for LensPositionSelectorsKt.front(),
        // the selector the switch uses when useFrontCamera is false. If the check fails, the
        // button is hidden and never clickable.
        boolean hasSwitchCamera = fotoapparat.isAvailable(LensPositionSelectorsKt.front());
        switchCameraView.setVisibility(hasSwitchCamera ? View.VISIBLE : View.GONE);
        if (hasSwitchCamera) {
            switchCameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useFrontCamera = !useFrontCamera;
                    fotoapparat.switchTo(useFrontCamera ? LensPositionSelectorsKt.back() : LensPositionSelectorsKt.front(), cameraConfig);
                    // switchTo loads cameraConfig's flash order, which starts with auto red-eye,
                    // so the torch-or-off choice from flashOn is applied again on the new lens.
                    fotoapparat.updateConfiguration(
                            UpdateConfiguration.builder().flash(flashOn ? FlashSelectorsKt.torch() : FlashSelectorsKt.off()).build()
                    );
                }
            });
        }

    }

    public final void takePicture() {
        // Blocks further presses until the bitmap callback runs; that callback re-enables the
        // button even when the capture fails.
        takeImageView.setClickable(false);
        final PhotoResult photo = fotoapparat.takePicture();
        // scaled(0.5f) halves both sides, e.g. a 4000 x 3000 photo becomes 2000 x 1500, a quarter
        // of the pixels.
        photo.toBitmap(ResolutionTransformersKt.scaled(0.5f)).whenAvailable(new Function1<BitmapPhoto, Unit>() {
            @Override
            public Unit invoke(final BitmapPhoto result) {
                // Posted to the view so the clickable change runs on the UI thread, whichever
                // thread delivers the callback.
                takeImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        takeImageView.setClickable(true);
                    }
                });
                if (result == null) {
                    // The toast only shows while the activity is alive; the button is re-enabled
                    // either way.
                    if (ActivityUtils.isAlive(CameraStoreActivity.this.getActivityCompact())) {
                        ToastUtils.show("拍照失败，若多次出现，请尝试重启应用后再试");
                    }
                    System.gc();
                    return Unit.INSTANCE;
                }
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The file name is the current time to the second, so two shots saved
                        // within the same second get the same path.
                        String path = StorageUtils.getSaveDir() + File.separator + DateUtils.formatNow("yyyyMMddHHmmss") + ".jpg";
                        // Rotating by minus rotationDegrees undoes the camera's orientation, e.g.
                        // a value of 90 turns the bitmap back by 90 degrees. Saving runs on the IO
                        // scheduler, and the result is handled on the main thread.
                        emitter.onNext(FileUtils.saveBitmap(ImageUtil.rotate(result.bitmap, -result.rotationDegrees), new File(path)));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File s) throws Exception {
                                if (s != null) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    String absolutePath = s.getAbsolutePath();
                                    // Sends the absolute path, falling back to getPath only when
                                    // the absolute one is empty.
                                    bundle.putString("result", !StringUtils.isNotEmpty(absolutePath) ? s.getPath() : absolutePath);
                                    intent.putExtras(bundle);
                                    // The caller reads the saved file's path from the "result"
                                    // extra; finishing right away closes the page after one
                                    // successful shot.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    ToastUtils.show("保存失败，请重新拍摄");
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.show("保存失败，请重新拍摄");
                            }
                        });
                return Unit.INSTANCE;
            }

        });


    }


    /**
     * Frame listener that ignores every frame. Only cameraConfig uses it, so lens switches keep
     * frame processing empty.
     */
    public class NoOpFrameProcessor implements FrameListener {

        @Override
        public void process(@NotNull Frame frame) {

        }
    }

    public final Fotoapparat buildFotoapparat() {
        // Opens the back lens into cameraView with a center-crop preview and the same focus
        // fallback order as cameraConfig. The frame processor does nothing, logs go to logcat and
        // to a file, and a camera error shows a permission hint toast.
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
                .logger(io.fotoapparat.log.LoggersKt.loggers(
                        io.fotoapparat.log.LoggersKt.logcat(),
                        io.fotoapparat.log.LoggersKt.fileLogger(this))
                )
                .cameraErrorCallback(new Function1<io.fotoapparat.exception.camera.CameraException, Unit>() {
                    @Override
                    public Unit invoke(io.fotoapparat.exception.camera.CameraException e) {
                        ToastUtils.show("拍照异常，请检查应用是否有访问摄像头的权限，或重启设备后重试。");
                        return null;
                    }
                })
                .build();
    }

    // Completes once the camera has been built, so start/stop in onStart/onStop wait for it
    public io.reactivex.subjects.BehaviorSubject<Boolean> cameraReadySubject = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart adds a new observer. Before the idle handler runs it waits for completion;
        // afterwards the completed subject calls onComplete at once and the camera starts.
        cameraReadySubject.subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                fotoapparat.start();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same deferral as onStart. If the page stops before the camera is built, both observers
        // wait and then fire in subscription order, start then stop, so the camera ends stopped.
        cameraReadySubject.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                fotoapparat.stop();
            }
        });
    }


    /**
     * Filled by the injector from the matching extras; each field stays null when its extra is
     * absent.
     */
    @Autowired(name = "camera_desc")
    public String cameraDesc;

    @Autowired(name = "camera_sample_title")
    public String cameraSampleTitle;
    @Autowired(name = "camera_sample_icon")
    public String cameraSampleIcon;
    @Autowired(name = "camera_sample_content")
    public String cameraSampleContent;
}
