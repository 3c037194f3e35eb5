// Stand-in for Fotoapparat (not served by any registry): the camera. No camera device is opened here: start and stop
// are logged, no lens is reported available, settings are kept, and a taken picture is the picture file that the
// lens "sees" (scene, handed in by a test), decoded; without one it yields no photo (null to the callback), as a
// failed capture does.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.Configuration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Collections;

public final class Fotoapparat {
    /** The picture file in front of the lens; null: nothing to capture. */
    public static java.io.File scene;
    private final Logger logger;
    private Function1<Iterable<? extends LensPosition>, LensPosition> lensPosition;
    private CameraConfiguration configuration;
    private Configuration lastUpdate;
    private float zoom;
    private boolean started;

    Fotoapparat(FotoapparatBuilder builder) {
        this.logger = builder.logger;
        this.lensPosition = builder.lensPosition;
        this.configuration = CameraConfiguration.builder().flash(builder.flash).focusMode(builder.focusMode).build();
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }

    public void start() {
        started = true;
        log("start");
    }

    public void stop() {
        started = false;
        log("stop");
    }

    public PhotoResult takePicture() {
        log("takePicture without a camera device");
        android.graphics.Bitmap picture = scene == null ? null : android.graphics.BitmapFactory.decodeFile(scene.getAbsolutePath());
        return picture == null ? PhotoResult.none() : new PhotoResult(new io.fotoapparat.result.BitmapPhoto(picture, 0));
    }

    public void updateConfiguration(Configuration update) {
        lastUpdate = update;
        log("updateConfiguration");
    }

    /** No lens is available without a camera device. */
    public boolean isAvailable(Function1<Iterable<? extends LensPosition>, LensPosition> selector) {
        return selector.invoke(Collections.<LensPosition>emptyList()) != null;
    }

    public void switchTo(Function1<Iterable<? extends LensPosition>, LensPosition> lensPosition,
                         CameraConfiguration cameraConfiguration) {
        this.lensPosition = lensPosition;
        this.configuration = cameraConfiguration;
        log("switchTo");
    }

    public void setZoom(float zoomLevel) {
        if (zoomLevel < 0f || zoomLevel > 1f) {
            throw new IllegalArgumentException("Zoom level must be between 0 and 1, was " + zoomLevel);
        }
        zoom = zoomLevel;
    }

    public static final class FotoapparatBuilder {
        private Logger logger;
        private Function1<Iterable<? extends LensPosition>, LensPosition> lensPosition;
        private Function1<Iterable<? extends Flash>, Flash> flash;
        private Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
        private Function1<? super CameraException, Unit> cameraErrorCallback;

        FotoapparatBuilder(Context context) {
        }

        public FotoapparatBuilder into(CameraView cameraView) {
            return this;
        }

        public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
            return this;
        }

        public FotoapparatBuilder lensPosition(Function1<Iterable<? extends LensPosition>, LensPosition> selector) {
            lensPosition = selector;
            return this;
        }

        public FotoapparatBuilder focusMode(Function1<Iterable<? extends FocusMode>, FocusMode> selector) {
            focusMode = selector;
            return this;
        }

        public FotoapparatBuilder flash(Function1<Iterable<? extends Flash>, Flash> selector) {
            flash = selector;
            return this;
        }

        /** Frames are never delivered without a camera device, so any frame type is taken. */
        public <F> FotoapparatBuilder frameProcessor(Function1<F, Unit> frameProcessor) {
            return this;
        }

        public FotoapparatBuilder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public FotoapparatBuilder cameraErrorCallback(Function1<? super CameraException, Unit> callback) {
            cameraErrorCallback = callback;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
