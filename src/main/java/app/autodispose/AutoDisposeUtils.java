package app.autodispose;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.AutoDisposePlugins;
import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleNotStartedException;

import java.util.Comparator;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import io.reactivex.annotations.Nullable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class AutoDisposeUtils {

  /**
   * Always throws, so the class cannot be instantiated.
   */
  public AutoDisposeUtils() {
    throw new InstantiationError();
  }

  /**
   * Raw compareTo; only chosen when the ended event is Comparable.
   */
  public static final Comparator<Comparable<Object>> NATURAL_ORDER = (o1, o2) -> o1.compareTo(o2);
  /**
   * True when e2 is at or after e1, e.g. with NATURAL_ORDER isNotBefore(c, 3, 5) is true and
   * isNotBefore(c, 5, 3) is false.
   */
  public static boolean isNotBefore(Comparator comparator,Object e1,Object e2)throws Exception{
    return comparator.compare(e2,e1)>=0;
  }
  public static boolean isEqual(Object e1, Object e2) throws Exception { return e2.equals(e1);}

  /**
   * Returns a completable that represents the next value of the lifecycle. In progressive lifecycle
   * implementations, this returns the correct boundary.
   */

  public static <E> CompletableSource completableFor(LifecycleScopeProvider<E> lifecycle)
      throws OutsideScopeException {
    return completableForScope(lifecycle, true);
  }
  public static <E> CompletableSource completableForScope(
      LifecycleScopeProvider<E> lifecycle, boolean swallowLifecycleEndedErrors)
      throws OutsideScopeException {
    E e = lifecycle.currentLifecycleEvent();
    ThrowingFunction<E> throwingFunction = lifecycle.lifecycleMapper();
    // A null current event throws right away instead of returning an error completable.
    if (e == null) {
      throw new LifecycleNotStartedException();
    }
    E endedEvent;
    try {
      endedEvent = throwingFunction.apply(e);
    } catch (Exception ae) {
      // Only LifecycleEndedException with the flag set is handled here; any other mapper failure
      // becomes an error completable, not a throw.
      if (swallowLifecycleEndedErrors && ae instanceof LifecycleEndedException) {
        // With a handler, the ended error goes to it and the scope counts as already over; if the
        // handler throws, that becomes an error completable.
        @SuppressWarnings("unchecked") // Checked above.
        Consumer endedHandler = AutoDisposePlugins.getOutsideScopeHandler();
        if (endedHandler != null) {
          try {
            endedHandler.accept(ae);
            return Completable.complete();
          } catch (Exception e1) {
            return Completable.error(e1);
          }
        } else {
          // Rethrow
          throw ae;
        }
      } else {
        return Completable.error(ae);
      }
    }
    // The scope ends on the first later emission that matches endedEvent.
    return completableFromValue(lifecycle.lifecycleObservable(), endedEvent);
  }

  /**
   * Returns a completable from a Lifecycle and EndedEvent.
   *
   * @param lifecycle the lifecycle to be bound for completability.
   * @param endedEvent the ended value.
   */
   public static <E> CompletableSource completableFromValue(
      Observable<E> lifecycle, E endedEvent) {
    // Comparable events match any event at or past endedEvent; other types need an exact equals
    // match.
    Comparator<E> defaultComparator = endedEvent instanceof Comparable ? (Comparator<E>) NATURAL_ORDER : null;
    return completableSkipFirst(lifecycle, endedEvent, defaultComparator);
  }

  /**
   * Returns a completeable, that upon value emission, completes the current lifecycle scope. The
   * completable tracks the next {@code emission} and upstream provides the {@code WHEN} to
   * accomplish the criteria.
   *
   * @param lifecycle the lifecycle to be bound for completability.
   * @param endedEvent the ended value.
   * @param comparator an optional comparator for progressive lifecycles (see {@link
   * LifecycleScopeProvider#lifecycleMapper()}).
   */
  public static <E> CompletableSource completableSkipFirst(
      Observable<E> lifecycle, E endedEvent, @Nullable Comparator<E> comparator) {
    // The comparator order lets a skipped-over event still end the scope.
    Predicate<E> predicate =
        (comparator != null)
            ? (e-> isNotBefore(
          comparator,endedEvent,e))
            : (e-> isEqual(endedEvent, e));
    // The first emission never ends the scope; takeUntil completes right after the first match,
    // and if the lifecycle completes first, so does the scope.
    return lifecycle.skip(1).takeUntil(predicate).ignoreElements();
  }
}
