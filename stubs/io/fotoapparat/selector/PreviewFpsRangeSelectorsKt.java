// Stand-in for Fotoapparat (not served by any registry): picks the preview frame-rate range with the highest rate.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;
import kotlin.jvm.functions.Function1;

public final class PreviewFpsRangeSelectorsKt {
    private PreviewFpsRangeSelectorsKt() {
    }

    public static Function1<Iterable<? extends FpsRange>, FpsRange> highestFps() {
        return available -> {
            FpsRange best = null;
            for (FpsRange range : available) {
                if (best == null || range.max > best.max || (range.max == best.max && range.min > best.min)) {
                    best = range;
                }
            }
            return best;
        };
    }
}
