// Stand-in for Fotoapparat (not served by any registry): combines selectors: the first one that finds a value wins.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SelectorsKt {
    private SelectorsKt() {
    }

    @SafeVarargs
    public static <T> Function1<Iterable<? extends T>, T> firstAvailable(final Function1<Iterable<? extends T>, T>... functions) {
        return available -> {
            for (Function1<Iterable<? extends T>, T> function : functions) {
                T value = function.invoke(available);
                if (value != null) {
                    return value;
                }
            }
            return null;
        };
    }

    static <T> Function1<Iterable<? extends T>, T> single(final T wanted) {
        return available -> {
            for (T value : available) {
                if (value == wanted) {
                    return value;
                }
            }
            return null;
        };
    }
}
