// Stand-in for Fotoapparat (not served by any registry): picks the back or front camera when the device has it.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.LensPosition;
import kotlin.jvm.functions.Function1;

public final class LensPositionSelectorsKt {
    private LensPositionSelectorsKt() {
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> back() {
        return SelectorsKt.single(LensPosition.Back);
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> front() {
        return SelectorsKt.single(LensPosition.Front);
    }
}
