package com.brisatix.camerax;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.Analytics;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.brisatix.camerapro.model.PhotoResult;
import photo.Processor;
import photo.ProcessorRegistry;

import camera.frame.Frame;

import util.Callback;
import app.push.actions.FileUtils;
import util.MediaSaver;
import permission.PermissionHelper;

import kotlin.Unit;

/**
 * Camera screen that captures one photo, shows it for confirmation, runs the registered processors
 * and returns the saved path to the caller.
 */
public class BaseCameraActivity extends AppCompatActivity {


    private static final int REQUEST_CODE_PERMISSION_CAMERA = 10001;
    private static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 10002;

    public CameraView cameraView;
    public ImageView takePhotoView;
    public ImageView switchLensButton;
    public ImageView flashButton;
    public View topBar;
    public View bottomBar;
    public View backButton;
    public View retakeButton;
    public View usePhotoButton;
    public View takePhotoLayout;
    public ImageView previewImage;

    /**
     * Fotoapparat implementation on io.fotoapparat library
     */
    public Fotoapparat camera;
    public PhotoResult photoResult;

    public boolean isLensSwitched = false;
    public boolean isFlashAuto = true;

    public List<Processor> processors = new ArrayList<>();

    /**
     * The order matters: initView assigns the view fields that initListener uses, and initData
     * fills the processors before any capture can happen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_camera);

        initView();
        initData();
        initListener();
    }

    /**
     * Initialize all observers for views listeners
     */
    public final void initListener() {
        takePhotoView.setOnClickListener(this::onTakePhotoClick);
        switchLensButton.setOnClickListener(this::onSwitchLensClick);
        backButton.setOnClickListener(this::onBackClick);
        retakeButton.setOnClickListener(this::onRetakeClick);
        usePhotoButton.setOnClickListener(this::onUsePhotoClick);
        flashButton.setOnClickListener(this::onFlashClick);
    }

