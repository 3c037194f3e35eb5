package function;

/** A function from T to R. */
public interface Function<T, R> {
    R call(T value);
}
