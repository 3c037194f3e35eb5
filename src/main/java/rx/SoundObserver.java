package rx;

import io.reactivex.Observer;

/** An RxJava Observer under the name the app's observers implement. */
public interface SoundObserver<T> extends Observer<T> {
}
