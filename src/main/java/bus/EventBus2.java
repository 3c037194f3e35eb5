/*
 * Posts go into one serialized PublishSubject, and each subscriber filters it by class and
 * receives on the main thread. Owners group their Disposables, so one unregister call ends all of
 * an owner's subscriptions together.
 */
package bus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** A typed event bus: post hands an event to each subscriber of its class; subscriptions kept by owner. */
public class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();

    /**
     * Serialized so post may be called from any thread; a PublishSubject delivers only events
     * posted after subscribing.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        // ofType also passes events of subclasses of the given type.
        return subject.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(next, error);
    }

    public synchronized void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable set = subscriptions.get(owner);
        if (set == null) {
            set = new CompositeDisposable();
            subscriptions.put(owner, set);
        }
        set.add(disposable);
    }

    public synchronized void unregister(Object owner) {
        // Removes and disposes in one step, so a later addSubscription for the same owner starts a
        // fresh set.
        CompositeDisposable set = subscriptions.remove(owner);
        if (set != null) {
            set.dispose();
        }
    }
}
