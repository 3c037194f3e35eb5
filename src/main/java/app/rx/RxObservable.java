package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * The Observable that the app's Retrofit services return: it emits what its source emits, so it
 * can be used wherever an Observable is expected. RxCallAdapterFactory makes it from the call.
 */
public class RxObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;

    public RxObservable(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> RxObservable<T> wrap(ObservableSource<T> source) {
        return source instanceof RxObservable ? (RxObservable<T>) source : new RxObservable<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
