package io.ktor.util;

/** Marks the facade w_2's members that are the library's internal API. */
public @interface m0_2 {
}
