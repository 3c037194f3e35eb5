// Stand-in for Fotoapparat (not served by any registry): a set of camera settings (opening or update).
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

public interface Configuration {
    Function1<Iterable<? extends Flash>, Flash> getFlashMode();
}
