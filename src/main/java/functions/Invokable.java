package functions;

/**
 * A listener called without arguments that returns a value (Unit for a Kotlin listener).
 */
public interface Invokable<R> {

    R invoke();
}
