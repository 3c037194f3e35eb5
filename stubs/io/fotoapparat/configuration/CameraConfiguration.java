// Stand-in for Fotoapparat (not served by any registry): the selectors a camera is opened with.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class CameraConfiguration implements Configuration {
    public final Function1<Iterable<? extends Flash>, Flash> flashMode;
    public final Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
    public final Function1<Iterable<? extends FpsRange>, FpsRange> previewFpsRange;
    public final Function1<Iterable<? extends Resolution>, Resolution> previewResolution;
    public final Function1<Iterable<? extends Resolution>, Resolution> pictureResolution;

    /**
     * Selectors not set on the builder stay null here, while Fotoapparat's builder fills in
     * defaults (flash off, the highest resolutions and frame rate, a chain of focus modes);
     * settings such as jpeg quality and exposure are missing entirely.
     */
    CameraConfiguration(Builder builder) {
        flashMode = builder.flashMode;
        focusMode = builder.focusMode;
        previewFpsRange = builder.previewFpsRange;
        previewResolution = builder.previewResolution;
        pictureResolution = builder.pictureResolution;
    }

    @Override
    public Function1<Iterable<? extends Flash>, Flash> getFlashMode() {
        return flashMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Function1<Iterable<? extends Flash>, Flash> flashMode;
        private Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
        private Function1<Iterable<? extends FpsRange>, FpsRange> previewFpsRange;
        private Function1<Iterable<? extends Resolution>, Resolution> previewResolution;
        private Function1<Iterable<? extends Resolution>, Resolution> pictureResolution;

        public Builder flash(Function1<Iterable<? extends Flash>, Flash> selector) {
            flashMode = selector;
            return this;
        }

        public Builder focusMode(Function1<Iterable<? extends FocusMode>, FocusMode> selector) {
            focusMode = selector;
            return this;
        }

        public Builder previewFpsRange(Function1<Iterable<? extends FpsRange>, FpsRange> selector) {
            previewFpsRange = selector;
            return this;
        }

        public Builder previewResolution(Function1<Iterable<? extends Resolution>, Resolution> selector) {
            previewResolution = selector;
            return this;
        }

        public Builder photoResolution(Function1<Iterable<? extends Resolution>, Resolution> selector) {
            pictureResolution = selector;
            return this;
        }

        /** Frames are never delivered without a camera device, so any kind of frame processor is taken. */
        public Builder frameProcessor(Object frameProcessor) {
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
