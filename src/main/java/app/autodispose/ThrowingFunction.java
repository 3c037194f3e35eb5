/*
 * Narrows the RxJava Function to mapping an event to its ending event, throwing only
 * OutsideScopeException.
 */
package app.autodispose;

import com.uber.autodispose.OutsideScopeException;

import io.reactivex.functions.Function;

public interface ThrowingFunction<E> extends Function<E, E> {
  @Override E apply(E lifecycleEvent) throws OutsideScopeException;
}
