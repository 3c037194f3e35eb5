package io.ktor.util;

/** Marks the facade w_2's members that are the library's experimental API. */
public @interface p0_2 {
}
