// Stand-in for Fotoapparat (not served by any registry): limits a resolution selector to the 4:3 sizes.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class AspectRatioSelectorsKt {
    private static final double STANDARD_RATIO = 4.0 / 3.0;
    private static final double TOLERANCE = 0.01;

    private AspectRatioSelectorsKt() {
    }

    public static Function1<Iterable<? extends Resolution>, Resolution> standardRatio(
            final Function1<Iterable<? extends Resolution>, Resolution> selector) {
        return available -> {
            List<Resolution> standard = new ArrayList<>();
            for (Resolution resolution : available) {
                int longSide = Math.max(resolution.width, resolution.height);
                int shortSide = Math.min(resolution.width, resolution.height);
                if (shortSide > 0 && Math.abs((double) longSide / shortSide - STANDARD_RATIO) <= TOLERANCE) {
                    standard.add(resolution);
                }
            }
            return selector.invoke(standard);
        };
    }
}
