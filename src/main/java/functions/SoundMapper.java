package functions;

import io.reactivex.functions.Function;

/** An RxJava mapping function from T to R. */
public interface SoundMapper<T, R> extends Function<T, R> {
}