    /**
     * Load all registered processors
     */
    public final void initData() {
        // The registry is copied once, here; processors registered after this activity is created
        // are not used by it.
        int len = ProcessorRegistry.getInstance().size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                processors.add(ProcessorRegistry.getInstance().get(i));
            }
        }
    }

    /**
     * Initialize all views and schedule the camera initialization
     * for when the main thread is idle
     */
    public final void initView() {
        cameraView = findViewById(R.id.camera_view);
        takePhotoView = findViewById(R.id.iv_take_photo);
        flashButton = findViewById(R.id.iv_flash);
        switchLensButton = findViewById(R.id.iv_switch_lens);
        topBar = findViewById(R.id.top);
        bottomBar = findViewById(R.id.bottom);
        backButton = findViewById(R.id.iv_back);
        previewImage = findViewById(R.id.iv_preview);
        retakeButton = findViewById(R.id.re_take_photo);
        usePhotoButton = findViewById(R.id.use_photo);
        takePhotoLayout = findViewById(R.id.rl_take_photo);

        View view = findViewById(R.id.ll_root);
        view.setBackgroundColor(0xFF000000);

        // The camera is created only once the main queue goes idle, so camera stays null until
        // then and onStart must check for null. Returning false from the handler removes it after
        // one run.
        Looper.myQueue().addIdleHandler(this::initCamera);
    }

    /**
     * Create the camera and start it if the camera permission is granted,
     * otherwise request the permission
     *
     * @return always false, so the idle handler runs only once
     */
    private boolean initCamera() {
        camera = createCamera();
        Analytics.getInstance().track("camera init success");

        if (!PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionHelper.requestCameraPermission(this);
            return false;
        }

        cameraView.setVisibility(View.VISIBLE);
        camera.start();

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only these two request codes are handled; results for any other code are ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // grantResults can be empty when the request is interrupted, hence the length check
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraView.setVisibility(View.VISIBLE);
                camera.start();
            } else {
                Toast.makeText(this, "初始化失败，缺少相机权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePhoto();
            } else {
                Toast.makeText(this, "图片保存失败，缺少文件读写权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.getInstance().track("start");
        if (null != camera) {
            camera.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.getInstance().track("stop");
        if (null != camera) {
            camera.stop();
        }
    }

    /**
     * The system back key does nothing; the screen is left only through backButton or after a
     * save.
     */
    @Override
    public void onBackPressed() {
        //disable back button
    }

    public static Unit onFrame(Frame frame) {
        return null;
    }

    /**
     * Wrap the captured photo and run the post processors
     *
     * @param result the captured photo
     */
    public final void storePhoto(io.fotoapparat.result.BitmapPhoto result) {
        photoResult = new PhotoResult();
        photoResult.setBitmap(result.bitmap);
        photoResult.setRotation(result.rotationDegrees);
        // The file name is the "sampleapp_" prefix plus the current millisecond count, so two
        // captures in the same millisecond get the same name.
        photoResult.setDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sampleapp");
        photoResult.setFileName("sampleapp_" + System.currentTimeMillis() + ".jpeg");

        // Post-processors run at capture time, before the preview is shown; pre-processors run
        // later, when the photo is used.
        if (!processors.isEmpty()) {
            runPostProcessors(0, this::onProcessorsDone);
        } else {
            postShowPreview();
        }
    }

    /**
     * Show photo preview
     */
    public final void postShowPreview() {
        // runOnUiThread lets this be called from a processor or capture callback on any thread
        // while still touching views on the UI thread.
        runOnUiThread(this::showPreview);
    }

    /**
     * Show the taken photo and hide the camera preview.
     */
    private void showPreview() {
        // Buttons are re-enabled on both branches, so a missing bitmap still leaves the screen
        // usable.
        setButtonsClickable(true);
        if (this.photoResult == null || this.photoResult.getBitmap() == null) {
            Analytics.getInstance().track("bitmap is null");
        } else {
            previewImage.setImageBitmap(this.photoResult.getBitmap());
            topBar.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.VISIBLE);
            takePhotoLayout.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
            camera.stop();
        }
    }

    /**
     * build the camera config including supported photo's aspectRatio, focusMode etc
     *
     * @return configuration object
     */
    public final CameraConfiguration buildConfiguration() {
        // buildConfiguration reads isFlashAuto at call time, and toggleLens calls it again, so the
        // flash choice carries over a lens switch.
        return CameraConfiguration.builder()
                .photoResolution(AspectRatioSelectorsKt.standardRatio(ResolutionSelectorsKt.highestResolution()))
                .focusMode(SelectorsKt.firstAvailable(FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed()))
                .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
                .previewResolution(ResolutionSelectorsKt.highestResolution())
                .flash(isFlashAuto ? SelectorsKt.firstAvailable(FlashSelectorsKt.autoRedEye(), FlashSelectorsKt.autoFlash(), FlashSelectorsKt.torch(), FlashSelectorsKt.off())
                        : SelectorsKt.firstAvailable(FlashSelectorsKt.off(), FlashSelectorsKt.autoRedEye(), FlashSelectorsKt.autoFlash(), FlashSelectorsKt.torch()))
                .build();
    }

    /**
     * create the camera object by fotoapparat implementation
     *
     * @return fotoapparat implementation for initializing
     */
    public final Fotoapparat createCamera() {
        final Fotoapparat result = Fotoapparat.with(this)
                .into(cameraView) // 设置 CameraView
                .focusMode(SelectorsKt.firstAvailable(FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed())) //设置要使用的摄像头的特征
                .previewScaleType(ScaleType.CenterCrop) //预览区域居中裁剪
                .lensPosition(LensPositionSelectorsKt.back()) //设置初始镜头
                .frameProcessor(BaseCameraActivity::onFrame) //设置新帧处理器
                .flash(SelectorsKt.firstAvailable(FlashSelectorsKt.autoRedEye(), FlashSelectorsKt.autoFlash(), FlashSelectorsKt.torch(), FlashSelectorsKt.off()))//选择 Flash
                .logger(LoggersKt.loggers(LoggersKt.logcat(), LoggersKt.fileLogger(this))) //设置记录器
                .cameraErrorCallback(BaseCameraActivity::onCameraError)
                .build();
        result.updateConfiguration(buildConfiguration());
        return result;
    }

    /**
     * Catch the camera error and execute the error logic
     *
     * @param e is the error providing
     */
    public static Unit onCameraError(CameraException e) {
        Analytics.getInstance().track("camera init fail");
        return null;
    }

    /**
     * Called when all post processors have finished.
     *
     * @param data ultimate result.
     */
    private void onProcessorsDone(Object data) {
        postShowPreview();
    }

    /**
     * Callback when take photo button is clicked
     */
    private void onTakePhotoClick(View v) {
        takePhoto();
    }

    /**
     * Callback when switch lens button is clicked
     */
    private void onSwitchLensClick(View v) {
        toggleLens();
    }

    /**
     * Callback when back button is clicked
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Callback when retake button is clicked
     */
    private void onRetakeClick(View v) {
        showCameraPreview();
    }

    /**
     * Callback when Use Photo button is clicked
     */
    private void onUsePhotoClick(View v) {
        savePhoto();
    }

    /**
     * Execute registered PreProcessors
     *
     * @param index    Order of Processor.
     * @param callback pass to next Processor.
     */
    public final void runPreProcessors(final int index, final Callback<Object> callback) {
        // The chain ends by calling the callback with null, so the final callback never receives
        // processor data.
        if (index >= processors.size()) {
            callback.onResult(null);
            return;
        }
        // Each processor moves the chain on only through its callback. If one never calls back,
        // the chain stops there and the buttons disabled in savePhoto stay disabled.
        processors.get(index).preProcess(photoResult, result ->
                onPreProcessDone(index, callback, result));
    }

    /**
     * Execute registered PostProcessors
     *
     * @param index    Order of Processor.
     * @param callback pass to next Processor.
     */
    public final void runPostProcessors(final int index, final Callback<Object> callback) {
        if (index >= processors.size()) {
            callback.onResult(null);
            return;
        }
        // With synchronous processors the call depth grows by one per processor, because each
        // completion recurses into the next index.
        processors.get(index).postProcess(photoResult, result ->
                onPostProcessDone(index, callback, result));
    }

    /**
     * Pass data to next Processor.
     *
     * @param index    Order of Processor.
     * @param callback callback from last Processor.
     * @param data     result from last Processor.
     */
    private void onPreProcessDone(int index, Callback<Object> callback, PhotoResult data) {
        // Each processor's output replaces photoResult, so the next processor and the final save
        // see the latest result.
        photoResult = data;
        runPreProcessors(index + 1, callback);
    }

    /**
     * Pass data to next Processor.
     *
     * @param index    Order of Processor.
     * @param callback callback from last Processor.
     * @param data     result from last Processor.
     */
    private void onPostProcessDone(int index, Callback<Object> callback, PhotoResult data) {
        photoResult = data;
        runPostProcessors(index + 1, callback);
    }

    /**
     * show camera preview and release unused resources
     */
    public final void showCameraPreview() {
        System.gc();
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        previewImage.setVisibility(View.GONE);
        camera.start();
        cameraView.setVisibility(View.VISIBLE);
        takePhotoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Make a group of views clickable
     *
     * @param clickable final click status
     */
    public final void setButtonsClickable(boolean clickable) {
        // retakeButton and usePhotoButton are not in this group; savePhoto and saveAndFinish set
        // them separately.
        backButton.setClickable(clickable);
        takePhotoView.setClickable(clickable);
        switchLensButton.setClickable(clickable);
        flashButton.setClickable(clickable);
    }

    /**
     * Enable camera buttons again
     */
    private void enableClicks() {
        setButtonsClickable(true);
    }

    /**
     * Take photo and trigger PostProcessor execution.
     */
    public final void takePhoto() {
        // Buttons stay disabled until showPreview runs or the failure branch below re-enables
        // them, which blocks a second capture while one is in progress.
        setButtonsClickable(false);
        // This local shadows the photoResult field; the field is set only in storePhoto.
        io.fotoapparat.result.PhotoResult photoResult = camera.takePicture();
        Analytics.getInstance().track("takePhoto start");
        photoResult
                .toBitmap()
                .whenAvailable(taken -> {
                    if (taken == null) {
                        Analytics.getInstance().track("take photo fail");
                        System.gc();
                        // View.post runs enableClicks on the UI thread whichever thread delivers
                        // this callback.
                        takePhotoView.post(this::enableClicks);
                        return Unit.INSTANCE;
                    }
                    Analytics.getInstance().track("takePhoto finish");
                    storePhoto(taken);
                    return Unit.INSTANCE;
                });
    }

    /**
     * store the photo to local storage
     */
    public final void savePhoto() {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestStoragePermission(this);
            return;
        }
        // Without a captured photo nothing happens, and the buttons keep their current state.
        if (photoResult == null) {
            return;
        }
        // Disabled so the photo cannot be saved twice or retaken while pre-processors run;
        // saveAndFinish turns them back on.
        retakeButton.setClickable(false);
        usePhotoButton.setClickable(false);
        if (!processors.isEmpty()) {
            runPreProcessors(0, this::onProcessingFinished);
        } else {
            saveAndFinish();
        }
    }

    /**
     * Complete the saving logic
     */
    private void onProcessingFinished(Object data) {
        saveAndFinish();
    }

    /**
     * Store picture and finish this activity.
     */
    public final void saveAndFinish() {
        if (photoResult == null) {
            return;
        }
        String path = photoResult.getFilePath();
        FileUtils.saveBitmap(photoResult.getBitmap(), path);
        MediaSaver.saveToGallery(path, photoResult.getWidth(), photoResult.getHeight());

        usePhotoButton.setClickable(true);
        retakeButton.setClickable(true);

        Intent intent = new Intent();
        // Callers read the result through the "PhotoPath" and "PhotoExtra" keys.
        intent.putExtra("PhotoPath", path);
        intent.putExtra("PhotoExtra", photoResult.getExtra());
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Toggle between auto flash and flash off.
     *
     * @param view the flash button
     */
    private void onFlashClick(View view) {
        toggleFlash();
    }

    /**
     * Toggle between auto flash and flash off.
     */
    public final void toggleFlash() {
        // Only two states exist, auto and off; the flag and the icon flip before the camera is
        // updated.
        isFlashAuto = !isFlashAuto;
        flashButton.setImageResource(isFlashAuto ? R.mipmap.ic_flash_auto : R.mipmap.ic_flash_close);
        camera.updateConfiguration(io.fotoapparat.configuration.UpdateConfiguration.builder()
                .flash(isFlashAuto ? FlashSelectorsKt.autoFlash() : FlashSelectorsKt.off())
                .build());
    }


    /**
     * Switch between the two camera lenses.
     */
    public final void toggleLens() {
        // isLensSwitched records which of the two lens selectors is active, so repeated taps
        // alternate between them.
        if (isLensSwitched) {
            isLensSwitched = false;
            camera.switchTo(LensPositionSelectorsKt.back(), buildConfiguration());
        } else {
            isLensSwitched = true;
            camera.switchTo(LensPositionSelectorsKt.front(), buildConfiguration());
        }
    }
}
