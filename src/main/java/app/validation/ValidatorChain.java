/*
 * Runs validators in insertion order and calls a callback only if every one passes. Validators are
 * added with the chainable add. They are checked synchronously on the calling thread when validate
 * subscribes.
 */
package app.validation;

import io.reactivex.observers.ResourceObserver;

import java.util.ArrayList;
import java.util.List;

import callback.Callback;
import io.reactivex.Observable;

public class ValidatorChain {
    public final List<Validator> validators;

    public ValidatorChain() {
        this(8);
    }

    public ValidatorChain(int capacity) {
        this.validators = new ArrayList<>(capacity);
    }

    public ValidatorChain add(Validator validator) {
        validators.add(validator);
        return this;
    }

    public void validate(final Callback callback) {
        Observable.fromIterable(validators).subscribe(new ResourceObserver<Validator>() {
            @Override
            public void onNext(Validator validator) {
                // The first failure runs its onFail and disposes the subscription. Later
                // validators are skipped, and onComplete, with the callback, never runs.
                if (!validator.isValid()) {
                    validator.onFail();
                    //不符合规则时需要阻断流的传递
                    dispose();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                // An empty chain completes at once and calls back; an exception from the callback
                // is printed, not rethrown.
                try {
                    callback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
