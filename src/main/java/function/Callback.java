package function;

import kotlin.jvm.functions.Function1;

/** A Kotlin one-argument function written as a Java callback. */
public interface Callback<P, R> extends Function1<P, R> {
}
