package app.validation;

import io.reactivex.observers.i_2;

import java.util.ArrayList;
import java.util.List;

import action.Callback;
import n70.z_2;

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
        z_2.fromIterable(validators).subscribe(new i_2<Validator>() {
            @Override
            public void onNext(Validator validator) {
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
                try {
                    callback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
