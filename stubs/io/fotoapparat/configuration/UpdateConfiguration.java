// Stand-in for Fotoapparat (not served by any registry): a change to the open camera's settings.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

public final class UpdateConfiguration implements Configuration {
    public final Function1<Iterable<? extends Flash>, Flash> flashMode;

    /**
     * Only a flash selector is carried; Fotoapparat's update also takes focus, resolution and
     * other settings.
     */
    UpdateConfiguration(Function1<Iterable<? extends Flash>, Flash> flashMode) {
        this.flashMode = flashMode;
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

        public Builder flash(Function1<Iterable<? extends Flash>, Flash> selector) {
            flashMode = selector;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(flashMode);
        }
    }
}
