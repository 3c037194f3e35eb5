/*
 * Turns a TextView's text into an Observable. Each subscription emits the current text at once,
 * then every text passed to onTextChanged, and removes its watcher from the view when disposed.
 */
package rxview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/** The text of a view as a stream: its current text first, then each change. */
public class RxTextWatcher {
    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new ObservableOnSubscribe<CharSequence>() {
            @Override
            public void subscribe(final ObservableEmitter<CharSequence> emitter) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Skips emitting once the subscriber has disposed, for example on a change
                        // that arrives before the cancellable has removed the watcher.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                // This is emitted before the watcher is attached, so a subscriber sees the
                // starting text first even if the text never changes.
                emitter.onNext(view.getText());
                view.addTextChangedListener(watcher);
                // On dispose the watcher is removed, so the view stops holding this emitter; each
                // subscription adds and removes its own watcher.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        view.removeTextChangedListener(watcher);
                    }
                });
            }
        });
    }
}
