// Stand-in for Fotoapparat (not served by any registry): scales a photo's resolution.
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class ResolutionTransformersKt {
    private ResolutionTransformersKt() {
    }

    public static Function1<Resolution, Resolution> scaled(final float scaleFactor) {
        return input -> new Resolution((int) (input.width * scaleFactor), (int) (input.height * scaleFactor));
    }
}
