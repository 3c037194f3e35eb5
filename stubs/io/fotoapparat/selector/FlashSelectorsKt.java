// Stand-in for Fotoapparat (not served by any registry): picks a flash mode when the camera has it.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

public final class FlashSelectorsKt {
    private FlashSelectorsKt() {
    }

    public static Function1<Iterable<? extends Flash>, Flash> off() {
        return SelectorsKt.single(Flash.Off);
    }

    public static Function1<Iterable<? extends Flash>, Flash> on() {
        return SelectorsKt.single(Flash.On);
    }

    public static Function1<Iterable<? extends Flash>, Flash> autoFlash() {
        return SelectorsKt.single(Flash.Auto);
    }

    public static Function1<Iterable<? extends Flash>, Flash> autoRedEye() {
        return SelectorsKt.single(Flash.AutoRedEye);
    }

    public static Function1<Iterable<? extends Flash>, Flash> torch() {
        return SelectorsKt.single(Flash.Torch);
    }
}
