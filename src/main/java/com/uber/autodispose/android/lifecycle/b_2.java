package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.lifecycle.LifecycleEndedException;

import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;

/**
 * A lifecycle scope provider representative of {@link LifecycleOwner}.
 *
 * The default lifecycle event mapping uses the following mapping function:
 *
 * <ul>
 * <li>{@link Lifecycle.Event#ON_CREATE ON_CREATE} → {@link Lifecycle.Event#ON_DESTROY ON_DESTROY}
 * <li>{@link Lifecycle.Event#ON_START ON_START} → {@link Lifecycle.Event#ON_STOP ON_STOP}
 * <li>{@link Lifecycle.Event#ON_RESUME ON_RESUME} → {@link Lifecycle.Event#ON_PAUSE ON_PAUSE}
 * <li>{@link Lifecycle.Event#ON_PAUSE ON_PAUSE} → {@link Lifecycle.Event#ON_STOP ON_STOP}
 * </ul>
 *
 * Other event types are not allowed by default.
 */
public final class b_2
    implements LifecycleScopeProvider<Lifecycle.Event> {

  /**
   * Default end-event function, used by f and i; it is the static mapping l, so one shared
   * instance serves every provider.
   */
  public static final CorrespondingEventsFunction<Lifecycle.Event> d = b_2::l;
  /**
   * Built once per provider in the constructor, so every caller of b() gets this same observable.
   */
  public final LifecycleEventsObservable c;
  /**
   * Maps the last seen event to the event that ends a subscription; h does no null check here.
   */
  public final CorrespondingEventsFunction<Lifecycle.Event> b;

  /**
   * Creates a lifecycle provider from the given lifecycle. The end event is provided by the
   * event-mapping function {@link #l(Lifecycle.Event)}.
   *
   * @param lifecycle The lifecycle to use as a source
   * @see #g(Lifecycle, Lifecycle.Event) for a fixed end event.
   */
  public static b_2 f(
      Lifecycle lifecycle) {
    return h(lifecycle, d);
  }

  /**
   * Creates a lifecycle provider from the given owner. The end event is provided by the
   * event-mapping function {@link #l(Lifecycle.Event)}.
   *
   * @param lifecycleOwner LifecycleOwner instance
   * @see #j(LifecycleOwner, Lifecycle.Event) for a fixed end event.
   */
  public static b_2 i(
      LifecycleOwner lifecycleOwner) {
    return f(lifecycleOwner.getLifecycle());
  }

  /**
   * Creates a lifecycle provider from the given lifecycle that always ends at the given event.
   *
   * @param untilEvent the event at which to stop any subscriptions
   * @param lifecycle The lifecycle to use as a source
   */
  public static b_2 g(
      Lifecycle lifecycle,
      Lifecycle.Event untilEvent) {
    return h(lifecycle, new b_3(untilEvent));
  }

  /**
   * Creates a lifecycle provider from the given owner that always ends at the given event.
   *
   * @param lifecycleOwner LifecycleOwner instance
   * @param untilEvent the event at which to stop any subscriptions
   */
  public static b_2 j(
      LifecycleOwner lifecycleOwner,
      Lifecycle.Event untilEvent) {
    return g(lifecycleOwner.getLifecycle(), untilEvent);
  }

  /**
   * Creates a lifecycle provider from the given owner.
   *
   * @param lifecycleOwner LifecycleOwner instance
   * @param endFunction a function mapping from the described lifecycle event to the event at which
   *     the subscription should be automatically disposed.
   */
  public static b_2 k(
      LifecycleOwner lifecycleOwner,
      CorrespondingEventsFunction<Lifecycle.Event> endFunction) {
    return h(lifecycleOwner.getLifecycle(), endFunction);
  }

  /**
   * Creates a lifecycle provider from the given lifecycle.
   *
   * @param lifecycle The lifecycle to use as a source
   * @param endFunction a function mapping from the described lifecycle event to the event at which
   *     the subscription should be automatically disposed.
   */
  public static b_2 h(
      Lifecycle lifecycle,
      CorrespondingEventsFunction<Lifecycle.Event> endFunction) {
    return new b_2(lifecycle, endFunction);
  }

  public b_2(
      Lifecycle lifecycle,
      CorrespondingEventsFunction<Lifecycle.Event> endFunction) {
    this.c = new LifecycleEventsObservable(lifecycle);
    this.b = endFunction;
  }

  /**
   * Maps a lifecycle event to the event at which it ends; throws {@link LifecycleEndedException}
   * for any event without a corresponding end event.
   */
  public static Lifecycle.Event l(Lifecycle.Event event) throws OutsideScopeException {
    // ON_PAUSE maps to ON_STOP, not ON_RESUME: a subscription made while paused still ends at the
    // next stop. Any other event, such as ON_STOP, ON_DESTROY or ON_ANY, has no end and throws.
    switch (event) {
      case ON_CREATE:
        return Lifecycle.Event.ON_DESTROY;
      case ON_START:
        return Lifecycle.Event.ON_STOP;
      case ON_RESUME:
        return Lifecycle.Event.ON_PAUSE;
      case ON_PAUSE:
        return Lifecycle.Event.ON_STOP;
      default:
        throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
    }
  }

  @Override
  public CompletableSource requestScope() {
    return com.uber.autodispose.lifecycle.LifecycleScopes.resolveScopeFromLifecycle(this);
  }

  @Override
  public Observable<Lifecycle.Event> lifecycle() {
    return c;
  }

  @Override
  public CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents() {
    return b;
  }

  /**
   * Returns the last event as c.getValue() reports it, read after c.backfillEvents() has run; keep that order.
   */
  @Override
  public Lifecycle.Event peekLifecycle() {
    c.backfillEvents();
    return c.getValue();
  }

  /**
   * Fixed end function that ignores the last event. For example, new b_3(ON_PAUSE) returns
   * ON_PAUSE even after ON_DESTROY, so unlike l it never throws.
   */
  public static class b_3
      implements CorrespondingEventsFunction<Lifecycle.Event> {

    public final Lifecycle.Event a;

    /**
     * Stored as given; a null end event is not rejected here.
     */
    public b_3(Lifecycle.Event endEvent) {
      this.a = endEvent;
    }

    @Override
    public Lifecycle.Event apply(Lifecycle.Event lastEvent)
        throws OutsideScopeException {
      return a;
    }
  }
}
